package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's endpoints for call feedback, logs and sessions, answering from the state it holds:
 * POST feedbacks/calls and v2/feedbacks/calls keep the call ratings, POST logs (multipart) keeps the uploaded logs.
 */
public final class FeedbackEndpoints implements ProviderBackend.Area {
    private final ProviderBackend backend;
    private final Map<ProviderBackend.Account, List<JsonObject>> ratings = new ConcurrentHashMap<>();
    private final Map<ProviderBackend.Account, List<Map<String, String>>> logs = new ConcurrentHashMap<>();

    FeedbackEndpoints(ProviderBackend backend) {
        this.backend = backend;
    }

    /** The call ratings the account sent, oldest first (the JSON bodies as received). */
    public List<JsonObject> ratings(ProviderBackend.Account account) {
        return ratings.computeIfAbsent(account, a -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The log uploads the account sent: each maps its part names (and "filename") to their text. */
    public List<Map<String, String>> logs(ProviderBackend.Account account) {
        return logs.computeIfAbsent(account, a -> Collections.synchronizedList(new ArrayList<>()));
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, ProviderBackend.Account account) throws IOException {
        if (!method.equals("POST")) return false;
        if (path.equals("feedbacks/calls") || path.equals("v2/feedbacks/calls")) {
            JsonObject rating = backend.body(ex);
            if (!rating.has("rating") || ProviderBackend.string(rating, "callId").isEmpty()) {
                backend.error(ex, 400, "rating and callId are required");
                return true;
            }
            ratings(account).add(rating);
            ex.sendResponseHeaders(201, -1);
            return true;
        }
        if (path.equals("logs")) {
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            int at = type.indexOf("boundary=");
            Map<String, String> parts = at < 0 ? null : parts(ex.getRequestBody(), type.substring(at + 9).replace("\"", ""));
            if (parts == null || !parts.containsKey("logsFile")) {
                backend.error(ex, 400, "multipart logsFile is required");
                return true;
            }
            logs(account).add(parts);
            ex.sendResponseHeaders(201, -1);
            return true;
        }
        return false;
    }

    /** The parts of a multipart/form-data body by name, as text; a file part also gives "filename". */
    private static Map<String, String> parts(InputStream in, String boundary) throws IOException {
        String body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String name = attribute(headers, "name");
            if (name == null) continue;
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            String file = attribute(headers, "filename");
            if (file != null) parts.put("filename", file);
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}

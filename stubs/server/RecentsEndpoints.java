package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's endpoints for recents and blocking, answering from the state it
 * holds: each account's call-block list (app.callblock.api.ExtensionCallBlockApi,
 * v2/extensions/{extension}/features/callblock: GET the list, PUT {number, option} to block,
 * DELETE {number} to unblock).
 */
public final class RecentsEndpoints implements ProviderBackend.Area {
    private static final String CALLBLOCK = "/features/callblock";

    private final ProviderBackend backend;
    /** Blocked number to its option ("all"), per account, in the order they were blocked. */
    private final Map<ProviderBackend.Account, Map<String, String>> blocked = new ConcurrentHashMap<>();

    RecentsEndpoints(ProviderBackend backend) {
        this.backend = backend;
    }

    /** The account's blocked numbers, in the order they were blocked. */
    public List<String> blocked(ProviderBackend.Account account) {
        synchronized (list(account)) {
            return new ArrayList<>(list(account).keySet());
        }
    }

    /** Blocks a number as the app's PUT would. */
    public void block(ProviderBackend.Account account, String number) {
        synchronized (list(account)) {
            list(account).put(number, "all");
        }
    }

    /** Unblocks a number as the app's DELETE would. */
    public void unblock(ProviderBackend.Account account, String number) {
        synchronized (list(account)) {
            list(account).remove(number);
        }
    }

    private Map<String, String> list(ProviderBackend.Account account) {
        return blocked.computeIfAbsent(account, a -> new LinkedHashMap<>());
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, ProviderBackend.Account account) throws IOException {
        if (!path.startsWith("v2/extensions/") || !path.endsWith(CALLBLOCK)) return false;
        String extension = path.substring("v2/extensions/".length(), path.length() - CALLBLOCK.length());
        if (!extension.equals(account.extension)) {
            backend.error(ex, 404, "Unknown extension " + extension);
            return true;
        }
        Map<String, String> numbers = list(account);
        synchronized (numbers) {
            if (method.equals("GET")) {
                JsonArray list = new JsonArray();
                numbers.forEach((number, option) -> {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("number", number);
                    entry.addProperty("option", option);
                    list.add(entry);
                });
                JsonObject body = new JsonObject();
                body.add("blockNumberList", list);
                backend.send(ex, 200, body);
                return true;
            }
            JsonObject body = backend.body(ex);
            String number = ProviderBackend.string(body, "number");
            if (number.isEmpty()) {
                backend.error(ex, 400, "No number");
            } else if (method.equals("PUT")) {
                numbers.put(number, ProviderBackend.string(body, "option"));
                backend.send(ex, 200, new JsonObject());
            } else if (method.equals("DELETE")) {
                if (numbers.remove(number) == null) backend.error(ex, 404, number + " is not blocked");
                else backend.send(ex, 200, new JsonObject());
            } else {
                return false;
            }
        }
        return true;
    }
}

/*
 * Keeps an in-memory list of voicemails for each account, which leave and mailbox fill and read.
 * handle answers paths under voicemails/{ext}: it checks the extension against the account, then
 * lists the messages as JSON, streams one message's audio as WAV, or deletes it by msgId. It
 * returns false for other paths and for methods it does not serve.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's endpoints for voicemail and its audio, answering from the state it holds:
 * GET voicemails/{ext} lists the mailbox, GET voicemails/{ext}/{id} streams a message's audio,
 * DELETE voicemails/{ext}/{id} removes it.
 */
public final class VoicemailEndpoints implements ProviderBackend.Area {
    private final ProviderBackend backend;
    private final Map<ProviderBackend.Account, List<Voicemail>> boxes = new ConcurrentHashMap<>();

    /** One message in an account's mailbox. */
    public static final class Voicemail {
        public final String msgId = UUID.randomUUID().toString();
        public final String from;
        public final String cnam;
        public final int duration;
        public final long origTime = System.currentTimeMillis() / 1000;
        public final byte[] audio;

        Voicemail(String from, String cnam, int duration, byte[] audio) {
            this.from = from;
            this.cnam = cnam;
            this.duration = duration;
            this.audio = audio;
        }
    }

    VoicemailEndpoints(ProviderBackend backend) {
        this.backend = backend;
    }

    /** A caller leaves a message of [duration] seconds in the account's mailbox. */
    public Voicemail leave(ProviderBackend.Account account, String from, String cnam, int duration, byte[] audio) {
        Voicemail voicemail = new Voicemail(from, cnam, duration, audio);
        mailbox(account).add(voicemail);
        return voicemail;
    }

    /** The messages the account's mailbox holds. */
    public List<Voicemail> mailbox(ProviderBackend.Account account) {
        return boxes.computeIfAbsent(account, a -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, ProviderBackend.Account account) throws IOException {
        String[] parts = path.split("/");
        if (!parts[0].equals("voicemails") || parts.length < 2 || parts.length > 3) return false;
        if (!parts[1].equals(account.extension)) {
            backend.error(ex, 404, "Unknown extension " + parts[1]);
            return true;
        }
        List<Voicemail> box = mailbox(account);
        if (parts.length == 2 && method.equals("GET")) {
            JsonArray list = new JsonArray();
            synchronized (box) {
                for (Voicemail v : box) {
                    JsonObject o = new JsonObject();
                    o.addProperty("did", v.from);
                    o.addProperty("cnam", v.cnam);
                    o.addProperty("duration", v.duration);
                    o.addProperty("msgId", v.msgId);
                    o.addProperty("origTime", String.valueOf(v.origTime));
                    o.addProperty("timeZone", "UTC");
                    list.add(o);
                }
            }
            backend.send(ex, 200, list);
            return true;
        }
        Voicemail found = null;
        synchronized (box) {
            for (Voicemail v : box) if (parts.length == 3 && v.msgId.equals(parts[2])) found = v;
        }
        if (parts.length == 2 || !(method.equals("GET") || method.equals("DELETE"))) {
            return false;
        } else if (found == null) {
            backend.error(ex, 404, "No such voicemail " + parts[2]);
        } else if (method.equals("DELETE")) {
            box.remove(found);
            ex.sendResponseHeaders(204, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", "audio/wav");
            ex.sendResponseHeaders(200, found.audio.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(found.audio);
            }
        }
        return true;
    }
}

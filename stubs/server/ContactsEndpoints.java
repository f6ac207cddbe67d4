/*
 * Serves the contacts endpoints from one in-memory address book per account, created on first use
 * by book and guarded by synchronizing on that Book. Each change is stamped by tick, a
 * process-wide clock that never returns the same value twice. Creation, update and deletion times
 * are kept apart, so GET contacts can sort contacts into created, updated and deleted arrays newer
 * than modifiedSince. POST contacts adds one validated contact. POST v2/contacts adds many, each
 * with an optional base64 avatar, and answers 206 with rejections by index. DELETE contacts
 * removes a list of ids. Avatar uploads are kept as bytes and linked from the contact by a URL on
 * this server. open serves those bytes by searching every account's book, and the router calls it
 * before any token check.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's endpoints for contacts, answering from the state it holds: each
 * account's cloud address book (contacts.ContactsApi), with the time each contact was created,
 * updated or deleted, so that GET contacts?modifiedSince answers the changes since then.
 */
public final class ContactsEndpoints implements ProviderBackend.Area {

    /** One account's cloud address book. */
    public static final class Book {
        /** The contacts by mobileId, as the app sent them (ContactRequestApi JSON). */
        public final Map<String, JsonObject> contacts = new LinkedHashMap<>();
        /** Avatar images by mobileId (bytes of the uploaded file). */
        public final Map<String, byte[]> avatars = new LinkedHashMap<>();
        final Map<String, Long> created = new LinkedHashMap<>();
        final Map<String, Long> updated = new LinkedHashMap<>();
        final Map<String, Long> deleted = new LinkedHashMap<>();

        /** Adds or replaces a contact (also what a test calls to put one in the cloud). */
        public synchronized void put(JsonObject contact) {
            String id = ProviderBackend.string(contact, "mobileId");
            long now = tick();
            if (contacts.put(id, contact) == null) created.put(id, now);
            contact.addProperty("updated", String.valueOf(now));
            updated.put(id, now);
            deleted.remove(id);
        }

        public synchronized boolean remove(String id) {
            if (contacts.remove(id) == null) return false;
            avatars.remove(id);
            created.remove(id);
            updated.remove(id);
            deleted.put(id, tick());
            return true;
        }
    }

    private static long last;

    /** Wall-clock milliseconds, strictly increasing, so that no two changes share a time. */
    private static synchronized long tick() {
        last = Math.max(last + 1, System.currentTimeMillis());
        return last;
    }

    private final ProviderBackend backend;
    private final Map<ProviderBackend.Account, Book> books = new ConcurrentHashMap<>();

    ContactsEndpoints(ProviderBackend backend) {
        this.backend = backend;
    }

    /** The cloud address book of the account with this e-mail. */
    public Book book(String email) {
        return book(backend.account(email));
    }

    private Book book(ProviderBackend.Account account) {
        return books.computeIfAbsent(account, a -> new Book());
    }

    /** GET contacts/avatar/{mobileId} needs no credentials (an image address): the uploaded bytes, or 404. */
    boolean open(HttpExchange ex, String method, String path) throws IOException {
        if (!method.equals("GET") || !path.startsWith("contacts/avatar/")) return false;
        String id = path.substring("contacts/avatar/".length());
        byte[] image = null;
        for (Book book : books.values()) {
            synchronized (book) {
                image = book.avatars.get(id);
            }
            if (image != null) break;
        }
        if (image == null) {
            backend.error(ex, 404, "No photo for contact " + id);
            return true;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, image.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(image);
        }
        return true;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, ProviderBackend.Account account) throws IOException {
        Book book = book(account);
        String[] parts = path.split("/");
        if (path.equals("contacts")) {
            switch (method) {
                case "GET": changes(ex, book); return true;
                case "POST": add(ex, book, backend.body(ex)); return true;
                case "DELETE": deleteAll(ex, book); return true;
                default: return false;
            }
        } else if (path.equals("v2/contacts") && method.equals("POST")) {
            upload(ex, book);
            return true;
        } else if (parts.length == 3 && parts[0].equals("contacts") && parts[1].equals("avatar") && !method.equals("GET")) {
            avatar(ex, book, method, parts[2]);
            return true;
        } else if (parts.length == 2 && parts[0].equals("contacts")) {
            String id = parts[1];
            synchronized (book) {
                if (!book.contacts.containsKey(id)) {
                    backend.error(ex, 404, "No such contact " + id);
                } else if (method.equals("PUT")) {
                    JsonObject contact = backend.body(ex);
                    contact.addProperty("mobileId", id);
                    JsonElement avatar = book.contacts.get(id).get("avatar");
                    if (avatar != null) contact.add("avatar", avatar);
                    book.put(contact);
                    sendId(ex, id);
                } else if (method.equals("DELETE")) {
                    book.remove(id);
                    sendId(ex, id);
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /** The changes since the query's modifiedSince (milliseconds; 0 gives every contact). */
    private void changes(HttpExchange ex, Book book) throws IOException {
        String query = ex.getRequestURI().getQuery();
        long since = query != null && query.startsWith("modifiedSince=") ? Long.parseLong(query.substring(14)) : 0;
        JsonArray created = new JsonArray();
        JsonArray updated = new JsonArray();
        JsonArray deleted = new JsonArray();
        synchronized (book) {
            for (Map.Entry<String, JsonObject> e : book.contacts.entrySet()) {
                String id = e.getKey();
                if (book.created.get(id) > since) created.add(e.getValue());
                else if (book.updated.get(id) > since) updated.add(e.getValue());
            }
            book.deleted.forEach((id, time) -> { if (time > since) deleted.add(id); });
        }
        JsonObject changes = new JsonObject();
        changes.add("created", created);
        changes.add("updated", updated);
        changes.add("deleted", deleted);
        backend.send(ex, 200, changes);
    }

    private void add(HttpExchange ex, Book book, JsonObject contact) throws IOException {
        String reason = reject(book, contact);
        if (reason != null) {
            backend.error(ex, 400, reason);
        } else {
            book.put(contact);
            sendId(ex, ProviderBackend.string(contact, "mobileId"));
        }
    }

    /** Why the cloud refuses a new contact, or null: it needs a new mobileId, a name and a number. */
    private static String reject(Book book, JsonObject contact) {
        String id = ProviderBackend.string(contact, "mobileId");
        if (id.isEmpty()) return "mobileId missing";
        if (book.contacts.containsKey(id)) return "mobileId exists";
        if ((ProviderBackend.string(contact, "firstName") + ProviderBackend.string(contact, "lastName")).trim().isEmpty()) {
            return "name missing";
        }
        JsonElement numbers = contact.get("phoneNumbers");
        if (numbers == null || !numbers.isJsonArray() || numbers.getAsJsonArray().size() == 0) return "phone number missing";
        return null;
    }

    /** Bulk upload: each {contact, avatar} is added or rejected; 206 lists the rejections. */
    private void upload(HttpExchange ex, Book book) throws IOException {
        JsonArray rejections = new JsonArray();
        JsonArray items = array(ex);
        synchronized (book) {
            for (int i = 0; i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                JsonObject contact = item.has("contact") ? item.getAsJsonObject("contact") : new JsonObject();
                String reason = reject(book, contact);
                if (reason != null) {
                    rejections.add(rejection(i, ProviderBackend.string(contact, "mobileId"), reason));
                    continue;
                }
                book.put(contact);
                JsonObject avatar = item.has("avatar") ? item.getAsJsonObject("avatar") : null;
                if (avatar != null) {
                    String data = ProviderBackend.string(avatar, "data").replaceAll("\\s", "");
                    setAvatar(ex, book, ProviderBackend.string(contact, "mobileId"), java.util.Base64.getDecoder().decode(data));
                }
            }
        }
        backend.send(ex, rejections.size() == 0 ? 200 : 206, rejections);
    }

    /** Bulk delete: the body lists mobileIds; unknown ones are rejected (206). */
    private void deleteAll(HttpExchange ex, Book book) throws IOException {
        JsonArray rejections = new JsonArray();
        JsonArray ids = array(ex);
        synchronized (book) {
            for (int i = 0; i < ids.size(); i++) {
                String id = ids.get(i).getAsString();
                if (!book.remove(id)) rejections.add(rejection(i, id, "not found"));
            }
        }
        backend.send(ex, rejections.size() == 0 ? 200 : 206, rejections);
    }

    private void avatar(HttpExchange ex, Book book, String method, String id) throws IOException {
        synchronized (book) {
            if (!book.contacts.containsKey(id)) {
                backend.error(ex, 404, "No such contact " + id);
                return;
            }
            if (method.equals("POST")) {
                byte[] file = filePart(ex);
                if (file == null) {
                    backend.error(ex, 400, "avatar file missing");
                    return;
                }
                setAvatar(ex, book, id, file);
            } else if (method.equals("DELETE")) {
                book.avatars.remove(id);
                JsonObject contact = book.contacts.get(id);
                contact.remove("avatar");
                book.put(contact);
            }
        }
        sendId(ex, id);
    }

    /** Keeps the image and names it in the contact (its address on this server). */
    private void setAvatar(HttpExchange ex, Book book, String id, byte[] image) {
        book.avatars.put(id, image);
        String url = "http://" + ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort()
                + "/mobile/contacts/avatar/" + id;
        JsonObject avatar = new JsonObject();
        avatar.addProperty("original", url);
        avatar.addProperty("small", url);
        avatar.addProperty("medium", url);
        JsonObject contact = book.contacts.get(id);
        contact.add("avatar", avatar);
        book.put(contact);
    }

    /** The content of the first file part of a multipart/form-data body, or null. */
    private static byte[] filePart(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        byte[] boundary = ("\r\n--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int head = text.indexOf("filename=");
        int start = head < 0 ? -1 : text.indexOf("\r\n\r\n", head);
        if (start < 0) return null;
        start += 4;
        int end = text.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start);
        if (end < 0) return null;
        byte[] file = new byte[end - start];
        System.arraycopy(body, start, file, 0, file.length);
        return file;
    }

    private static JsonObject rejection(int index, String id, String reason) {
        JsonObject rejection = new JsonObject();
        rejection.addProperty("index", String.valueOf(index));
        rejection.addProperty("mobileId", id);
        rejection.addProperty("reason", reason);
        return rejection;
    }

    private static JsonArray array(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            JsonElement e = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    private void sendId(HttpExchange ex, String id) throws IOException {
        backend.send(ex, 200, new com.google.gson.JsonPrimitive(id));
    }
}

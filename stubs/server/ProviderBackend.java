/*
 * Runs an HTTP server on the loopback address under /mobile/ that keeps accounts, sessions and
 * tokens in memory and answers in JSON. Requests are routed in a fixed order. First come
 * signUp.open and contacts.open, which answer before any token check, then sign-in and password
 * reset. Every other call needs a Bearer or bare token found in tokens: an unknown token gives 401
 * and a disabled account gives 423. Then come the profile, device, session, line and CNAM calls,
 * and finally each Area in turn, with 404 when none answers. A session is stored under both its id
 * token and its refresh token. GET sessions replaces only the id token, and DELETE auth/session
 * drops both. Accounts are keyed by trimmed lower-case e-mail, so addAccount with the same address
 * replaces the account. Any RuntimeException becomes a 500 error body, and every exchange is
 * closed at the end.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the provider's REST backend (the real service can't be had): a small HTTP server
 * on 127.0.0.1 that holds accounts, sessions and tokens in memory and answers the account calls
 * of api.RegistrationApi, api2.SessionApi and api.line.LineService from that state. No real
 * identity service: passwords are compared as given.
 *
 * Tests start it with {@link #start()}, add accounts with {@link #addAccount(String, String)} and
 * point the app at {@link #baseUrl()} (system property callapp.base_url). From a shell:
 * {@code java -cp <classes>:<gson.jar> server.ProviderBackend [port [email password]]}.
 */
public final class ProviderBackend implements AutoCloseable {

    /** One account of the provider. */
    public static final class Account {
        public final String email;
        public volatile String password;
        public volatile String firstName = "Test";
        public volatile String lastName = "User";
        /** Empty while the order is still being processed (the app then shows order processing). */
        public volatile String customerId;
        public volatile String did;
        public volatile String extension;
        public volatile String cnam = "TEST USER";
        public volatile boolean admin;
        /** A disabled or locked account: sign-in and every authorized call answer 423. */
        public volatile boolean disabled;
        /** Sign-in refused for the subscription, 0 for none: 561 sign-up not finished, 562 no active subscription, 402 payment pending. */
        public volatile int subscriptionRefusal;
        /** Password-reset e-mails requested for this account. */
        public final AtomicInteger passwordResets = new AtomicInteger();
        /** Devices registered by addDevice (serial numbers). */
        public final List<String> devices = new ArrayList<>();

        Account(String email, String password, String customerId, String did, String extension) {
            this.email = email;
            this.password = password;
            this.customerId = customerId;
            this.did = did;
            this.extension = extension;
        }
    }

    private static final class Session {
        final Account account;
        volatile String idToken;
        final String refreshToken;
        final long created = System.currentTimeMillis();

        Session(Account account) {
            this.account = account;
            this.idToken = newToken();
            this.refreshToken = newToken();
        }
    }

    /** The endpoints of one area of the app, kept in their own file of this package. */
    interface Area {
        /** Answers the call and returns true when it is one of this area's endpoints. */
        boolean handle(HttpExchange ex, String method, String path, Account account) throws IOException;
    }

    private static final String PREFIX = "/mobile/";
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Every live token (id or refresh) and its session. */
    private final Map<String, Session> tokens = new ConcurrentHashMap<>();
    private final AtomicInteger nextCustomer = new AtomicInteger(1000);
    private final HttpServer server;
    /** The other areas' endpoints (authorized calls only). */
    final List<Area> areas = new ArrayList<>();
    public final RecentsEndpoints recents = new RecentsEndpoints(this);
    public final ContactsEndpoints contacts = new ContactsEndpoints(this);
    public final VoicemailEndpoints voicemail = new VoicemailEndpoints(this);
    public final SettingsEndpoints settings = new SettingsEndpoints(this);
    public final FeedbackEndpoints feedback = new FeedbackEndpoints(this);
    public final SignUpEndpoints signUp = new SignUpEndpoints(this);

    private ProviderBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        areas.addAll(List.of(recents, contacts, voicemail, settings, feedback, signUp));
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1 on a free port. */
    public static ProviderBackend start() throws IOException {
        return new ProviderBackend(0);
    }

    public static ProviderBackend start(int port) throws IOException {
        return new ProviderBackend(port);
    }

    /** The base URL the app's Retrofit takes (ends with '/'). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    /** Adds (or replaces) an active account with a new customer id, number and extension. */
    public Account addAccount(String email, String password) {
        int n = nextCustomer.incrementAndGet();
        Account account = new Account(email, password, String.valueOf(n), "1555" + (1000000 + n),
                String.valueOf(100 + n % 900));
        accounts.put(key(email), account);
        return account;
    }

    public Account account(String email) {
        return accounts.get(key(email));
    }

    /** Number of live sessions of the account. */
    public int sessionCount(String email) {
        Account account = account(email);
        int count = 0;
        for (Map.Entry<String, Session> e : tokens.entrySet()) {
            if (e.getValue().account == account && e.getKey().equals(e.getValue().refreshToken)) count++;
        }
        return count;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            String method = exchange.getRequestMethod().toUpperCase(Locale.US);
            route(exchange, method, path);
        } catch (RuntimeException e) {
            error(exchange, 500, "Internal error: " + e);
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange ex, String method, String path) throws IOException {
        if (signUp.open(ex, method, path)) return;
        if (contacts.open(ex, method, path)) return;
        if (method.equals("POST") && path.equals("auth/signin")) {
            signIn(ex);
        } else if (method.equals("POST") && path.equals("auth/password/reset")) {
            resetPassword(ex);
        } else {
            Session session = session(ex);
            if (session == null) {
                error(ex, 401, "Unauthorized");
            } else if (session.account.disabled) {
                error(ex, 423, "Account locked");
            } else if (method.equals("GET") && path.equals("auth/profile")) {
                send(ex, 200, profile(session.account));
            } else if (method.equals("POST") && path.equals("devices")) {
                addDevice(ex, session.account);
            } else if (method.equals("DELETE") && path.equals("auth/session")) {
                tokens.remove(session.idToken);
                tokens.remove(session.refreshToken);
                JsonObject removed = new JsonObject();
                removed.addProperty("Removed", 1);
                send(ex, 200, removed);
            } else if (method.equals("GET") && path.equals("sessions")) {
                refresh(session);
                sendSession(ex, session);
            } else if (method.equals("GET") && path.startsWith("v3/lines/")) {
                line(ex, session.account, path.substring("v3/lines/".length()));
            } else if (method.equals("PUT") && path.startsWith("extensions/") && path.endsWith("/features/cnam")) {
                setCnam(ex, session.account, path.split("/")[1]);
            } else if (!area(ex, method, path, session.account)) {
                error(ex, 404, "No such endpoint: " + method + " " + path);
            }
        }
    }

    private boolean area(HttpExchange ex, String method, String path, Account account) throws IOException {
        for (Area area : areas) {
            if (area.handle(ex, method, path, account)) return true;
        }
        return false;
    }

    private void signIn(HttpExchange ex) throws IOException {
        JsonObject body = body(ex);
        Account account = account(string(body, "email"));
        if (account == null || !account.password.equals(string(body, "password"))) {
            error(ex, 401, "Bad login or password");
        } else if (account.disabled) {
            error(ex, 423, "Authentication locked");
        } else if (account.subscriptionRefusal != 0) {
            JsonObject refusal = new JsonObject();
            refusal.addProperty("errorMessage", "No active subscription");
            refusal.addProperty("accountId", account.customerId);
            refusal.addProperty("tosUrl", baseUrl() + "terms");
            send(ex, account.subscriptionRefusal, refusal);
        } else {
            Session session = new Session(account);
            tokens.put(session.idToken, session);
            tokens.put(session.refreshToken, session);
            JsonObject tokensJson = new JsonObject();
            tokensJson.addProperty("created", session.created);
            tokensJson.addProperty("id_token", session.idToken);
            tokensJson.addProperty("refresh_token", session.refreshToken);
            tokensJson.addProperty("token_type", "Bearer");
            send(ex, 200, tokensJson);
        }
    }

    private void resetPassword(HttpExchange ex) throws IOException {
        Account account = account(string(body(ex), "email"));
        if (account == null) {
            error(ex, 404, "Unknown e-mail address");
        } else {
            account.passwordResets.incrementAndGet();
            send(ex, 200, gson.toJsonTree("Password reset e-mail sent"));
        }
    }

    private JsonObject profile(Account account) {
        JsonObject name = new JsonObject();
        name.addProperty("firstName", account.firstName);
        name.addProperty("lastName", account.lastName);
        JsonObject meta = new JsonObject();
        meta.addProperty("customerId", account.customerId);
        meta.addProperty("did", account.did);
        meta.addProperty("extension", account.extension);
        JsonArray roles = new JsonArray();
        roles.add(account.admin ? "admin" : "user");
        meta.add("roles", roles);
        JsonObject profile = new JsonObject();
        profile.addProperty("email", account.email);
        profile.addProperty("email_verified", true);
        profile.addProperty("name", account.firstName + " " + account.lastName);
        profile.addProperty("nickname", account.firstName);
        profile.addProperty("user_id", "user|" + account.customerId);
        profile.addProperty("sub", "user|" + account.customerId);
        profile.addProperty("customerId", account.customerId);
        profile.addProperty("did", account.did);
        profile.addProperty("extension", account.extension);
        profile.add("user_metadata", name);
        profile.add("app_metadata", meta);
        return profile;
    }

    private void addDevice(HttpExchange ex, Account account) throws IOException {
        JsonObject device = body(ex);
        if (account.customerId == null || account.customerId.isEmpty()
                || !account.customerId.equals(string(device, "customerId"))) {
            error(ex, 400, "Wrong customer");
            return;
        }
        synchronized (account.devices) {
            account.devices.add(string(device, "serialNumber"));
        }
        JsonObject sip = new JsonObject();
        sip.addProperty("sipAlias", account.did + "*" + account.extension);
        sip.addProperty("sipToken", newToken());
        sip.addProperty("cnam", account.cnam);
        send(ex, 200, sip);
    }

    private void refresh(Session session) {
        tokens.remove(session.idToken);
        session.idToken = newToken();
        tokens.put(session.idToken, session);
    }

    private void sendSession(HttpExchange ex, Session session) throws IOException {
        long now = System.currentTimeMillis();
        JsonObject token = new JsonObject();
        token.addProperty("created", session.created);
        token.addProperty("updated", now);
        token.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        token.addProperty("id_token", session.idToken);
        token.addProperty("token_type", "Bearer");
        send(ex, 200, token);
    }

    private void line(HttpExchange ex, Account account, String did) throws IOException {
        if (!did.equals(account.did)) {
            error(ex, 404, "Unknown number " + did);
            return;
        }
        JsonObject line = new JsonObject();
        line.addProperty("did", account.did);
        line.addProperty("extension", account.extension);
        line.addProperty("cnam", account.cnam);
        line.addProperty("PID", "pid-" + account.customerId);
        line.addProperty("type", 1);
        line.add("e911", settings.e911(account));
        send(ex, 200, line);
    }

    private void setCnam(HttpExchange ex, Account account, String extension) throws IOException {
        JsonObject body = body(ex);
        if (!extension.equals(account.extension)) {
            error(ex, 404, "Unknown extension " + extension);
            return;
        }
        account.cnam = string(body, "cnam");
        JsonObject details = new JsonObject();
        details.addProperty("did", account.did);
        details.addProperty("cnam", account.cnam);
        details.addProperty("primaryDid", account.did);
        send(ex, 200, details);
    }

    private Session session(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null) return null;
        String token = header.startsWith("Bearer ") ? header.substring(7).trim() : header.trim();
        return tokens.get(token);
    }

    JsonObject body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement element = text.isEmpty() ? null : JsonParser.parseString(text);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.US);
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    void error(HttpExchange ex, int code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("errorMessage", message);
        body.addProperty("errorTimestamp", String.valueOf(System.currentTimeMillis()));
        body.addProperty("errorLocation", ex.getRequestURI().getPath());
        send(ex, code, body);
    }

    void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until killed: [port [email password]]. */
    public static void main(String[] args) throws Exception {
        ProviderBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 2) backend.addAccount(args[1], args[2]);
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }
}

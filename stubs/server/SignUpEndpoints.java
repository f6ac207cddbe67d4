package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's endpoints for sign-up, numbers and subscriptions, answering from the state it holds:
 * each account's subscriptions (machines) to choose from, the sign-up records, the product catalogue, the US states with
 * numbers, and the store receipts each account has validated. The signup/ calls come before any session and carry the
 * user's e-mail and password; subscriptions/ calls are authorized.
 */
public final class SignUpEndpoints implements ProviderBackend.Area {

    /** One subscription (machine) of an account; number is empty until one is picked. */
    public static final class Subscription {
        public final String machineName;
        public final String token = UUID.randomUUID().toString();
        public volatile String number;
        public final List<String> selectableNumbers = new ArrayList<>();

        Subscription(String machineName, String number) {
            this.machineName = machineName;
            this.number = number;
        }
    }

    private final ProviderBackend backend;
    public final Map<ProviderBackend.Account, List<Subscription>> subscriptions = new ConcurrentHashMap<>();
    /** Sign-up records by account id. */
    public final Map<String, JsonObject> signUps = new ConcurrentHashMap<>();
    /** Each store receipt and the account it was validated for: a receipt serves one account. */
    public final Map<String, ProviderBackend.Account> receipts = new ConcurrentHashMap<>();
    /** The products each account has bought (accepted purchases). */
    public final Map<ProviderBackend.Account, List<String>> purchased = new ConcurrentHashMap<>();
    public final List<String> products = new ArrayList<>(List.of("mj_monthly", "mj_yearly"));
    public final List<String> states = new ArrayList<>(List.of("IL", "NY", "TX"));

    SignUpEndpoints(ProviderBackend backend) {
        this.backend = backend;
    }

    /** Gives the account a subscription (machine) to choose at sign-in, with its number ("" for none yet). */
    public Subscription addSubscription(ProviderBackend.Account account, String machineName, String number) {
        Subscription subscription = new Subscription(machineName, number);
        if (!number.isEmpty()) subscription.selectableNumbers.add(number);
        subscriptions.computeIfAbsent(account, a -> new ArrayList<>()).add(subscription);
        return subscription;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, ProviderBackend.Account account) throws IOException {
        List<Subscription> own = subscriptions.getOrDefault(account, List.of());
        if (method.equals("GET") && path.equals("subscriptions")) {
            JsonArray list = new JsonArray();
            for (Subscription s : own) list.add(choice(s));
            backend.send(ex, 200, list);
        } else if (method.equals("POST") && path.equals("subscriptions/select")) {
            JsonObject body = backend.body(ex);
            Subscription chosen = own.stream().filter(s -> s.token.equals(ProviderBackend.string(body, "token"))).findFirst().orElse(null);
            String did = ProviderBackend.string(body, "did");
            if (chosen == null) {
                backend.error(ex, 404, "No such subscription");
            } else if (chosen.number.isEmpty()) {
                JsonObject pick = new JsonObject();
                pick.addProperty("email", account.email);
                pick.addProperty("accountId", account.customerId);
                backend.send(ex, 203, pick);
            } else if (!did.equals(chosen.number) && !chosen.selectableNumbers.contains(did)) {
                backend.error(ex, 400, "Number " + did + " is not on this subscription");
            } else {
                chosen.number = did;
                account.did = did;
                backend.send(ex, 200, choice(chosen));
            }
        } else {
            return false;
        }
        return true;
    }

    /** The calls made before any session (called by ProviderBackend.route); true when answered. */
    boolean open(HttpExchange ex, String method, String path) throws IOException {
        if (!path.startsWith("signup/")) return false;
        String rest = path.substring("signup/".length());
        if (method.equals("GET") && rest.equals("states")) {
            JsonArray list = new JsonArray();
            for (String s : states) {
                JsonObject state = new JsonObject();
                state.addProperty("state", s);
                state.addProperty("key", s);
                list.add(state);
            }
            JsonObject answer = new JsonObject();
            answer.add("states", list);
            backend.send(ex, 200, answer);
        } else if (rest.startsWith("accounts")) {
            accounts(ex, method, rest);
        } else if (method.equals("POST")) {
            JsonObject body = backend.body(ex);
            JsonObject credentials = body.has("params") ? body.getAsJsonObject("params") : body;
            ProviderBackend.Account account = backend.account(ProviderBackend.string(credentials, body.has("params") ? "emailId" : "email"));
            if (account == null || !account.password.equals(ProviderBackend.string(credentials, "password"))) {
                backend.error(ex, 401, "Bad login or password");
            } else if (rest.equals("products")) {
                JsonArray list = new JsonArray();
                for (String id : products) {
                    JsonObject product = new JsonObject();
                    product.addProperty("productID", id);
                    product.addProperty("subscriptionDisplayName", id);
                    product.addProperty("alreadyPurchased", purchased.getOrDefault(account, List.of()).contains(id));
                    list.add(product);
                }
                backend.send(ex, 200, list);
            } else if (rest.equals("receipts")) {
                boolean valid = true;
                for (JsonElement receipt : body.getAsJsonArray("receipts")) {
                    ProviderBackend.Account holder = receipts.putIfAbsent(receipt.getAsString(), account);
                    valid &= holder == null || holder == account;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("valid", valid);
                answer.addProperty("code", valid ? 200 : 409);
                backend.send(ex, 200, answer);
            } else if (rest.equals("purchases")) {
                String receipt = ProviderBackend.string(body.getAsJsonObject("purchase"), "receipt");
                ProviderBackend.Account holder = receipt.isEmpty() ? account : receipts.putIfAbsent(receipt, account);
                boolean accepted = !receipt.isEmpty() && (holder == null || holder == account);
                if (accepted) purchased.computeIfAbsent(account, a -> new ArrayList<>())
                        .add(ProviderBackend.string(body.getAsJsonObject("purchase"), "productID"));
                JsonObject state = new JsonObject();
                state.addProperty("selected", accepted);
                backend.send(ex, 200, state);
            } else if (rest.equals("activate")) {
                Subscription chosen = subscriptions.getOrDefault(account, List.of()).stream()
                        .filter(s -> s.token.equals(ProviderBackend.string(body, "subscriptionId"))).findFirst().orElse(null);
                if (chosen == null) {
                    backend.error(ex, 404, "No such subscription");
                } else {
                    chosen.number = ProviderBackend.string(body, "number");
                    account.did = chosen.number;
                    backend.send(ex, 200, choice(chosen));
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    private void accounts(HttpExchange ex, String method, String rest) throws IOException {
        String id = rest.startsWith("accounts/") ? rest.substring("accounts/".length()) : "";
        if (method.equals("POST") && id.isEmpty()) {
            JsonObject params = backend.body(ex);
            if (ProviderBackend.string(params, "accountId").isEmpty()) {
                backend.error(ex, 400, "No account id");
            } else {
                signUps.put(ProviderBackend.string(params, "accountId"), params);
                backend.send(ex, 200, params);
            }
        } else if (!signUps.containsKey(id)) {
            backend.error(ex, 404, "No sign-up for " + id);
        } else if (method.equals("GET")) {
            backend.send(ex, 200, signUps.get(id));
        } else if (method.equals("DELETE")) {
            backend.send(ex, 200, signUps.remove(id));
        } else {
            backend.error(ex, 405, method + " not allowed");
        }
    }

    private static JsonObject choice(Subscription s) {
        JsonObject choice = new JsonObject();
        choice.addProperty("number", s.number);
        choice.addProperty("osmachinename", s.machineName);
        choice.addProperty("token", s.token);
        choice.add("selectableNumbers", strings(s.selectableNumbers));
        choice.addProperty("isExpired", "false");
        choice.addProperty("ippBalance", "0");
        choice.addProperty("validity", "");
        choice.addProperty("isStandAlone", "false");
        List<String> no = new ArrayList<>();
        List<String> none = new ArrayList<>();
        for (String n : s.selectableNumbers) { no.add("false"); none.add(""); }
        choice.add("numberExpiryDates", strings(none));
        choice.add("isPremiumNumber", strings(no));
        choice.add("isNumExpiredList", strings(no));
        choice.addProperty("isSAAReactivatedAtStore", "false");
        return choice;
    }

    private static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }
}

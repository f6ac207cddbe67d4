package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's endpoints for call settings, features and 911, answering from the state it holds:
 * each account's call features (remote.FeatureSettingsSource, v2/extensions/{extension}/features: GET them, PUT
 * .../callforward {active, number}, PUT .../dnd {active, dndScheduleActive, startTime, endTime}) and the 911 address
 * on its line, which ProviderBackend's v3/lines/{did} answers with and the provider's address page
 * ({@link #setAddress}) changes.
 */
public final class SettingsEndpoints implements ProviderBackend.Area {
    private static final String FEATURES = "/features";

    /** One extension's call features. */
    public static final class Features {
        public volatile boolean dndActive, dndScheduleActive, cfaActive;
        public volatile String dndStartTime = "", dndEndTime = "", cfaNumber = "";
    }

    /** The 911 address of a line; status as the app reads it: 0 none, 1 verified, 3 invalid (incomplete). */
    public static final class Address {
        public final String name, street, city, state, zip, country, status;

        Address(String name, String street, String city, String state, String zip, String country) {
            this.name = name;
            this.street = street;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.country = country;
            boolean none = (street + city + state + zip).isEmpty();
            boolean incomplete = street.isEmpty() || city.isEmpty() || state.isEmpty() || zip.isEmpty();
            this.status = none ? "0" : incomplete ? "3" : "1";
        }
    }

    private final ProviderBackend backend;
    private final Map<ProviderBackend.Account, Features> features = new ConcurrentHashMap<>();
    private final Map<ProviderBackend.Account, Address> addresses = new ConcurrentHashMap<>();

    SettingsEndpoints(ProviderBackend backend) {
        this.backend = backend;
    }

    public Features features(ProviderBackend.Account account) {
        return features.computeIfAbsent(account, a -> new Features());
    }

    public Address address(ProviderBackend.Account account) {
        return addresses.computeIfAbsent(account, a -> new Address("", "", "", "", "", "US"));
    }

    /** What the provider's address page does when the user saves an address there. */
    public void setAddress(ProviderBackend.Account account, String name, String street, String city, String state, String zip) {
        addresses.put(account, new Address(name, street, city, state, zip, "US"));
    }

    /** The e911 part of the line (v3/lines/{did}); updateUrl is the address page. */
    JsonObject e911(ProviderBackend.Account account) {
        Address a = address(account);
        JsonObject address = new JsonObject();
        address.addProperty("street", a.street);
        address.addProperty("street2", "");
        address.addProperty("city", a.city);
        address.addProperty("state", a.state);
        address.addProperty("zip", a.zip);
        address.addProperty("country", a.country);
        JsonObject e911 = new JsonObject();
        e911.addProperty("name", a.name);
        e911.addProperty("status", a.status);
        e911.addProperty("updateURL", backend.baseUrl() + "e911/address");
        e911.add("address", address);
        return e911;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, ProviderBackend.Account account) throws IOException {
        if (!path.startsWith("v2/extensions/")) return false;
        String rest = path.substring("v2/extensions/".length());
        int slash = rest.indexOf('/');
        if (slash < 0) return false;
        String feature = rest.substring(slash);
        if (!feature.equals(FEATURES) && !feature.equals(FEATURES + "/callforward") && !feature.equals(FEATURES + "/dnd")) return false;
        if (!rest.substring(0, slash).equals(account.extension)) {
            backend.error(ex, 404, "Unknown extension " + rest.substring(0, slash));
            return true;
        }
        Features f = features(account);
        if (method.equals("GET") && feature.equals(FEATURES)) {
            JsonObject body = new JsonObject();
            body.addProperty("cfaActive", f.cfaActive);
            body.addProperty("cfaNumber", f.cfaNumber);
            body.addProperty("dndActive", f.dndActive);
            body.addProperty("dndScheduleActive", f.dndScheduleActive);
            body.addProperty("dndStartTime", f.dndStartTime);
            body.addProperty("dndEndTime", f.dndEndTime);
            backend.send(ex, 200, body);
        } else if (method.equals("PUT") && feature.endsWith("/callforward")) {
            JsonObject body = backend.body(ex);
            boolean active = body.has("active") && body.get("active").getAsBoolean();
            String number = ProviderBackend.string(body, "number");
            if (active && number.isEmpty()) {
                backend.error(ex, 400, "Call forwarding needs a number");
                return true;
            }
            f.cfaActive = active;
            if (!number.isEmpty()) f.cfaNumber = number;
            backend.send(ex, 200, new JsonObject());
        } else if (method.equals("PUT") && feature.endsWith("/dnd")) {
            JsonObject body = backend.body(ex);
            f.dndActive = body.has("active") && body.get("active").getAsBoolean();
            f.dndScheduleActive = body.has("dndScheduleActive") && body.get("dndScheduleActive").getAsBoolean();
            f.dndStartTime = ProviderBackend.string(body, "startTime");
            f.dndEndTime = ProviderBackend.string(body, "endTime");
            backend.send(ex, 200, new JsonObject());
        } else {
            return false;
        }
        return true;
    }
}

/*
 * STAND-IN, not the real service: the in-memory data of the stand-in API server (StubServer), loaded
 * from seed.json. Every change a request makes stays here until the server stops or is reset.
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The seed file is found, in this order: the path given to StubServer, the system property
 * {@value StubServer#SEED_PROPERTY}, the class-path resource {@code com/dordatec/gulfstream/stub/seed.json},
 * and the file {@code stubs/com/dordatec/gulfstream/stub/seed.json} in the working directory or one
 * of its parents (the project root when run by Maven).
 */
public final class StubState {

    static final String SEED_RESOURCE = "com/dordatec/gulfstream/stub/seed.json";

    /** A 1×1 PNG for pictures that nobody uploaded. */
    static final String PLACEHOLDER_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    /** The whole data tree, a copy of the seed. */
    public final JsonObject root;
    private final String source;
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Uploaded pictures and files by id. */
    final Map<Integer, StubServer.Raw> files = new HashMap<>();
    /** Running operations (async area management and panel calls) by id. */
    final Map<Integer, JsonObject> operations = new HashMap<>();
    private int nextId;

    private StubState(JsonObject root, String source) {
        this.root = root;
        this.source = source;
        this.nextId = settings().has("firstNewId") ? settings().get("firstNewId").getAsInt() : 10000;
        JsonObject seeded = obj(root, "tokens");
        seeded.entrySet().forEach(e -> tokens.put(e.getKey(), e.getValue().getAsInt()));
    }

    static StubState load(Path explicit) {
        try {
            if (explicit != null) return fromFile(explicit);
            String property = System.getProperty(StubServer.SEED_PROPERTY);
            if (property != null && !property.isEmpty()) return fromFile(Paths.get(property));
            InputStream resource = StubState.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
            if (resource != null) {
                try (Reader reader = new InputStreamReader(resource, StandardCharsets.UTF_8)) {
                    return new StubState(JsonParser.parseReader(reader).getAsJsonObject(), "classpath:" + SEED_RESOURCE);
                }
            }
            Path found = findSeed();
            if (found == null) {
                throw new IllegalStateException("stub server: no seed file; give its path or set -D"
                        + StubServer.SEED_PROPERTY);
            }
            return fromFile(found);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: can't read the seed file", e);
        }
    }

    private static StubState fromFile(Path path) throws IOException {
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return new StubState(JsonParser.parseReader(reader).getAsJsonObject(), path.toAbsolutePath().toString());
        }
    }

    /** stubs/com/dordatec/gulfstream/stub/seed.json under the working directory or a parent. */
    static Path findSeed() {
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve("stubs").resolve(SEED_RESOURCE);
            if (Files.isRegularFile(candidate)) return candidate;
            dir = dir.getParent();
        }
        return null;
    }

    public String seedSource() {
        return source;
    }

    public JsonObject settings() {
        return obj(root, "settings");
    }

    public int setting(String name, int def) {
        JsonObject s = settings();
        return s.has(name) ? s.get(name).getAsInt() : def;
    }

    public int newId() {
        return nextId++;
    }

    /**
     * For tests only: marks the order paid (a card binding's order: the card bound), as the bank would.
     * The stand-in's bank pages never do. False for an unknown order.
     */
    public boolean markPaid(String orderNumber) {
        return PaymentsApi.markPaid(this, orderNumber);
    }

    // ---- users and tokens

    public JsonArray users() {
        return arr(root, "users");
    }

    public JsonObject userByLogin(String login) {
        if (login == null) return null;
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "login").equalsIgnoreCase(login.trim())) return u;
        }
        return null;
    }

    public JsonObject userById(int id) {
        return byId(users(), id);
    }

    JsonObject userByToken(String token) {
        if (token == null) return null;
        Integer id = tokens.get(token);
        return id == null ? null : userById(id);
    }

    /** A new token for the user, as login gives; tests may use it to skip the login screen. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    public String tokenFor(String login) {
        JsonObject user = userByLogin(login);
        return user == null ? null : issueToken(user);
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    /** The user as the app's User model reads it. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("id", user.get("id"));
        out.add("login", user.get("login"));
        out.add("userName", user.get("userName"));
        return out;
    }

    // ---- agreements, panels

    public JsonArray agreements() {
        return arr(root, "agreements");
    }

    public JsonObject agreement(int id) {
        return byId(agreements(), id);
    }

    public List<Integer> agreementIdsOf(JsonObject user) {
        List<Integer> ids = new ArrayList<>();
        arr(user, "agreementIds").forEach(e -> ids.add(e.getAsInt()));
        return ids;
    }

    /** The user's agreements, in the user's order. */
    public List<JsonObject> agreementsOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : agreementIdsOf(user)) {
            JsonObject a = agreement(id);
            if (a != null) out.add(a);
        }
        return out;
    }

    /** Every panel of an agreement (objects[*].Panels[*]). */
    public static List<JsonObject> panelsOf(JsonObject agreement) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement o : arr(agreement, "objects")) {
            for (JsonElement p : arr(o.getAsJsonObject(), "Panels")) out.add(p.getAsJsonObject());
        }
        return out;
    }

    public JsonObject panel(int panelId) {
        for (JsonElement a : agreements()) {
            for (JsonObject p : panelsOf(a.getAsJsonObject())) {
                if (p.get("id").getAsInt() == panelId) return p;
            }
        }
        return null;
    }

    public JsonObject agreementOfPanel(int panelId) {
        for (JsonElement a : agreements()) {
            for (JsonObject p : panelsOf(a.getAsJsonObject())) {
                if (p.get("id").getAsInt() == panelId) return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** What the seed keeps about a panel beside the agreements: capabilities, events, devices… */
    public JsonObject panelData(int panelId) {
        return obj(obj(root, "panels"), String.valueOf(panelId));
    }

    public boolean userHasAgreement(JsonObject user, int agreementId) {
        return agreementIdsOf(user).contains(agreementId);
    }

    public boolean userHasPanel(JsonObject user, int panelId) {
        JsonObject a = agreementOfPanel(panelId);
        return a != null && userHasAgreement(user, a.get("id").getAsInt());
    }

    // ---- files

    public StubServer.Raw file(int id) {
        return files.get(id);
    }

    public StubServer.Raw placeholderPng() {
        return new StubServer.Raw(Base64.getDecoder().decode(PLACEHOLDER_PNG), "image/png");
    }

    // ---- time

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** The app's full server date ("2024-05-01T10:00:00.000+03:00") in the given UTC offset. */
    public static String dateTime(long millis, int offsetMinutes) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        f.setTimeZone(zone(offsetMinutes));
        return f.format(new Date(millis));
    }

    /** A plain server date-time without zone ("2024-05-01T10:00:00"). */
    public static String localDateTime(long millis, int offsetMinutes) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        f.setTimeZone(zone(offsetMinutes));
        return f.format(new Date(millis));
    }

    static TimeZone zone(int offsetMinutes) {
        String sign = offsetMinutes < 0 ? "-" : "+";
        int m = Math.abs(offsetMinutes);
        return TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d", sign, m / 60, m % 60));
    }

    public static int offsetOf(JsonObject agreement) {
        if (agreement == null) return 0;
        JsonObject tz = obj(agreement, "timeZone");
        return tz.has("offsetMinutes") ? tz.get("offsetMinutes").getAsInt() : 0;
    }

    // ---- JSON helpers

    /** o[key] as an object, created when missing. */
    public static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonObject()) {
            JsonObject created = new JsonObject();
            o.add(key, created);
            return created;
        }
        return e.getAsJsonObject();
    }

    /** o[key] as an array, created when missing. */
    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray created = new JsonArray();
            o.add(key, created);
            return created;
        }
        return e.getAsJsonArray();
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** o[key] as an int, def when missing or null. */
    public static int intOf(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    public static boolean boolOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    public static JsonObject byId(JsonArray items, int id) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            JsonElement i = o.get("id");
            if (i != null && i.isJsonPrimitive() && i.getAsString().equals(String.valueOf(id))) return o;
        }
        return null;
    }

    public static JsonObject byKey(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** A copy without the given keys (what the server keeps for itself). */
    public static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) copy.remove(k);
        return copy;
    }

    /** Copies of the items without the given keys. */
    public static JsonArray without(JsonArray items, String... keys) {
        JsonArray out = new JsonArray();
        items.forEach(e -> out.add(e.isJsonObject() ? without(e.getAsJsonObject(), keys) : e.deepCopy()));
        return out;
    }
}

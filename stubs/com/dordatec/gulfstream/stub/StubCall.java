/*
 * STAND-IN, not the real service: one request to the stand-in API server (StubServer), with its path
 * values, query, body (JSON, form or multipart) and the user its Access-Token belongs to.
 */
package com.dordatec.gulfstream.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubCall {

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public final StubState state;
    public final String method;
    public final String path;
    public final byte[] rawBody;
    public final String contentType;
    public final List<Part> parts = new ArrayList<>();
    private final JsonObject vars;
    private final Map<String, List<String>> query = new LinkedHashMap<>();
    private final String token;
    /** "http://host:port" as the client reached this server (pages that the app opens link back here). */
    public final String baseUrl;
    private JsonElement body;

    StubCall(StubState state, String method, String path, JsonObject vars, HttpExchange exchange, byte[] rawBody) {
        this.state = state;
        this.method = method;
        this.path = path;
        this.vars = vars;
        this.rawBody = rawBody;
        String ct = exchange.getRequestHeaders().getFirst("Content-Type");
        this.contentType = ct == null ? "" : ct.toLowerCase();
        this.token = exchange.getRequestHeaders().getFirst("Access-Token");
        String host = exchange.getRequestHeaders().getFirst("Host");
        this.baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        // The query may hold a second '?' (agreements/1?action=2 with more url params after it).
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) parseForm(rawQuery.replace('?', '&'), query);
        parseBody();
    }

    /** The user of the request's token, or null. */
    public JsonObject user() {
        return state.userByToken(token);
    }

    public String tokenHeader() {
        return token;
    }

    public int userId() {
        JsonObject user = user();
        return user == null ? -1 : user.get("id").getAsInt();
    }

    // ---- path values

    public String var(String name) {
        return vars.has(name) ? vars.get(name).getAsString() : null;
    }

    public int intVar(String name) {
        return toInt(var(name), -1);
    }

    // ---- query

    public String query(String name) {
        List<String> values = query.get(name);
        if (values == null) values = query.get(name + "[]");
        if (values == null) return null;
        for (String v : values) {
            if (!v.isEmpty() && !v.equals("null")) return v;
        }
        return null;
    }

    /** "types=1&types=2", "types=1,2", "types[]=1" and "types=[1,2]" all give [1, 2]. */
    public List<Integer> intList(String name) {
        List<Integer> out = new ArrayList<>();
        List<String> values = new ArrayList<>();
        if (query.containsKey(name)) values.addAll(query.get(name));
        if (query.containsKey(name + "[]")) values.addAll(query.get(name + "[]"));
        JsonElement fromBody = bodyField(name);
        if (fromBody != null && fromBody.isJsonArray()) {
            fromBody.getAsJsonArray().forEach(e -> values.add(e.getAsString()));
        }
        for (String v : values) {
            for (String piece : v.replace("[", "").replace("]", "").split(",")) {
                String p = piece.trim();
                if (!p.isEmpty() && !p.equals("null")) out.add(toInt(p, 0));
            }
        }
        return out;
    }

    /** The first of the names found in the query or else the body, as text. */
    public String param(String... names) {
        for (String name : names) {
            String q = query(name);
            if (q != null) return q;
        }
        for (String name : names) {
            JsonElement e = bodyField(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    public int intParam(int def, String... names) {
        return toInt(param(names), def);
    }

    public long longParam(long def, String... names) {
        String v = param(names);
        try {
            return v == null ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean boolParam(boolean def, String... names) {
        String v = param(names);
        return v == null ? def : v.equalsIgnoreCase("true") || v.equals("1");
    }

    // ---- body

    /** The body as JSON: an object for JSON objects, forms and multipart, a primitive for a bare value. */
    public JsonElement body() {
        return body;
    }

    public JsonObject bodyObject() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** A body field by name; the case of the first letter is not minded ("Name" = "name"). */
    public JsonElement bodyField(String name) {
        JsonObject o = bodyObject();
        if (o.has(name)) return o.get(name);
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return null;
    }

    private void parseBody() {
        if (rawBody.length == 0) return;
        if (contentType.startsWith("multipart/")) {
            parseMultipart();
            JsonObject o = new JsonObject();
            for (Part p : parts) {
                if (p.fileName == null) o.addProperty(p.name, p.text());
            }
            body = o;
            return;
        }
        String text = new String(rawBody, StandardCharsets.UTF_8).trim();
        if (contentType.contains("x-www-form-urlencoded") && !text.startsWith("{")) {
            Map<String, List<String>> form = new LinkedHashMap<>();
            parseForm(text, form);
            JsonObject o = new JsonObject();
            form.forEach((k, v) -> o.addProperty(k, v.isEmpty() ? "" : v.get(0)));
            body = o;
            return;
        }
        if (contentType.startsWith("image/") || contentType.startsWith("application/octet-stream")) return;
        try {
            body = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            body = new JsonPrimitive(text);
        }
    }

    private void parseMultipart() {
        int at = contentType.indexOf("boundary=");
        if (at < 0) return;
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(rawBody, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < rawBody.length && rawBody[start] == '-' && rawBody[start + 1] == '-') break;
            int headersEnd = indexOf(rawBody, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) break;
            String headers = new String(rawBody, start, headersEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(rawBody, delimiter, headersEnd + 4);
            if (next < 0) break;
            int end = next - 2; // the CRLF before the delimiter
            byte[] content = Arrays.copyOfRange(rawBody, headersEnd + 4, Math.max(headersEnd + 4, end));
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            String type = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            }
            if (name != null) parts.add(new Part(name, fileName, type, content));
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void parseForm(String text, Map<String, List<String>> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    /**
     * Unlike URLDecoder.decode on its own, which turns '+' into a space and throws
     * IllegalArgumentException on a malformed escape, this keeps '+' as a literal plus (it is
     * re-escaped to %2B first) and gives back the input unchanged when it can't be decoded; for
     * example "a+b%20c" gives "a+b c".
     */
    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static int toInt(String s, int def) {
        if (s == null) return def;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}

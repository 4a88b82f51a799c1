/*
 * Stand-in for the one server the app talks to at its base address (Comentry.baseUrl), which cannot
 * be had: the cricket API behind CricketApi (multipart POSTs signed by SignatureInterceptor) and the
 * ad-settings endpoint app_detail.php that SplashActivity posts its package name to (FormPoster).
 * Written from the app's callers alone; every key is spelled as the app's code reads it.
 *
 * It serves the data of a JSON file it is given, re-read on every request, and computes each answer
 * from it (look-up by id, grouping by status, paging by offset/limit, the latest live-line entry);
 * nothing is canned. Data file layout:
 *   {"apps":    {"<package name>": {<ad-setting keys>..., "apps": [{app_name, app_link, package_name, app_logo}]}},
 *    "matches": [{<match item keys>..., plus the detail keys tips, currentBatman, partnershipDetails,
 *                 fowDetails, comments, liveline, score, info, partnership, fow, teamInfo}],
 *    "news":    [{id, title, image, time, desc}]}
 * "comments" and "liveline" are listed newest first. "info" holds only what a match item lacks (venue,
 * toss, ...); the answer merges it over the item's own fields. "{base}" in any string of an answer
 * becomes this server's base address, and a GET serves the file of that path from the data file's
 * folder, so logos and images can point here.
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer {

    private static final List<String> DETAIL_KEYS = Arrays.asList("tips", "currentBatman", "partnershipDetails",
            "fowDetails", "comments", "liveline", "score", "info", "partnership", "fow", "teamInfo");
    /** Match item fields that MatchInfo shares; the match's "info" object adds the rest. */
    private static final List<String> INFO_KEYS = Arrays.asList("id", "header", "status", "start_time", "end_time",
            "infoMsg", "disicion", "team1Id", "team1Name", "team2Id", "team2Name", "matchName");
    private static final List<String> API = Arrays.asList("getHome", "getMatches", "getNewsList", "getNews",
            "getLiveScore", "getFullScore", "getInfo", "getLiveLineMessage");
    private static final Pattern PART_NAME = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final File dataFile;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;

    private ApiServer(File dataFile) throws IOException {
        this.dataFile = dataFile.getAbsoluteFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on a free port and serves the given data file. */
    public static ApiServer start(File dataFile) throws IOException {
        ApiServer server = new ApiServer(dataFile);
        server.http.start();
        return server;
    }

    /** "http://127.0.0.1:<port>/": the app's base address, and the signing secret. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String method = ex.getRequestMethod();
            if (method.equals("GET")) {
                serveFile(ex, path);
            } else if (!method.equals("POST")) {
                send(ex, 405, result("method not allowed"));
            } else if (path.equals("app_detail.php")) {
                send(ex, 200, appDetail(load(), params(ex).get("pname")));
            } else if (!API.contains(path)) {
                send(ex, 404, result("not found"));
            } else {
                JsonObject data = load();
                if (!signed(ex, data)) {
                    send(ex, 403, result("unauthorized"));
                } else {
                    send(ex, 200, api(path, data, params(ex)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, result("error"));
            } catch (Exception ignored) {
                // headers already sent
            }
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        write(ex, code, "application/json; charset=utf-8", GSON.toJson(body).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        File dir = dataFile.getParentFile().getCanonicalFile();
        File file = new File(dir, URLDecoder.decode(path, "UTF-8")).getCanonicalFile();
        if (path.isEmpty() || !file.isFile() || !file.getPath().startsWith(dir.getPath() + File.separator)) {
            send(ex, 404, result("not found"));
            return;
        }
        String name = file.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg"
                : name.endsWith(".json") ? "application/json" : name.endsWith(".html") ? "text/html"
                : "application/octet-stream";
        write(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    private JsonObject load() throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Form fields of a multipart/form-data or x-www-form-urlencoded body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> out = new HashMap<>();
        Matcher boundary = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/") && boundary.find()) {
            // ISO-8859-1 maps bytes 1:1, so splitting the text splits the bytes
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                out.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    /**
     * SignatureInterceptor sends tk = Base64(AES(package name)) keyed by the first 16 UTF-8 bytes of
     * (secret + date), the secret being the base address; the package must be one the data knows.
     */
    private boolean signed(HttpExchange ex, JsonObject data) {
        String tk = ex.getRequestHeaders().getFirst("tk");
        String date = ex.getRequestHeaders().getFirst("date");
        if (tk == null || date == null) return false;
        try {
            byte[] key = Arrays.copyOf((base + date).getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            String pkg = new String(cipher.doFinal(Base64.getMimeDecoder().decode(tk.trim())), StandardCharsets.UTF_8);
            return obj(data, "apps").get(pkg) instanceof JsonObject;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- answers ----

    private static JsonObject appDetail(JsonObject data, String pname) {
        JsonElement settings = pname == null ? null : obj(data, "apps").get(pname);
        JsonObject out = new JsonObject();
        if (!(settings instanceof JsonObject)) {
            out.addProperty("Success", "False");
            return out;
        }
        out.addProperty("Success", "True");
        out.add("data", arr((JsonObject) settings, "apps"));
        for (Map.Entry<String, JsonElement> e : ((JsonObject) settings).entrySet()) {
            if (!e.getKey().equals("apps")) out.add(e.getKey(), e.getValue());
        }
        return out;
    }

    private static JsonObject api(String path, JsonObject data, Map<String, String> p) {
        int offset = num(p.get("offset"), 0), limit = num(p.get("limit"), 0);
        JsonObject out = result("success");
        switch (path) {
            case "getHome":
                out.add("news", newsItems(data));
                out.add("matches", groups(data, -1, 0, 0));
                return out;
            case "getMatches":
                out.add("matches", groups(data, num(p.get("matchStatus"), -1), offset, limit));
                return out;
            case "getNewsList":
                out.add("news", page(newsItems(data), offset, limit));
                return out;
            case "getNews":
                for (JsonElement e : arr(data, "news")) {
                    JsonObject n = e.getAsJsonObject();
                    if (n.has("id") && n.get("id").getAsString().equals(clean(p.get("nid")))) {
                        out.add("news", pick(n, "id", "time", "image", "title", "desc"));
                        return out;
                    }
                }
                return result("not found");
            default:
                break;
        }
        JsonObject m = null;
        for (JsonElement e : arr(data, "matches")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsString().equals(clean(p.get("mid")))) m = o;
        }
        if (m == null) return result("not found");
        switch (path) {
            case "getLiveScore":
                JsonObject details = matchItem(m);
                details.add("data", arr(m, "tips"));
                out.add("matchdetails", details);
                out.add("currentBatman", arr(m, "currentBatman"));
                out.add("partnershipDetails", obj(m, "partnershipDetails"));
                out.add("fowDetails", obj(m, "fowDetails"));
                out.add("comments", page(arr(m, "comments"), offset, limit));
                return out;
            case "getFullScore":
                out.add("score", arr(m, "score"));
                out.add("info", matchInfo(m));
                out.add("partnership", obj(m, "partnership"));
                out.add("fow", obj(m, "fow"));
                return out;
            case "getInfo":
                out.add("matchInfo", matchInfo(m));
                out.add("teamInfo", obj(m, "teamInfo"));
                return out;
            default: // getLiveLineMessage
                if (arr(m, "liveline").size() == 0) return result("not found");
                JsonObject liveline = new JsonObject();
                liveline.add("data", page(arr(m, "liveline"), offset, limit));
                out.add("liveline", liveline);
                return out;
        }
    }

    /** News list items, newest first, without their text. */
    private static JsonArray newsItems(JsonObject data) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(data, "news")) list.add(pick(e.getAsJsonObject(), "id", "title", "image", "time"));
        list.sort((a, b) -> Long.compare(num(b, "time"), num(a, "time")));
        JsonArray out = new JsonArray();
        for (JsonObject n : list) out.add(n);
        return out;
    }

    /** Match items by status: STARTED 1, NOTSTARTED 2, COMPLETED 0; with status >= 0, only that group, paged. */
    private static JsonObject groups(JsonObject data, int status, int offset, int limit) {
        String[] names = {"COMPLETED", "STARTED", "NOTSTARTED"};
        JsonArray[] groups = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (JsonElement e : arr(data, "matches")) {
            int s = (int) num(e.getAsJsonObject(), "status");
            if (s >= 0 && s <= 2 && (status < 0 || s == status)) groups[s].add(matchItem(e.getAsJsonObject()));
        }
        JsonObject out = new JsonObject();
        for (int i : new int[]{1, 2, 0}) out.add(names[i], status < 0 ? groups[i] : page(groups[i], offset, limit));
        return out;
    }

    /** A match without its detail objects, plus livelineMessage built from its latest liveline entry. */
    private static JsonObject matchItem(JsonObject m) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, JsonElement> e : m.entrySet()) {
            if (!DETAIL_KEYS.contains(e.getKey())) item.add(e.getKey(), e.getValue().deepCopy());
        }
        JsonArray liveline = arr(m, "liveline");
        if (!item.has("livelineavailable")) item.addProperty("livelineavailable", liveline.size() > 0);
        JsonArray messages = new JsonArray();
        if (liveline.size() > 0 && liveline.get(0).isJsonObject()) {
            JsonObject latest = liveline.get(0).getAsJsonObject();
            JsonObject msg = pick(latest, "batting_team", "other_team", "run", "over", "wicket", "message");
            msg.add("match_id", m.get("id"));
            msg.add("session", pick(obj(latest, "session"), "favorite", "market_rate_1", "market_rate_2"));
            messages.add(msg);
        }
        JsonObject livelineMessage = new JsonObject();
        livelineMessage.add("data", messages);
        item.add("livelineMessage", livelineMessage);
        return item;
    }

    /** MatchInfo: the match's own shared fields, overlaid with its "info" object. */
    private static JsonObject matchInfo(JsonObject m) {
        JsonObject info = pick(m, INFO_KEYS.toArray(new String[0]));
        for (Map.Entry<String, JsonElement> e : obj(m, "info").entrySet()) info.add(e.getKey(), e.getValue().deepCopy());
        return info;
    }

    // ---- small helpers ----

    private static JsonObject result(String result) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        return o;
    }

    private static JsonArray page(JsonArray all, int offset, int limit) {
        JsonArray out = new JsonArray();
        int end = limit > 0 ? (int) Math.min((long) Math.max(offset, 0) + limit, all.size()) : all.size();
        for (int i = Math.max(offset, 0); i < end; i++) out.add(all.get(i).deepCopy());
        return out;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (from.has(k)) out.add(k, from.get(k).deepCopy());
        return out;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    private static long num(JsonObject o, String key) {
        try {
            return o.get(key).getAsLong();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A part value: int parts arrive as JSON text (1), RequestBody parts as plain text. */
    private static String clean(String v) {
        return v == null ? "" : v.trim().replaceAll("^\"|\"$", "");
    }

    private static int num(String v, int fallback) {
        try {
            return Integer.parseInt(clean(v));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

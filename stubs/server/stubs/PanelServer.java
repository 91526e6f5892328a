package stubs;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for an Xtream Codes IPTV panel (player_api.php, xmltv.php) and for the app's licence server,
 * which always refuses; answers from stubs/catalogue.json.
 *
 * <p>Query parameters and form bodies (application/x-www-form-urlencoded) are merged, the body winning.
 * Every panel endpoint checks {@code username} + {@code password} against the catalogue's accounts (only
 * the credentials: an expired account still gets data; its status shows in {@code user_info}). Wrong
 * credentials: list actions answer {@code []}, every other action {@code {"user_info":{"auth":0},"server_info":{…}}},
 * xmltv.php 401. An unknown action answers 400. Path "/" or any path containing "licen" is the licence
 * server: {@code {"result":"error","message":"Invalid licence"}}, always. Paths under /tmdb/3/ are TMDB (see tmdb()).
 * Other paths: 404.
 *
 * <p>EPG: the catalogue's programmes are written for the day {@code epg_day} (UTC); they are moved by
 * whole days so that day becomes today (UTC), and served for yesterday, today and tomorrow. A served
 * programme's id is {@code catalogue id * 10 + 0|1|2} (yesterday|today|tomorrow).
 */
public final class PanelServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
    private static final DateTimeFormatter PLAIN_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> LIST_ACTIONS = Set.of("get_live_categories", "get_vod_categories",
            "get_series_categories", "get_live_streams", "get_vod_streams", "get_series");

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final JsonObject catalogue;
    private volatile boolean answering = true;

    private record Programme(String id, String channel, String title, String desc,
                             ZonedDateTime start, ZonedDateTime stop) { }

    private PanelServer(HttpServer server, JsonObject catalogue) { this.server = server; this.catalogue = catalogue; }

    public static PanelServer start(int port) throws IOException {
        Path file = Path.of(System.getProperty("stubs.catalogue", "stubs/catalogue.json"));
        JsonObject catalogue = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        PanelServer panel = new PanelServer(http, catalogue);
        http.createContext("/", panel::handle);
        http.setExecutor(panel.pool);
        http.start();
        return panel;
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    /** The TMDB base the app's AppConst.TMDB_BASE_URL is pointed at. */
    public String tmdbUrl() { return url() + TMDB; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public JsonObject catalogue() { return catalogue; }

    public void setPassword(String username, String password) {
        synchronized (catalogue) {
            for (JsonElement a : catalogue.getAsJsonArray("accounts")) {
                if (str(a, "username").equals(username)) {
                    a.getAsJsonObject().addProperty("password", password);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no account " + username);
    }

    public void setAnswering(boolean answering) { this.answering = answering; }

    public static void main(String[] args) throws IOException {
        PanelServer panel = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Panel stand-in at " + panel.url());
        for (String account : panel.activeAccounts()) System.out.println("Account: " + account);
    }

    /** The catalogue's active accounts, each as "username / password". */
    public List<String> activeAccounts() {
        List<String> accounts = new ArrayList<>();
        for (JsonElement a : catalogue.getAsJsonArray("accounts")) {
            if (str(a, "status").equals("Active")) accounts.add(str(a, "username") + " / " + str(a, "password"));
        }
        return accounts;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath();
            lastUserAgent = ex.getRequestHeaders().getFirst("User-Agent");
            if (!answering) {
                send(ex, 500, null, new byte[0]);
            } else if (path.equals("/player_api.php")) {
                JsonElement answer = api(p);
                if (answer == null) sendJson(ex, 400, obj("error", "unknown action " + p.get("action")));
                else sendJson(ex, 200, answer);
            } else if (path.equals("/xmltv.php")) {
                if (account(p) == null) send(ex, 401, null, new byte[0]);
                else send(ex, 200, "application/xml; charset=utf-8", xmltv().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/") || path.toLowerCase().contains("licen")) {
                sendJson(ex, 200, obj("result", "error", "message", "Invalid licence"));
            } else if (path.startsWith(TMDB)) {
                JsonElement answer = tmdb(path.substring(TMDB.length()), p);
                if (answer == null) send(ex, 404, null, new byte[0]);
                else sendJson(ex, 200, answer);
            } else if (path.equals(SBP + "api.php")) {
                sendJson(ex, 200, sbp(p));
            } else {
                send(ex, 404, null, new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, null, new byte[0]);
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.startsWith("{")) JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> p.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString()));
            else parseForm(body, p);
        }
        return p;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void sendJson(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    // ---- player_api.php ----

    /** The answer to a player_api.php request, or null for an unknown action. */
    private JsonElement api(Map<String, String> p) {
        JsonObject acc = account(p);
        String action = p.getOrDefault("action", "");
        if (acc == null) {
            return LIST_ACTIONS.contains(action) ? new JsonArray() : obj("user_info", obj("auth", 0), "server_info", serverInfo());
        }
        String category = p.get("category_id");
        return switch (action) {
            case "" -> login(acc);
            case "get_live_categories" -> categories("live_categories");
            case "get_vod_categories" -> categories("vod_categories");
            case "get_series_categories" -> categories("series_categories");
            case "get_live_streams" -> list("live_streams", category);
            case "get_vod_streams" -> list("vod_streams", category, "info");
            case "get_series" -> list("series", category, "seasons", "episodes");
            case "get_vod_info" -> vodInfo(p.get("vod_id"));
            case "get_series_info" -> seriesInfo(p.get("series_id"));
            case "get_short_epg" -> shortEpg(p.get("stream_id"), p.get("limit"));
            default -> null;
        };
    }

    private JsonObject account(Map<String, String> p) {
        synchronized (catalogue) {
            for (JsonElement a : catalogue.getAsJsonArray("accounts")) {
                if (str(a, "username").equals(p.get("username")) && str(a, "password").equals(p.get("password"))) {
                    return a.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    private JsonObject login(JsonObject acc) {
        JsonObject user = obj("username", str(acc, "username"), "password", str(acc, "password"),
                "message", "", "auth", 1);
        for (String k : List.of("status", "exp_date", "is_trial", "active_cons", "created_at", "max_connections")) {
            user.addProperty(k, str(acc, k));
        }
        user.add("allowed_output_formats", acc.get("allowed_output_formats"));
        return obj("user_info", user, "server_info", serverInfo());
    }

    private JsonObject serverInfo() {
        ZoneId zone = zone();
        return obj("url", "127.0.0.1", "port", String.valueOf(server.getAddress().getPort()),
                "https_port", "", "server_protocol", "http", "rtmp_port", "", "timezone", zone.getId(),
                "timestamp_now", Instant.now().getEpochSecond(), "time_now", ZonedDateTime.now(zone).format(PLAIN_TIME));
    }

    private JsonArray categories(String key) {
        JsonArray out = new JsonArray();
        for (JsonElement c : catalogue.getAsJsonArray(key)) {
            out.add(obj("category_id", str(c, "category_id"), "category_name", str(c, "category_name"), "parent_id", 0));
        }
        return out;
    }

    /** The entries of a catalogue list, in the given category if any, without the detail-only keys. */
    private JsonArray list(String key, String category, String... hidden) {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray(key)) {
            if (category != null && !category.isEmpty() && !str(e, "category_id").equals(category)) continue;
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String h : hidden) o.remove(h);
            out.add(o);
        }
        return out;
    }

    private JsonObject vodInfo(String id) {
        JsonObject v = find("vod_streams", "stream_id", id);
        if (v == null) return obj("info", new JsonArray(), "movie_data", new JsonArray());
        JsonObject info = v.getAsJsonObject("info").deepCopy();
        info = obj(info, "name", str(v, "name"), "movie_image", str(v, "stream_icon"), "rating", str(v, "rating"));
        JsonObject data = new JsonObject();
        for (String k : List.of("stream_id", "name", "added", "category_id", "container_extension",
                "custom_sid", "direct_source")) {
            data.add(k, v.get(k));
        }
        return obj("info", info, "movie_data", data);
    }

    private JsonObject seriesInfo(String id) {
        JsonObject s = find("series", "series_id", id);
        if (s == null) return obj("seasons", new JsonArray(), "info", new JsonArray(), "episodes", new JsonArray());
        JsonObject info = new JsonObject();
        for (String k : List.of("name", "cover", "plot", "cast", "director", "genre", "releaseDate", "last_modified",
                "rating", "rating_5based", "backdrop_path", "youtube_trailer", "episode_run_time", "category_id")) {
            info.add(k, s.get(k).deepCopy());
        }
        return obj("seasons", s.get("seasons").deepCopy(), "info", info, "episodes", s.get("episodes").deepCopy());
    }

    private JsonObject shortEpg(String streamId, String limitParam) {
        JsonArray listings = new JsonArray();
        JsonObject stream = find("live_streams", "stream_id", streamId);
        int limit = limitParam == null || limitParam.isEmpty() ? 4 : Integer.parseInt(limitParam);
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        ZoneId zone = zone();
        if (stream != null) {
            for (Programme pr : programmes(str(stream, "epg_channel_id"))) {
                if (!pr.stop().isAfter(now) || listings.size() >= limit) continue;
                listings.add(obj("id", pr.id(), "epg_id", pr.id(), "title", base64(pr.title()), "lang", "en",
                        "start", pr.start().withZoneSameInstant(zone).format(PLAIN_TIME),
                        "end", pr.stop().withZoneSameInstant(zone).format(PLAIN_TIME),
                        "description", base64(pr.desc()), "channel_id", pr.channel(),
                        "start_timestamp", String.valueOf(pr.start().toEpochSecond()),
                        "stop_timestamp", String.valueOf(pr.stop().toEpochSecond())));
            }
        }
        return obj("epg_listings", listings);
    }

    // ---- xmltv.php ----

    private String xmltv() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"panel stand-in\">\n");
        Map<String, String> channels = new LinkedHashMap<>();
        for (JsonElement s : catalogue.getAsJsonArray("live_streams")) {
            if (!str(s, "epg_channel_id").isEmpty()) channels.putIfAbsent(str(s, "epg_channel_id"), str(s, "name"));
        }
        for (Map.Entry<String, String> c : channels.entrySet()) {
            x.append("  <channel id=\"").append(esc(c.getKey())).append("\"><display-name>")
                    .append(esc(c.getValue())).append("</display-name></channel>\n");
        }
        for (String channel : channels.keySet()) {
            for (Programme pr : programmes(channel)) {
                x.append("  <programme start=\"").append(pr.start().format(XMLTV_TIME))
                        .append("\" stop=\"").append(pr.stop().format(XMLTV_TIME))
                        .append("\" channel=\"").append(esc(channel)).append("\"><title>").append(esc(pr.title()))
                        .append("</title><desc>").append(esc(pr.desc())).append("</desc></programme>\n");
            }
        }
        return x.append("</tv>\n").toString();
    }

    // ---- catalogue helpers ----

    /** The channel's programmes for yesterday, today and tomorrow (UTC), sorted by start. */
    private List<Programme> programmes(String channel) {
        List<Programme> out = new ArrayList<>();
        JsonObject epg = catalogue.getAsJsonObject("epg");
        if (channel == null || epg == null || !epg.has(channel)) return out;
        LocalDate day = LocalDate.parse(str(catalogue, "epg_day"), DateTimeFormatter.BASIC_ISO_DATE);
        long shift = ChronoUnit.DAYS.between(day, LocalDate.now(ZoneOffset.UTC));
        for (int d = -1; d <= 1; d++) {
            for (JsonElement e : epg.getAsJsonArray(channel)) {
                ZonedDateTime start = ZonedDateTime.parse(str(e, "start"), XMLTV_TIME).plusDays(shift + d);
                ZonedDateTime stop = ZonedDateTime.parse(str(e, "stop"), XMLTV_TIME).plusDays(shift + d);
                String id = String.valueOf(e.getAsJsonObject().get("id").getAsLong() * 10 + d + 1);
                out.add(new Programme(id, channel, str(e, "title"), str(e, "description"), start, stop));
            }
        }
        out.sort(Comparator.comparing(Programme::start));
        return out;
    }

    private JsonObject find(String key, String idField, String id) {
        if (id == null) return null;
        for (JsonElement e : catalogue.getAsJsonArray(key)) {
            if (str(e, idField).equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private ZoneId zone() {
        JsonObject info = catalogue.getAsJsonObject("server_info");
        return ZoneId.of(info != null && info.has("timezone") ? str(info, "timezone") : "UTC");
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** A JSON object of key, value pairs (JsonElement, Number or else String); an odd first argument is the object to extend. */
    private static JsonObject obj(Object... kv) {
        int i = kv.length % 2;
        JsonObject o = i == 1 ? (JsonObject) kv[0] : new JsonObject();
        for (; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement e ? e : v instanceof Number n ? new JsonPrimitive(n)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- TMDB (api.themoviedb.org/3/), served under /tmdb/3/ from the catalogue's "tmdb" ----

    private static final String TMDB = "/tmdb/3/";

    /**
     * TMDB's answer from the catalogue's {@code tmdb} ({@code movie} and {@code tv} entries): {@code search/tv?query=}
     * (shows whose name contains the query, any case) and {@code movie/<id>/credits}, {@code tv/<id>/credits} (the
     * cast); null for anything else.
     */
    private JsonElement tmdb(String path, Map<String, String> p) {
        // No API key or bearer token is checked here, while TMDB answers 401 to a request without
        // a valid key.
        JsonObject tmdb = catalogue.getAsJsonObject("tmdb");
        if (path.equals("search/tv")) {
            String query = p.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            JsonArray results = new JsonArray();
            for (JsonElement show : tmdb.getAsJsonArray("tv")) {
                if (query.isEmpty() || !str(show, "name").toLowerCase(Locale.ROOT).contains(query)) continue;
                // Each result here holds only id, name and original_name, while TMDB's search
                // results also carry fields such as overview, poster_path and first_air_date.
                results.add(obj("id", show.getAsJsonObject().get("id"), "name", str(show, "name"),
                        "original_name", str(show, "original_name")));
            }
            // Every match comes on one page here, with total_pages fixed at 1 and any page
            // parameter ignored, while TMDB splits search results into pages of 20.
            return obj("page", 1, "results", results, "total_results", results.size(), "total_pages", 1);
        }
        String[] parts = path.split("/");
        if (parts.length != 3 || !(parts[0].equals("movie") || parts[0].equals("tv")) || !parts[2].equals("credits")) return null;
        for (JsonElement e : tmdb.getAsJsonArray(parts[0])) {
            // Only id and cast are returned here, while TMDB's credits answer also has a crew
            // array.
            if (str(e, "id").equals(parts[1])) return obj("id", e.getAsJsonObject().get("id"), "cast", e.getAsJsonObject().get("cast").deepCopy());
        }
        // An unknown id gives null, and handle turns that into a 404 with an empty body, while
        // TMDB's 404 carries a JSON error body.
        return null;
    }

    // The User-Agent of the last request
    private volatile String lastUserAgent;

    public String lastUserAgent() { return lastUserAgent; }

    // The SBP panel (Profile's announcements), served under /sbp/ from the catalogue's "sbp"
    private static final String SBP = "/sbp/";

    /** The base the app's AppConst.SBP_PANEL_BASE_URL is pointed at. */
    public String sbpUrl() { return url() + SBP; }

    /** The announcements for the app's keys (a, s and sc = md5 of a*salt*r*d); an error answer otherwise. */
    private JsonElement sbp(Map<String, String> p) {
        JsonObject sbp = catalogue.getAsJsonObject("sbp");
        String a = p.getOrDefault("a", ""), sc = md5(a + "*" + str(sbp, "salt") + "*" + p.get("r") + "*" + p.get("d"));
        if (!a.equals(str(sbp, "api_username")) || !p.getOrDefault("s", "").equals(str(sbp, "api_password"))
                || !sc.equals(p.get("sc")) || !"getAnnouncements".equals(p.get("action"))) {
            return obj("result", "error", "message", "Invalid request");
        }
        return obj("result", "success", "data", sbp.getAsJsonArray("announcements").deepCopy());
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

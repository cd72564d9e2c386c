/*
 * Stand-in for an Xtream-style IPTV panel, which can't be had here: its player_api.php (the login
 * reply with user_info and server_info, and the get_* actions for categories, channels, movies,
 * series and series info) and its stream paths /live/U/P/ID.ts, /movie/U/P/ID.EXT and
 * /series/U/P/ID.EXT. Users, categories, channels, movies, series and episodes come from
 * stubs/iptv-data.json (read from the working directory, the project root); "{base}" in it
 * becomes this server's base url. Every stream is the same 1 s WAV tone made in memory.
 * Alone: java -cp "target/classes:<class path>" iptvserver.IptvServer PORT
 */
package iptvserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers panel API queries and stream requests from one JSON catalogue over HTTP; both paths
 * check the given username and password against the same users list, and the catalogue is read in
 * the constructor, before start can be called.
 */
public class IptvServer {
    // A 1x1 PNG, served for every icon and cover url under /images/.
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final byte[] WAV = tone();

    private final HttpServer server;
    private final JSONObject data;

    public IptvServer(int port) throws IOException {
        // Binds to the loopback address only, so unlike a real panel it cannot be reached from
        // another machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        String text = new String(Files.readAllBytes(Paths.get("stubs/iptv-data.json")), StandardCharsets.UTF_8);
        try {
            data = new JSONObject(text.replace("{base}", getBaseUrl()));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        server.createContext("/player_api.php", this::api);
        server.createContext("/live/", this::stream);
        server.createContext("/movie/", this::stream);
        server.createContext("/series/", this::stream);
        server.createContext("/images/", exchange -> send(exchange, 200, "image/png", PNG));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public static void main(String[] args) throws IOException {
        IptvServer server = new IptvServer(Integer.parseInt(args[0]));
        server.start();
        System.out.println("IPTV stand-in server at " + server.getBaseUrl());
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Object reply;
        try {
            JSONObject user = user(query.get("username"), query.get("password"));
            String action = query.get("action");
            if (user == null) {
                // What such panels answer for a wrong password or an unknown user, with or without an action.
                reply = new JSONObject().put("user_info", new JSONObject().put("auth", 0));
            } else if (action == null) {
                reply = login(user);
            } else {
                reply = action(action, query);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject user(String username, String password) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("username").equals(username) && user.getString("password").equals(password)) {
                return user;
            }
        }
        return null;
    }

    private JSONObject login(JSONObject user) throws JSONException {
        JSONObject userInfo = new JSONObject(user.toString())
                .put("message", "").put("auth", 1)
                .put("allowed_output_formats", new JSONArray().put("m3u8").put("ts"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        // server_info reports this process's loopback address and port and a fixed UTC zone, where
        // a real panel reports its own host, ports and configured zone.
        JSONObject serverInfo = new JSONObject().put("url", "127.0.0.1").put("port", String.valueOf(getPort()))
                .put("https_port", "").put("server_protocol", "http").put("rtmp_port", "")
                .put("timezone", "UTC").put("timestamp_now", now / 1000).put("time_now", format.format(new Date(now)));
        return new JSONObject().put("user_info", userInfo).put("server_info", serverInfo);
    }

    private Object action(String action, Map<String, String> query) throws JSONException {
        switch (action) {
            case "get_live_categories":
            case "get_live_streams":
            case "get_vod_categories":
            case "get_vod_streams":
            case "get_series_categories":
            case "get_series":
                // As on such panels, an empty or "0" category_id (the app's "All") filters nothing.
                String categoryId = query.get("category_id");
                JSONArray all = data.getJSONArray(action.substring("get_".length()));
                if (categoryId == null || categoryId.isEmpty() || categoryId.equals("0")) {
                    return all;
                }
                JSONArray some = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).getString("category_id").equals(categoryId)) {
                        some.put(all.getJSONObject(i));
                    }
                }
                return some;
            case "get_series_info":
                return seriesInfo(query.get("series_id"));
            default:
                // Any other action, including ones a real panel supports such as its EPG queries,
                // gets an empty array here.
                return new JSONArray();
        }
    }

    // Episodes grouped by season number, in the data file's order ("1" first); the app lists the first key's.
    private JSONObject seriesInfo(String seriesId) throws JSONException {
        JSONObject info = find(data.getJSONArray("series"), "series_id", seriesId);
        JSONObject episodes = info == null ? null : data.getJSONObject("episodes").optJSONObject(seriesId);
        if (info == null || episodes == null) {
            // An unknown series: empty lists, as such panels answer.
            return new JSONObject().put("seasons", new JSONArray()).put("info", new JSONArray())
                    .put("episodes", new JSONArray());
        }
        JSONArray seasons = new JSONArray();
        for (Iterator<String> keys = episodes.keys(); keys.hasNext(); ) {
            String season = keys.next();
            seasons.put(new JSONObject().put("season_number", Integer.parseInt(season))
                    .put("name", "Season " + season).put("episode_count", episodes.getJSONArray(season).length()));
        }
        return new JSONObject().put("seasons", seasons).put("info", info).put("episodes", episodes);
    }

    private static JSONObject find(JSONArray items, String key, String id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString(key).equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    // /live/U/P/ID.ts, /movie/U/P/ID.EXT or /series/U/P/ID.EXT: the tone for a known user and id, else 404.
    private void stream(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        boolean found;
        try {
            found = parts.length == 5 && user(parts[2], parts[3]) != null && hasStream(parts[1],
                    parts[4].contains(".") ? parts[4].substring(0, parts[4].lastIndexOf('.')) : parts[4]);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (!found) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=")) {
            // A real panel's /live/...ts path carries an MPEG-TS stream; here every kind and id
            // gets the same audio/wav bytes.
            send(exchange, 200, "audio/wav", WAV);
            return;
        }
        String[] bounds = range.substring("bytes=".length()).split("-", -1);
        int from = Integer.parseInt(bounds[0]);
        int to = bounds[1].isEmpty() ? WAV.length - 1 : Math.min(Integer.parseInt(bounds[1]), WAV.length - 1);
        if (from >= WAV.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + WAV.length);
            send(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + WAV.length);
        send(exchange, 206, "audio/wav", Arrays.copyOfRange(WAV, from, to + 1));
    }

    private boolean hasStream(String kind, String id) throws JSONException {
        if (kind.equals("live")) {
            return find(data.getJSONArray("live_streams"), "stream_id", id) != null;
        }
        if (kind.equals("movie")) {
            return find(data.getJSONArray("vod_streams"), "stream_id", id) != null;
        }
        JSONObject bySeries = data.getJSONObject("episodes");
        for (Iterator<String> series = bySeries.keys(); series.hasNext(); ) {
            JSONObject seasons = bySeries.getJSONObject(series.next());
            for (Iterator<String> season = seasons.keys(); season.hasNext(); ) {
                if (find(seasons.getJSONArray(season.next()), "id", id) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    // 1 s of a 440 Hz tone: 16-bit mono PCM at 8000 Hz in a WAV container.
    private static byte[] tone() {
        int rate = 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * rate).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * rate)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * rate);
        for (int i = 0; i < rate; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return wav.array();
    }
}

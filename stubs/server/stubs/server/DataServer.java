// Stand-in for the app's remote data hosts (weather-data, weather-search, beaches-api, airquality, messages, the
// Meteocat radar pages and tiles, and the tweet search used by the Twitter replacement). A JDK HTTP server on
// 127.0.0.1 that the app reaches through Java's standard proxy setting, so no URL in the code changes. Each answer
// is worked out from the request and the data in stubs/data, with dates laid out from the current time.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage: {@code DataServer server = new DataServer(); int port = server.start(); DataServer.useAsProxy(port);}
 * ... {@code server.stop(); DataServer.clearProxy();}
 */
public class DataServer {

    /** A reply: status, content type and body. */
    record Reply(int status, String contentType, byte[] body) {
    }

    /** One remote host: answers a path and its query at the given time. */
    interface Service {
        Reply answer(String path, Map<String, String> query, ZonedDateTime now) throws IOException;
    }

    private final Path dataDir;
    private final Map<String, Service> services = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    /** Data from the system property {@code stubs.data}, or else the {@code stubs/data} folder of the project. */
    public DataServer() throws IOException {
        this(findDataDir());
    }

    public DataServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        Radar radar = new Radar(readJson("radar.json"));
        AirQuality airQuality = new AirQuality(readJson("airquality.json"), dataDir.resolve("images/air"));
        Beaches beaches = new Beaches(readJson("beaches.json"), dataDir.resolve("images/beaches"));
        Weather weather = new Weather(readJson("places.json"), readJson("stations.json"), readJson("textForecast.json"),
                readJson("pollen.json"), radar, airQuality, beaches);
        services.put("weather-data.example", weather::answerData);
        services.put("weather-search.example", weather::answerSearch);
        services.put("beaches-api.example", beaches::answer);
        services.put("airquality.example", airQuality::answer);
        services.put("messages.example", new Messages(readJson("messages.json"))::answer);
        services.put("m.meteo.cat", radar::answerPage);
        services.put("static-m.meteo.cat", radar::answerTile);
        services.put("api.twitter.example", new Tweets(readJson("tweets.json"))::answer);
    }

    /** Starts on 127.0.0.1 at a free port and returns the port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "data-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return getPort();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Points Java's standard HTTP proxy setting (read by OkHttp and HttpURLConnection) at the server. */
    public static void useAsProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the server alone, as a proxy for curl or a browser: prints the port and waits. */
    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                String header = exchange.getRequestHeaders().getFirst("Host");
                host = header == null ? "" : header.replaceFirst(":\\d+$", "");
            }
            Service service = services.get(host.toLowerCase());
            if (!"GET".equals(exchange.getRequestMethod())) {
                reply = error(405, "Only GET is served");
            } else if (service == null) {
                reply = error(404, "Unknown host " + host);
            } else {
                reply = service.answer(uri.getPath(), parseQuery(uri.getRawQuery()), ZonedDateTime.now(ZoneId.systemDefault()));
            }
        } catch (RuntimeException e) {
            reply = error(500, "Server error: " + e);
        }
        if (Boolean.getBoolean("stubs.server.log")) {
            System.err.println("[data-server] " + exchange.getRequestURI() + " -> " + reply.status());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private JsonObject readJson(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataDir.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Path findDataDir() {
        String property = System.getProperty("stubs.data");
        if (property != null) {
            return Paths.get(property);
        }
        for (Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.exists(dir.resolve("stubs/data/places.json"))) {
                return dir.resolve("stubs/data");
            }
        }
        throw new IllegalStateException("No stubs/data folder above " + System.getProperty("user.dir") + " (set -Dstubs.data)");
    }

    // ---- helpers shared by the services ----

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(JsonElement body) {
        return json(200, body);
    }

    /** The answer the app's parsers read as a failure: {"error": message}. */
    static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return json(status, body);
    }

    static Reply html(String text) {
        return new Reply(200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Reply png(byte[] bytes) {
        return new Reply(200, "image/png", bytes);
    }

    /** A PNG from an image folder of the data, or 404; the name may hold no path. */
    static Reply imageFile(Path folder, String name) throws IOException {
        Path file = folder.resolve(name);
        if (!name.matches("[A-Za-z0-9._-]+\\.png") || !Files.isRegularFile(file)) {
            return error(404, "No image " + name);
        }
        try (InputStream in = Files.newInputStream(file)) {
            return png(in.readAllBytes());
        }
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** "lat,lng" as two doubles, or null. */
    static double[] parseLatLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static final DateTimeFormatter ISO_OFFSET = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
}

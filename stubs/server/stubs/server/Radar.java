// Stand-in for the Meteocat radar: the m.meteo.cat/temps-actual page (times of the radar frames of the last hour)
// and the static-m.meteo.cat/tiles/radar/... zoom-7 tiles, drawn for the requested frame time and tile from the
// rain cells in stubs/data/radar.json. The forecast's nearestRain is worked out from the same cells.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import static stubs.server.DataServer.Reply;
import static stubs.server.DataServer.distanceKm;
import static stubs.server.DataServer.error;
import static stubs.server.DataServer.html;
import static stubs.server.DataServer.png;

final class Radar {

    /** A rain cell: centre, radius and drift. */
    record Cell(double lat, double lng, double radiusKm, double speedKmh, double heading) {
    }

    private static final Pattern TILE = Pattern.compile(
            "/tiles/radar/(\\d{4})/(\\d{2})/(\\d{2})/(\\d{2})/(\\d{2})/(\\d{2})/000/000/(\\d{3})/000/000/(\\d{3})\\.png");
    private static final DateTimeFormatter PAGE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm'Z'").withZone(ZoneOffset.UTC);
    private static final int ZOOM = 7;
    /** Frames older than this are no longer on the server. */
    private static final long KEPT_MILLIS = 3 * 3600_000L;
    /** The cells drift back and forth over this period around their centre. */
    private static final long DRIFT_PERIOD_MILLIS = 6 * 3600_000L;
    private static final double NEAR_RAIN_KM = 100;

    private final double south, west, north, east;
    private final long frameMillis;
    private final List<Cell> cells = new ArrayList<>();

    Radar(JsonObject json) {
        JsonObject coverage = json.getAsJsonObject("coverage");
        south = coverage.get("south").getAsDouble();
        west = coverage.get("west").getAsDouble();
        north = coverage.get("north").getAsDouble();
        east = coverage.get("east").getAsDouble();
        frameMillis = json.get("frameMinutes").getAsLong() * 60_000L;
        for (JsonElement element : json.getAsJsonArray("cells")) {
            JsonObject c = element.getAsJsonObject();
            JsonArray center = c.getAsJsonArray("center");
            cells.add(new Cell(center.get(0).getAsDouble(), center.get(1).getAsDouble(), c.get("radiusKm").getAsDouble(),
                    c.get("speedKmh").getAsDouble(), c.get("heading").getAsDouble()));
        }
    }

    /** The newest frame: the current time down to a whole frame step. */
    private long newestFrame(ZonedDateTime now) {
        long millis = now.toInstant().toEpochMilli();
        return millis - Math.floorMod(millis, frameMillis);
    }

    /** Where a cell is at a time: [lat, lng]. */
    private double[] position(Cell cell, long millis) {
        double hours = (Math.floorMod(millis, DRIFT_PERIOD_MILLIS) - DRIFT_PERIOD_MILLIS / 2.0) / 3600_000.0;
        double km = cell.speedKmh() * hours;
        double lat = cell.lat() + km * Math.cos(Math.toRadians(cell.heading())) / 111.32;
        double lng = cell.lng() + km * Math.sin(Math.toRadians(cell.heading())) / (111.32 * Math.cos(Math.toRadians(cell.lat())));
        return new double[]{lat, lng};
    }

    // ---- m.meteo.cat ----

    Reply answerPage(String path, Map<String, String> query, ZonedDateTime now) {
        if (!path.equals("/temps-actual")) {
            return error(404, "Unknown path " + path);
        }
        long last = newestFrame(now);
        String first = PAGE_TIME.format(Instant.ofEpochMilli(last - 3600_000L));
        return html("<html><body><script>\n$(function(){ Meteocat.tempsActual.init({lang:'ca'}, '" + first + "', '"
                + PAGE_TIME.format(Instant.ofEpochMilli(last)) + "'); });\n</script></body></html>\n");
    }

    // ---- static-m.meteo.cat ----

    Reply answerTile(String path, Map<String, String> query, ZonedDateTime now) throws IOException {
        Matcher m = TILE.matcher(path);
        if (!m.matches()) {
            return error(404, "Unknown path " + path);
        }
        int zoom = Integer.parseInt(m.group(6));
        int x = Integer.parseInt(m.group(7));
        int yTms = Integer.parseInt(m.group(8));
        long time;
        try {
            time = ZonedDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
                    Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), 0, 0, ZoneOffset.UTC).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return error(404, "No frame at " + path);
        }
        long newest = newestFrame(now);
        if (zoom != ZOOM || Math.floorMod(time, frameMillis) != 0 || time > newest || time < newest - KEPT_MILLIS) {
            return error(404, "No frame at " + path);
        }
        int tiles = 1 << ZOOM;
        int y = tiles - 1 - yTms;
        if (x >= tiles || y < 0 || tileLng(x + 1) < west || tileLng(x) > east || tileLat(y) < south || tileLat(y + 1) > north) {
            return error(404, "Tile outside the radar");
        }
        return png(drawTile(x, y, time));
    }

    private static double tileLng(int x) {
        return x * 360.0 / (1 << ZOOM) - 180;
    }

    private static double tileLat(int y) {
        double n = Math.PI - 2 * Math.PI * y / (1 << ZOOM);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /** Web-mercator world pixel of a point at zoom 7. */
    private static double[] worldPixel(double lat, double lng) {
        double size = 256.0 * (1 << ZOOM);
        double sin = Math.sin(Math.toRadians(lat));
        return new double[]{(lng + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    /** Radar colours from light rain to heavy rain (RGBA). */
    private static final int[] COLOURS = {0, 0x66CCFFB0, 0x33CC33C0, 0xFFEE00C8, 0xFF3300D0};

    private byte[] drawTile(int x, int y, long time) throws IOException {
        int[] level = new int[256 * 256];
        for (Cell cell : cells) {
            double[] position = position(cell, time);
            double[] center = worldPixel(position[0], position[1]);
            double metresPerPixel = 156543.03 * Math.cos(Math.toRadians(position[0])) / (1 << ZOOM);
            double radius = cell.radiusKm() * 1000 / metresPerPixel;
            for (int py = 0; py < 256; py++) {
                for (int px = 0; px < 256; px++) {
                    double dx = x * 256 + px + 0.5 - center[0];
                    double dy = y * 256 + py + 0.5 - center[1];
                    double edge = radius * (1 + 0.15 * Math.sin(3 * Math.atan2(dy, dx) + time / 600_000.0));
                    double d = Math.sqrt(dx * dx + dy * dy) / edge;
                    if (d < 1) {
                        int i = py * 256 + px;
                        level[i] = Math.max(level[i], 4 - (int) (d * 4));
                    }
                }
            }
        }
        int[] rgba = new int[level.length];
        for (int i = 0; i < level.length; i++) {
            rgba[i] = COLOURS[level[i]];
        }
        return encodePng(rgba, 256, 256);
    }

    /** A plain RGBA PNG. */
    static byte[] encodePng(int[] rgba, int width, int height) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw, new Deflater(9))) {
            byte[] row = new byte[1 + width * 4];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int p = rgba[y * width + x];
                    row[1 + x * 4] = (byte) (p >>> 24);
                    row[2 + x * 4] = (byte) (p >>> 16);
                    row[3 + x * 4] = (byte) (p >>> 8);
                    row[4 + x * 4] = (byte) p;
                }
                deflater.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerData = new DataOutputStream(header);
        headerData.writeInt(width);
        headerData.writeInt(height);
        headerData.write(new byte[]{8, 6, 0, 0, 0});
        chunk(data, "IHDR", header.toByteArray());
        chunk(data, "IDAT", raw.toByteArray());
        chunk(data, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        out.writeInt(body.length);
        out.write(typeBytes);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }

    // ---- for the forecast ----

    /** The rain nearest to a point on the newest frame, in the forecast's nearestRain format. */
    JsonObject nearestRain(double lat, double lng, ZonedDateTime now) {
        long frame = newestFrame(now);
        double bestKm = Double.MAX_VALUE;
        double[] bestPosition = null;
        for (Cell cell : cells) {
            double[] position = position(cell, frame);
            double km = Math.max(0, distanceKm(lat, lng, position[0], position[1]) - cell.radiusKm());
            if (km < bestKm) {
                bestKm = km;
                bestPosition = position;
            }
        }
        JsonObject rain = new JsonObject();
        rain.addProperty("correct", true);
        boolean found = bestPosition != null && bestKm <= NEAR_RAIN_KM;
        rain.addProperty("found", found);
        if (found) {
            rain.addProperty("distance", Math.round(bestKm));
            rain.add("location", Weather.latLng(Math.round(bestPosition[0] * 1000) / 1000.0, Math.round(bestPosition[1] * 1000) / 1000.0));
        }
        rain.addProperty("date", frame);
        return rain;
    }
}

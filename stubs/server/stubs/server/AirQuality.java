// Stand-in for the airquality.example service: the station map (airObservationMap), the readings of chosen
// stations (airObservation?codes=&type=icqa) and the station photos (img/), from stubs/data/airquality.json. The
// readings are worked out for the current time; the forecast carries those of the stations near a place.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Path;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.server.DataServer.Reply;
import static stubs.server.DataServer.distanceKm;
import static stubs.server.DataServer.error;
import static stubs.server.DataServer.imageFile;
import static stubs.server.DataServer.json;
import static stubs.server.DataServer.round1;

final class AirQuality {

    private static final String[] QUALITIES = {"GOOD", "REGULAR", "POOR"};

    private final List<JsonObject> stations = new ArrayList<>();
    private final Path images;

    AirQuality(JsonObject json, Path images) {
        for (JsonElement element : json.getAsJsonArray("stations")) {
            stations.add(element.getAsJsonObject());
        }
        this.images = images;
    }

    Reply answer(String path, Map<String, String> query, ZonedDateTime now) throws IOException {
        if (path.startsWith("/img/")) {
            return imageFile(images, path.substring("/img/".length()));
        }
        switch (path) {
            case "/airObservationMap": {
                JsonArray data = new JsonArray();
                for (JsonObject station : stations) {
                    JsonObject entry = new JsonObject();
                    entry.add("code", station.get("code"));
                    entry.add("type", station.get("type"));
                    entry.add("name", station.get("name"));
                    entry.add("location", station.get("location"));
                    entry.addProperty("date", readingTime(now));
                    entry.add("address", station.get("address"));
                    entry.addProperty("image", imageUrl(station));
                    entry.addProperty("quality", QUALITIES[worstLevel(station, now)]);
                    data.add(entry);
                }
                JsonObject root = new JsonObject();
                root.add("data", data);
                return json(root);
            }
            case "/airObservation": {
                String codes = query.get("codes");
                String type = query.get("type");
                if (codes == null || codes.isEmpty() || type == null) {
                    return error(400, "codes and type required");
                }
                List<JsonObject> chosen = new ArrayList<>();
                for (String code : codes.split(",")) {
                    stations.stream().filter(s -> s.get("code").getAsString().equals(code) && s.get("type").getAsString().equals(type))
                            .findFirst().ifPresent(chosen::add);
                }
                if (chosen.isEmpty()) {
                    return error(404, "Unknown stations " + codes);
                }
                JsonObject root = new JsonObject();
                root.add("data", quality(chosen, now));
                return json(root);
            }
            default:
                return error(404, "Unknown path " + path);
        }
    }

    /** The readings of the stations near a point (at most max, nearest first), or null when none is near. */
    JsonObject qualityNear(double lat, double lng, double maxKm, int max, ZonedDateTime now) {
        List<JsonObject> near = new ArrayList<>();
        stations.stream().filter(s -> km(s, lat, lng) <= maxKm).sorted(Comparator.comparingDouble(s -> km(s, lat, lng)))
                .limit(max).forEach(near::add);
        return near.isEmpty() ? null : quality(near, now);
    }

    private static double km(JsonObject station, double lat, double lng) {
        JsonArray location = station.getAsJsonArray("location");
        return distanceKm(lat, lng, location.get(1).getAsDouble(), location.get(0).getAsDouble());
    }

    /** The "data" object of airObservation: the worst quality and one observation per station. */
    private JsonObject quality(List<JsonObject> chosen, ZonedDateTime now) {
        JsonArray observations = new JsonArray();
        int worst = 0;
        for (JsonObject station : chosen) {
            int stationLevel = worstLevel(station, now);
            worst = Math.max(worst, stationLevel);
            JsonObject observation = new JsonObject();
            observation.add("code", station.get("code"));
            observation.add("type", station.get("type"));
            observation.addProperty("date", readingTime(now));
            JsonObject stationJson = new JsonObject();
            stationJson.add("name", station.get("name"));
            JsonObject location = new JsonObject();
            location.addProperty("type", "Point");
            location.add("coordinates", station.get("location"));
            stationJson.add("location", location);
            stationJson.add("address", station.get("address"));
            observation.add("station", stationJson);
            observation.addProperty("image", imageUrl(station));
            observation.addProperty("quality", QUALITIES[stationLevel]);
            JsonArray lectures = new JsonArray();
            for (JsonElement element : station.getAsJsonArray("lectures")) {
                JsonObject pollutant = element.getAsJsonObject();
                double value = value(pollutant, now);
                JsonObject lecture = new JsonObject();
                lecture.add("contaminant", pollutant.get("contaminant"));
                lecture.addProperty("quality", QUALITIES[level(pollutant, value)]);
                lecture.addProperty("value", value);
                lecture.add("unit", pollutant.get("unit"));
                lecture.add("lowMargin", pollutant.get("lowMargin"));
                lecture.add("regularMargin", pollutant.get("regularMargin"));
                lectures.add(lecture);
            }
            observation.add("lectures", lectures);
            observations.add(observation);
        }
        JsonObject data = new JsonObject();
        data.addProperty("quality", QUALITIES[worst]);
        data.add("observations", observations);
        return data;
    }

    /** Readings are published every 10 minutes. */
    private static long readingTime(ZonedDateTime now) {
        ZonedDateTime minute = now.truncatedTo(ChronoUnit.MINUTES);
        return minute.minusMinutes(minute.getMinute() % 10).toInstant().toEpochMilli();
    }

    /** A reading: the typical value, higher by day than at night. */
    private static double value(JsonObject pollutant, ZonedDateTime now) {
        return round1(pollutant.get("base").getAsDouble() * (1 + 0.25 * Math.sin(2 * Math.PI * (now.getHour() - 8) / 24)));
    }

    private static int level(JsonObject pollutant, double value) {
        return value <= pollutant.get("lowMargin").getAsDouble() ? 0 : value <= pollutant.get("regularMargin").getAsDouble() ? 1 : 2;
    }

    private static int worstLevel(JsonObject station, ZonedDateTime now) {
        int worst = 0;
        for (JsonElement element : station.getAsJsonArray("lectures")) {
            worst = Math.max(worst, level(element.getAsJsonObject(), value(element.getAsJsonObject(), now)));
        }
        return worst;
    }

    private static String imageUrl(JsonObject station) {
        return "http://airquality.example:5555/img/" + station.get("code").getAsString() + ".png";
    }
}

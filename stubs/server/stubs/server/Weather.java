// Stand-in for the weather-data.example (forecast, observation, text forecast) and weather-search.example (place
// and station search) services. Every forecast and reading is worked out from the compact climate of the places in
// stubs/data/places.json, laid out from the current time in the JVM's time zone (the device's zone).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.server.DataServer.Reply;
import static stubs.server.DataServer.distanceKm;
import static stubs.server.DataServer.error;
import static stubs.server.DataServer.json;
import static stubs.server.DataServer.parseLatLng;
import static stubs.server.DataServer.round1;

final class Weather {

    /** A place's climate: mean temperature, day-night range, humidity, wind, pressure, midday UV, snow level, icons of the days. */
    record Climate(double temp, double range, double humidity, double wind, double windAzimuth, double pressure,
                   int uv, double snowLevel, String[] days) {
    }

    record Place(String key, String name, double lat, double lng, int altitude, Climate climate) {
    }

    record Station(JsonObject json, String key, double lat, double lng, int altitude) {
    }

    private static final double FORECAST_RADIUS_KM = 150;
    private static final double NEAR_PLACES_KM = 100;
    private static final double NEAR_STATIONS_KM = 60;
    private static final double AIR_STATIONS_KM = 15;
    private static final double POLLEN_KM = 100;

    private final List<Place> places = new ArrayList<>();
    private final List<Station> stations = new ArrayList<>();
    private final JsonObject textForecasts;
    private final JsonArray pollenStations;
    private final Radar radar;
    private final AirQuality airQuality;
    private final Beaches beaches;

    Weather(JsonObject placesJson, JsonObject stationsJson, JsonObject textForecasts, JsonObject pollenJson,
            Radar radar, AirQuality airQuality, Beaches beaches) {
        for (JsonElement element : placesJson.getAsJsonArray("places")) {
            JsonObject p = element.getAsJsonObject();
            JsonObject c = p.getAsJsonObject("climate");
            JsonArray daysJson = c.getAsJsonArray("days");
            String[] days = new String[daysJson.size()];
            for (int i = 0; i < days.length; i++) {
                days[i] = daysJson.get(i).getAsString();
            }
            Climate climate = new Climate(c.get("temp").getAsDouble(), c.get("range").getAsDouble(), c.get("humidity").getAsDouble(),
                    c.get("wind").getAsDouble(), c.get("windAzimuth").getAsDouble(), c.get("pressure").getAsDouble(),
                    c.get("uv").getAsInt(), c.get("snowLevel").getAsDouble(), days);
            JsonArray location = p.getAsJsonArray("location");
            places.add(new Place(p.get("key").getAsString(), p.get("name").getAsString(), location.get(0).getAsDouble(),
                    location.get(1).getAsDouble(), p.get("altitude").getAsInt(), climate));
        }
        for (JsonElement element : stationsJson.getAsJsonArray("stations")) {
            JsonObject s = element.getAsJsonObject();
            JsonArray location = s.getAsJsonArray("location");
            stations.add(new Station(s, s.get("key").getAsString(), location.get(0).getAsDouble(), location.get(1).getAsDouble(),
                    s.get("altitude").getAsInt()));
        }
        this.textForecasts = textForecasts;
        this.pollenStations = pollenJson.getAsJsonArray("stations");
        this.radar = radar;
        this.airQuality = airQuality;
        this.beaches = beaches;
    }

    // ---- weather-data.example ----

    Reply answerData(String path, Map<String, String> query, ZonedDateTime now) {
        switch (path) {
            case "/forecast": {
                Place place;
                if (query.containsKey("key")) {
                    place = places.stream().filter(p -> p.key().equals(query.get("key"))).findFirst().orElse(null);
                    if (place == null) {
                        return error(404, "Unknown place " + query.get("key"));
                    }
                } else if (query.containsKey("location")) {
                    double[] latLng = parseLatLng(query.get("location"));
                    if (latLng == null) {
                        return error(400, "Bad location " + query.get("location"));
                    }
                    place = nearest(places, latLng[0], latLng[1], Place::lat, Place::lng);
                    if (distanceKm(latLng[0], latLng[1], place.lat(), place.lng()) > FORECAST_RADIUS_KM) {
                        return json(errorBody("No forecast for this location"));
                    }
                } else {
                    return error(400, "key or location required");
                }
                return json(forecast(place, now));
            }
            case "/observation": {
                Station station = stations.stream().filter(s -> s.key().equals(query.get("key"))).findFirst().orElse(null);
                if (station == null) {
                    return error(404, "Unknown station " + query.get("key"));
                }
                JsonObject root = station.json().deepCopy();
                root.add("observation", observation(station, observationTime(now)));
                root.add("previous", previousObservations(station, now));
                return json(root);
            }
            case "/textForecast": {
                String source = query.get("source");
                if (source == null || !textForecasts.has(source) || source.startsWith("_")) {
                    return error(404, "Unknown text forecast source " + source);
                }
                return json(textForecast(source, now));
            }
            default:
                return error(404, "Unknown path " + path);
        }
    }

    private static JsonObject errorBody(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return body;
    }

    private JsonObject forecast(Place place, ZonedDateTime now) {
        JsonObject root = new JsonObject();
        root.addProperty("key", place.key());
        root.addProperty("name", place.name());
        root.add("location", latLng(place.lat(), place.lng()));

        JsonObject forecast = new JsonObject();
        forecast.addProperty("pubDate", millis(now.truncatedTo(ChronoUnit.HOURS)));
        LocalDate today = now.toLocalDate();

        JsonArray daily = new JsonArray();
        for (int d = 0; d < 7; d++) {
            daily.add(periodLine(place, today.plusDays(d).atStartOfDay(now.getZone()), today.plusDays(d + 1).atStartOfDay(now.getZone()), today));
        }
        forecast.add("daily", daily);

        // 12-hour lines 6-18 and 18-6, from yesterday evening (covering now) on.
        JsonArray by12hour = new JsonArray();
        LocalDate yesterday = today.minusDays(1);
        for (int i = 0; i < 16; i++) {
            LocalDate startDay = yesterday.plusDays((i + 1) / 2);
            boolean night = i % 2 == 0;
            ZonedDateTime start = startDay.atTime(night ? 18 : 6, 0).atZone(now.getZone());
            ZonedDateTime end = night ? startDay.plusDays(1).atTime(6, 0).atZone(now.getZone()) : startDay.atTime(18, 0).atZone(now.getZone());
            by12hour.add(periodLine(place, start, end, today));
        }
        forecast.add("by12hour", by12hour);

        // Hourly lines from the current hour on.
        JsonArray hourly = new JsonArray();
        ZonedDateTime hour = now.truncatedTo(ChronoUnit.HOURS);
        for (int i = 0; i < 49; i++) {
            hourly.add(hourlyLine(place, hour.plusHours(i), today));
        }
        forecast.add("hourly", hourly);
        root.add("forecast", forecast);

        Station station = nearest(stations, place.lat(), place.lng(), Station::lat, Station::lng);
        JsonObject current = station.json().deepCopy();
        current.add("observation", observation(station, observationTime(now)));
        root.add("current", current);
        root.add("previous", previousObservations(station, now));

        root.add("nearestRain", radar.nearestRain(place.lat(), place.lng(), now));

        JsonObject air = airQuality.qualityNear(place.lat(), place.lng(), AIR_STATIONS_KM, 2, now);
        if (air != null) {
            root.add("airQuality", air);
        }
        JsonObject pollen = pollenNear(place, now);
        if (pollen != null) {
            root.add("aereobiologia", pollen);
        }
        root.add("beaches", beaches.codesOfTown(place.key()));
        return root;
    }

    // ---- the weather model ----

    private static int dayIndex(ZonedDateTime time, LocalDate today) {
        return (int) ChronoUnit.DAYS.between(today, time.toLocalDate());
    }

    private static String dayIcon(Place place, int dayIndex) {
        String[] days = place.climate().days();
        return days[Math.floorMod(dayIndex, days.length)];
    }

    private static boolean isRainy(String icon) {
        int code = Integer.parseInt(icon);
        return code >= 23 && code <= 26 || code >= 33 && code <= 36 || code >= 51 && code <= 54;
    }

    private static int rainProbability(String icon) {
        int code = Integer.parseInt(icon);
        if (code <= 13 || code == 17) {
            return code == 13 ? 10 : 0;
        }
        if (code <= 16) {
            return 20;
        }
        return isRainy(icon) ? 80 : 50;
    }

    /** A deterministic shift of a day's mean temperature, -1.4 to +1.4. */
    private static double dayShift(Place place, int dayIndex) {
        return (Math.floorMod((place.key() + dayIndex).hashCode(), 5) - 2) * 0.7;
    }

    /** Hours of daylight, from a simple solar model for the place's longitude and the date. */
    private static boolean isNight(Place place, ZonedDateTime time) {
        double dayLength = 12 + 3 * Math.sin(2 * Math.PI * (time.getDayOfYear() - 80) / 365.0);
        double noon = 12 + time.getOffset().getTotalSeconds() / 3600.0 - place.lng() / 15;
        double hour = time.getHour() + time.getMinute() / 60.0;
        return hour < noon - dayLength / 2 || hour >= noon + dayLength / 2;
    }

    private static double dailyCycle(ZonedDateTime time) {
        double hour = time.getHour() + time.getMinute() / 60.0;
        return Math.cos(2 * Math.PI * (hour - 15) / 24);
    }

    private static double temperature(Place place, ZonedDateTime time, LocalDate today, int altitudeDelta) {
        int day = dayIndex(time, today);
        double mean = place.climate().temp() + dayShift(place, day) - (isRainy(dayIcon(place, day)) ? 2 : 0);
        return mean + place.climate().range() / 2 * dailyCycle(time) - 0.0065 * altitudeDelta;
    }

    private static double humidity(Place place, ZonedDateTime time, LocalDate today) {
        double value = place.climate().humidity() - 12 * dailyCycle(time) + (isRainy(dayIcon(place, dayIndex(time, today))) ? 15 : 0);
        return Math.max(15, Math.min(100, Math.round(value)));
    }

    private static double wind(Place place, ZonedDateTime time, LocalDate today) {
        double hour = time.getHour();
        return round1(place.climate().wind() * (1 + 0.35 * Math.sin(2 * Math.PI * (hour - 10) / 24))
                + Math.floorMod(dayIndex(time, today), 3) * 2);
    }

    private static double windAzimuth(Place place, ZonedDateTime time, LocalDate today) {
        return Math.floorMod(Math.round(place.climate().windAzimuth() + 25 * dayIndex(time, today)
                + 15 * Math.sin(time.getHour() / 4.0)), 360);
    }

    private static double pressure(Place place, ZonedDateTime time, LocalDate today) {
        int day = dayIndex(time, today);
        return round1(place.climate().pressure() + 2 * dayShift(place, day) - (isRainy(dayIcon(place, day)) ? 6 : 0)
                + 0.8 * Math.sin(2 * Math.PI * time.getHour() / 12));
    }

    private static int uv(Place place, ZonedDateTime time, LocalDate today) {
        if (isNight(place, time)) {
            return 0;
        }
        int maxUv = place.climate().uv() - (isRainy(dayIcon(place, dayIndex(time, today))) ? 1 : 0);
        double hour = time.getHour() + 0.5;
        return (int) Math.max(0, Math.round(maxUv * Math.sin(Math.PI * (hour - 7) / 12)));
    }

    private static double snowLevel(Place place, int dayIndex) {
        return place.climate().snowLevel() + 100 * Math.floorMod(dayIndex, 3);
    }

    private static double apparent(double temperature, double wind, double humidity) {
        return round1(temperature < 12 ? temperature - wind / 10 : temperature + (humidity - 60) * 0.03);
    }

    private static JsonObject hourlyLine(Place place, ZonedDateTime time, LocalDate today) {
        int day = dayIndex(time, today);
        String icon = dayIcon(place, day);
        double temperature = round1(temperature(place, time, today, 0));
        double wind = wind(place, time, today);
        double humidity = humidity(place, time, today);
        JsonObject line = new JsonObject();
        line.addProperty("date", millis(time));
        line.addProperty("icon", icon + (isNight(place, time) ? "n" : ""));
        line.addProperty("temperature", temperature);
        line.addProperty("apparentTemperature", apparent(temperature, wind, humidity));
        line.addProperty("humidity", humidity);
        line.addProperty("pressure", pressure(place, time, today));
        line.addProperty("rainProbability", rainProbability(icon));
        line.addProperty("windSpeed", wind);
        line.addProperty("windAzimuth", windAzimuth(place, time, today));
        line.addProperty("maxwindSpeed", round1(wind * 1.8));
        line.addProperty("uvLevel", uv(place, time, today));
        line.addProperty("snowLevel", snowLevel(place, day));
        line.addProperty("totalRain", isRainy(icon) ? round1(0.2 + 0.1 * Math.floorMod(time.getHour(), 5)) : 0.0);
        return line;
    }

    /** A line over a period (a day, or 12 hours): ranges sampled hour by hour. */
    private static JsonObject periodLine(Place place, ZonedDateTime start, ZonedDateTime end, LocalDate today) {
        int day = dayIndex(start, today);
        boolean night = start.getHour() >= 12;
        String icon = dayIcon(place, day);
        double maxTemp = -Double.MAX_VALUE, minTemp = Double.MAX_VALUE, maxApparent = -Double.MAX_VALUE, minApparent = Double.MAX_VALUE;
        double maxHumidity = 0, minHumidity = 100, wind = 0, maxUv = 0;
        int hours = 0;
        for (ZonedDateTime t = start; t.isBefore(end); t = t.plusHours(1)) {
            double temperature = temperature(place, t, today, 0);
            double humidity = humidity(place, t, today);
            double apparent = apparent(temperature, wind(place, t, today), humidity);
            maxTemp = Math.max(maxTemp, temperature);
            minTemp = Math.min(minTemp, temperature);
            maxApparent = Math.max(maxApparent, apparent);
            minApparent = Math.min(minApparent, apparent);
            maxHumidity = Math.max(maxHumidity, humidity);
            minHumidity = Math.min(minHumidity, humidity);
            wind += wind(place, t, today);
            maxUv = Math.max(maxUv, uv(place, t, today));
            hours++;
        }
        wind = round1(wind / hours);
        JsonObject line = new JsonObject();
        line.addProperty("startDate", millis(start));
        line.addProperty("endDate", millis(end));
        boolean wholeDay = ChronoUnit.HOURS.between(start, end) > 12;
        line.addProperty("icon", icon + (night && !wholeDay ? "n" : ""));
        line.addProperty("maxTemp", Math.round(maxTemp));
        line.addProperty("minTemp", Math.round(minTemp));
        line.addProperty("maxApparentTemperature", Math.round(maxApparent));
        line.addProperty("minApparentTemperature", Math.round(minApparent));
        line.addProperty("rainProbability", rainProbability(icon));
        line.addProperty("windSpeed", wind);
        line.addProperty("windAzimuth", windAzimuth(place, start.plusHours(6), today));
        line.addProperty("maxwindSpeed", round1(wind * 2));
        line.addProperty("uvLevel", (int) maxUv);
        line.addProperty("snowLevel", snowLevel(place, day));
        line.addProperty("minHumidity", minHumidity);
        line.addProperty("maxHumidity", maxHumidity);
        return line;
    }

    // ---- stations ----

    /** Readings are taken every 10 minutes; the latest is the current one. */
    private static ZonedDateTime observationTime(ZonedDateTime now) {
        ZonedDateTime minute = now.truncatedTo(ChronoUnit.MINUTES);
        return minute.minusMinutes(minute.getMinute() % 10);
    }

    private JsonObject observation(Station station, ZonedDateTime time) {
        Place place = nearest(places, station.lat(), station.lng(), Place::lat, Place::lng);
        LocalDate today = ZonedDateTime.now(time.getZone()).toLocalDate();
        // a station reads a little off the place's model, in its own way
        double offset = 0.6 * Math.sin(time.getHour() * 1.3 + station.key().hashCode() % 7);
        double temperature = round1(temperature(place, time, today, station.altitude() - place.altitude()) + offset);
        double wind = round1(wind(place, time, today) * 0.8);
        double humidity = humidity(place, time, today);
        JsonObject line = new JsonObject();
        line.addProperty("date", millis(time));
        line.addProperty("temperature", temperature);
        line.addProperty("apparentTemperature", apparent(temperature, wind, humidity));
        line.addProperty("humidity", humidity);
        line.addProperty("pressure", pressure(place, time, today));
        line.addProperty("windSpeed", wind);
        line.addProperty("windAzimuth", windAzimuth(place, time, today));
        line.addProperty("maxwindSpeed", round1(wind * 1.9));
        line.addProperty("totalRain", isRainy(dayIcon(place, dayIndex(time, today))) ? round1(0.2 + 0.1 * (time.getHour() % 4)) : 0.0);
        return line;
    }

    /** Hourly readings of the last 48 hours, oldest first. */
    private JsonObject previousObservations(Station station, ZonedDateTime now) {
        JsonArray observations = new JsonArray();
        ZonedDateTime hour = now.truncatedTo(ChronoUnit.HOURS);
        for (int i = 48; i >= 1; i--) {
            observations.add(observation(station, hour.minusHours(i)));
        }
        JsonObject previous = new JsonObject();
        previous.add("observations", observations);
        return previous;
    }

    // ---- text forecast and pollen ----

    private JsonObject textForecast(String source, ZonedDateTime now) {
        DateTimeFormatter dayFormat = DateTimeFormatter.ofPattern("yyyyMMdd");
        JsonArray days = new JsonArray();
        JsonArray sections = textForecasts.getAsJsonArray(source);
        for (int d = 0; d < sections.size(); d++) {
            JsonObject day = new JsonObject();
            day.add(now.toLocalDate().plusDays(d).format(dayFormat), sections.get(d));
            days.add(day);
        }
        JsonObject root = new JsonObject();
        root.addProperty("source", source);
        root.add("days", days);
        return root;
    }

    /** The nearest pollen station's block, for the current week. */
    private JsonObject pollenNear(Place place, ZonedDateTime now) {
        JsonObject best = null;
        double bestKm = POLLEN_KM;
        for (JsonElement element : pollenStations) {
            JsonArray coordinates = element.getAsJsonObject().getAsJsonObject("location").getAsJsonArray("coordinates");
            double km = distanceKm(place.lat(), place.lng(), coordinates.get(1).getAsDouble(), coordinates.get(0).getAsDouble());
            if (km <= bestKm) {
                bestKm = km;
                best = element.getAsJsonObject();
            }
        }
        if (best == null) {
            return null;
        }
        JsonObject pollen = best.deepCopy();
        ZonedDateTime weekStart = now.toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(now.getZone());
        pollen.addProperty("startDate", millis(weekStart));
        pollen.addProperty("endDate", millis(weekStart.plusDays(7)));
        return pollen;
    }

    // ---- weather-search.example ----

    Reply answerSearch(String path, Map<String, String> query, ZonedDateTime now) {
        switch (path) {
            case "/searchLocations": {
                List<Place> found;
                if (query.containsKey("search")) {
                    String wanted = normalize(query.get("search"));
                    found = new ArrayList<>();
                    if (!wanted.isEmpty()) {
                        places.stream().filter(p -> normalize(p.name()).contains(wanted))
                                .sorted(Comparator.comparing((Place p) -> !normalize(p.name()).startsWith(wanted)).thenComparing(Place::name))
                                .forEach(found::add);
                    }
                } else if (query.containsKey("near")) {
                    double[] latLng = parseLatLng(query.get("near"));
                    if (latLng == null) {
                        return error(400, "Bad near " + query.get("near"));
                    }
                    found = byDistance(places, latLng, NEAR_PLACES_KM, Place::lat, Place::lng);
                } else {
                    return error(400, "search or near required");
                }
                JsonArray data = new JsonArray();
                for (Place place : found) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("key", place.key());
                    entry.addProperty("name", place.name());
                    entry.add("location", latLng(place.lat(), place.lng()));
                    data.add(entry);
                }
                return json(dataObject(data));
            }
            case "/searchStations": {
                double[] latLng = parseLatLng(query.get("near"));
                if (latLng == null) {
                    return error(400, "Bad near " + query.get("near"));
                }
                JsonArray data = new JsonArray();
                for (Station station : byDistance(stations, latLng, NEAR_STATIONS_KM, Station::lat, Station::lng)) {
                    data.add(station.json().deepCopy());
                }
                return json(dataObject(data));
            }
            default:
                return error(404, "Unknown path " + path);
        }
    }

    private static JsonObject dataObject(JsonArray data) {
        JsonObject root = new JsonObject();
        root.add("data", data);
        return root;
    }

    private static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
    }

    // ---- small helpers ----

    interface Coordinate<T> {
        double of(T item);
    }

    static <T> T nearest(List<T> items, double lat, double lng, Coordinate<T> latOf, Coordinate<T> lngOf) {
        return items.stream().min(Comparator.comparingDouble(i -> distanceKm(lat, lng, latOf.of(i), lngOf.of(i)))).orElseThrow();
    }

    static <T> List<T> byDistance(List<T> items, double[] latLng, double maxKm, Coordinate<T> latOf, Coordinate<T> lngOf) {
        List<T> result = new ArrayList<>();
        items.stream()
                .filter(i -> distanceKm(latLng[0], latLng[1], latOf.of(i), lngOf.of(i)) <= maxKm)
                .sorted(Comparator.comparingDouble(i -> distanceKm(latLng[0], latLng[1], latOf.of(i), lngOf.of(i))))
                .limit(10)
                .forEach(result::add);
        return result;
    }

    static JsonArray latLng(double lat, double lng) {
        JsonArray array = new JsonArray();
        array.add(lat);
        array.add(lng);
        return array;
    }

    static long millis(ZonedDateTime time) {
        return time.toInstant().toEpochMilli();
    }
}

/*
 * Builds one Gson instance that writes nulls and carries hand-written JSON mappings for Calendar,
 * GregorianCalendar, Location and TimeZone, plus any caller-supplied adapters registered
 * afterwards. toJson and fromJson delegate to that instance, and fromJson turns Gson parse
 * failures into OperationException. The calendar mapping stores each field separately with the
 * zone ID. The location mapping writes every value next to has* flags that decide which optional
 * values are read back, and the time zone mapping uses the bare ID string.
 */
package cat.joanpujol.android.util;

import android.location.Location;

import cat.joanpujol.error.OperationException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Handle a GSON instance and the different type adapters required for automatically convert Java objects to JSON strings and viceversa
 *
 */
public class GSONManager {

    private Gson gson;

    /**
     * Create and configure the Gson instance
     * @param customAdapters List of custom adapters to be included in the Gson object
     */
    public GSONManager(List<GSONTypeAdapter> customAdapters) {

        GsonBuilder builder = new GsonBuilder();

        // Null fields are written as explicit JSON nulls instead of being omitted.
        builder.serializeNulls();

        // Registered under both types because registerTypeAdapter matches the exact declared type,
        // so a GregorianCalendar field would not use the Calendar entry.
        builder.registerTypeAdapter(Calendar.class, new GregorianCalendarTypeAdapter());
        builder.registerTypeAdapter(GregorianCalendar.class, new GregorianCalendarTypeAdapter());
        builder.registerTypeAdapter(Location.class, new LocationTypeAdapter());
        builder.registerTypeAdapter(TimeZone.class, new TimeZoneAdapter());

        // Custom adapters are registered after the built-in ones, and Gson gives later
        // registrations precedence, so a custom adapter for the same type replaces a default. A
        // null list throws here.
        for (GSONTypeAdapter adapter: customAdapters) {
            builder.registerTypeAdapter(adapter.getType(), adapter.getInstance());
        }

        gson = builder.create();
    }

    /**
     * Return the Gson instance
     *
     * @return Gson instance
     */
    public Gson getGson() {
        return gson;
    }

    /**
     * Convert a java object to a JSON String
     *
     * @param object Object to convert
     * @return A JSON String with the java object data
     */
    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public String toJson(Object value, Type type) {
        return gson.toJson(value, type);
    }

    /**
     * Convert a JSON string to its associated java object
     *
     * @param json JSON string to convert into java object
     * @param typeOfT Class of the returned java object
     * @return Java object with data from JSON string
     */
    public <T> T fromJson(String json, Type typeOfT) throws OperationException {
        try {
            // Only JsonParseException and its subclasses, such as JsonSyntaxException, are
            // wrapped; a null json string returns null.
            return gson.fromJson(json, typeOfT);
        } catch (JsonParseException e) {
            throw new OperationException("Error parsing data", e);
        }
    }

    /**
     * TypeAdapter for GregorianCalendar objects
     *
     */
    private class GregorianCalendarTypeAdapter implements JsonSerializer<Calendar>, JsonDeserializer<Calendar> {

        @Override
        public JsonElement serialize(Calendar src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            object.addProperty("year", src.get(Calendar.YEAR));
            // MONTH is the zero-based Calendar value, so January is written as 0, and deserialize
            // passes it straight back.
            object.addProperty("month", src.get(Calendar.MONTH));
            object.addProperty("dayOfMonth", src.get(Calendar.DAY_OF_MONTH));
            object.addProperty("hourOfDay", src.get(Calendar.HOUR_OF_DAY));
            object.addProperty("minute", src.get(Calendar.MINUTE));
            object.addProperty("second", src.get(Calendar.SECOND));
            object.addProperty("millisecond", src.get(Calendar.MILLISECOND));
            object.addProperty("timezone", src.getTimeZone().getID());
            return object;
        }

        @Override
        public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = json.getAsJsonObject();
            int year = object.get("year").getAsInt();
            int month = object.get("month").getAsInt();
            int dayOfMonth = object.get("dayOfMonth").getAsInt();
            int hourOfDay = object.get("hourOfDay").getAsInt();
            int minute = object.get("minute").getAsInt();
            int second = object.get("second").getAsInt();
            int millisecond = object.get("millisecond").getAsInt();
            Calendar calendar;
            if (object.has("timezone")) {
                // JSON without a timezone property is read in the device's default zone; an
                // unknown ID gives GMT, following TimeZone.getTimeZone.
                calendar = Calendar.getInstance(TimeZone.getTimeZone(object.get("timezone").getAsString()));
            } else {
                calendar = Calendar.getInstance();
            }
            // Fields are set one by one on a calendar seeded with the current time, and each field
            // down to the millisecond is overwritten. All seven keys must be present, or get
            // returns null and getAsInt fails.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            calendar.set(Calendar.MILLISECOND, millisecond);
            return calendar;
        }
    }

    /**
     * TypeAdapter for Location objects
     *
     */
    private class LocationTypeAdapter implements JsonSerializer<Location>, JsonDeserializer<Location> {

        @Override
        public Location deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = json.getAsJsonObject();
            Location location = new Location(object.get("provider").getAsString());
            location.setTime(object.get("time").getAsLong());
            location.setLatitude(object.get("latitude").getAsDouble());
            location.setLongitude(object.get("longitude").getAsDouble());
            // isPresent treats a missing has* flag as true, so JSON without flags still reads
            // every optional value. A false flag skips that value, leaving the Location without
            // it.
            if (isPresent(object, "hasAltitude")) {
                location.setAltitude(object.get("altitude").getAsDouble());
            }
            if (isPresent(object, "hasSpeed")) {
                location.setSpeed(object.get("speed").getAsFloat());
            }
            if (isPresent(object, "hasBearing")) {
                location.setBearing(object.get("bearing").getAsFloat());
            }
            if (isPresent(object, "hasAccuracy")) {
                location.setAccuracy(object.get("accuracy").getAsFloat());
            }

            return location;
        }

        private boolean isPresent(JsonObject object, String flag) {
            return !object.has(flag) || object.get(flag).getAsBoolean();
        }

        @Override
        public JsonElement serialize(Location src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            object.addProperty("provider", src.getProvider());
            object.addProperty("time", src.getTime());
            object.addProperty("latitude", src.getLatitude());
            object.addProperty("longitude", src.getLongitude());
            // Each optional value is written even when unset, paired with its has* flag, so
            // deserialize can tell a real 0 from an absent value.
            object.addProperty("hasAltitude", src.hasAltitude());
            object.addProperty("altitude", src.getAltitude());
            object.addProperty("hasSpeed", src.hasSpeed());
            object.addProperty("speed", src.getSpeed());
            object.addProperty("hasBearing", src.hasBearing());
            object.addProperty("bearing", src.getBearing());
            object.addProperty("hasAccuracy", src.hasAccuracy());
            object.addProperty("accuracy", src.getAccuracy());
            return object;
        }
    }

    /**
     * TypeAdapter for TimeZone objects
     *
     */
    private class TimeZoneAdapter implements JsonSerializer<TimeZone>, JsonDeserializer<TimeZone> {

        @Override
        public TimeZone deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The reverse of serialize: the JSON holds only the bare zone ID string.
            return TimeZone.getTimeZone(json.getAsString());
        }

        @Override
        public JsonElement serialize(TimeZone src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getID());
        }
    }

    /**
     * Class to definition customized type adapters for Gson elements<br>
     * Used by {@link GSONManager} to create the Gson object and so use an adapter for serialize and deserialize specific objects
     */
    public static class GSONTypeAdapter {
        /**
         * The type to register and the adapter object handed to GsonBuilder; the object must be a
         * kind registerTypeAdapter accepts, such as a JsonSerializer, JsonDeserializer,
         * InstanceCreator or TypeAdapter.
         */
        private Class<?> type;
        private Object instance;

        public Object getInstance() {
            return instance;
        }

        public Class<?> getType() {
            return type;
        }
    }
}

/*
 * Turns the JSON text of a weather service response into MSForecast and MSObservation beans.
 * parseForecast and parseObservation read the whole reader into a string and parse it with Gson.
 * They pass the root object to buildForecast or buildObservation, and on failure they log the raw
 * text through LeaveTrace and throw an ExternalDataParsingError. Every dated forecast or
 * observation line goes through parseForecastLine, which relies on the instance's single Calendar.
 * The nearestRain, airQuality, aereobiologia and beaches blocks are read after the core forecast,
 * and the last three run inside their own try so their failures are only logged.
 */
package cat.joanpujol.eltemps.android.cat.data.parsers;

import cat.joanpujol.android.util.CalendarUtils;
import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.android.util.LeaveTrace;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.aereobiologia.AereobiologiaParser;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityParser;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAereobiologia;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;
import cat.joanpujol.eltemps.android.cat.data.beans.MSObservation;
import cat.joanpujol.eltemps.android.cat.data.beans.MSStationInfo;
import cat.joanpujol.eltemps.android.cat.data.beans.MSWeatherType;
import cat.joanpujol.eltemps.android.cat.data.beans.MSWindDirection;
import cat.joanpujol.eltemps.android.cat.data.beans.NearestRain;
import cat.joanpujol.error.ExternalDataParsingError;
import cat.joanpujol.error.OperationException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

public class MSForecastParser {

    /**
     * Nearest rain data older than this limit, 30 minutes or 1,800,000 ms, is kept but marked not
     * correct by parseNearestRain.
     */
    private long maxRainAgeMillis = TimeUnit.MINUTES.toMillis(30); // 30 min
    /**
     * An aereobiologia block whose end date is older than this limit, 10 days or 864,000,000 ms,
     * is dropped by parseAereobiologia.
     */
    private long maxAereobiologiaAgeMillis = TimeUnit.DAYS.toMillis(10); // 10 days

    /**
     * Scratch calendar that parseForecastLine resets from each line's dates to read hours in the
     * default time zone. Because this state is shared, one parser instance must not parse on two
     * threads at once.
     */
    private Calendar calendar = Calendar.getInstance();

    public MSForecastParser() {
    }

    /**
     * Reads the airQuality object and hands it to AirQualityParser. Any exception is only logged,
     * and the forecast's air quality is then left unset.
     */
    private void parseAirQuality (JsonObject forecastJson, MSForecast msForecast) {
        try {
            JsonObject qualityJson = forecastJson.getAsJsonObject("airQuality");
            msForecast.setAirQuality(new AirQualityParser().parseQualityObject(qualityJson));
        } catch (Exception e) {
            Timber.e(e, "Error parsing air quality");
        }
    }

    /**
     * Appends each element of the optional beaches array, as a string, to the forecast's beach
     * code list. A missing array adds nothing. If an element fails to convert, the codes appended
     * before it stay and the error is only logged.
     */
    private void parseBeaches (JsonObject forecastJson, MSForecast msForecast) {
        try {
            JsonArray beachesJson = forecastJson.getAsJsonArray("beaches");
            if (beachesJson != null) {
                for (JsonElement beachJson : beachesJson) {
                    msForecast.getBeachCodes().add(beachJson.getAsString());
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error parsing beach codes");
        }
    }

    /**
     * Unlike the other extra blocks, this runs outside a try. A nearestRain object that lacks
     * correct or found therefore makes buildForecast, and so parseForecast, fail; distance and
     * date are optional.
     */
    private void parseNearestRain (JsonObject forecastJson, MSForecast msForecast) {
        // parse nearest rain
        JsonObject nearestRainJson = forecastJson.getAsJsonObject("nearestRain");
        if (nearestRainJson != null) {
            NearestRain nearestRain = new NearestRain();
            msForecast.setNearestRain(nearestRain);

            nearestRain.setCorrect(nearestRainJson.get("correct").getAsBoolean());
            nearestRain.setFound(nearestRainJson.get("found").getAsBoolean());
            if (nearestRainJson.get("distance") != null)
                nearestRain.setDistance(nearestRainJson.get("distance").getAsInt());

            if (nearestRainJson.get("location") != null) {
                double latitude = nearestRainJson.getAsJsonArray("location").get(0).getAsDouble();
                double longitude = nearestRainJson.getAsJsonArray("location").get(1).getAsDouble();
            }

            if (nearestRainJson.get("date") != null) {
                Date date = new Date(nearestRainJson.get("date").getAsLong());
                nearestRain.setDate(date);
                // A stale reading keeps its date, but its correct flag is forced to false,
                // overriding the value from the JSON. For example, a date 45 minutes old exceeds
                // the 30 minute limit.
                if (DateUtils.isOlderThan(date, maxRainAgeMillis)) {
                    Timber.e("Ignoring nearest rain data because is olther than %dms", maxRainAgeMillis);
                    nearestRain.setCorrect(false);
                }
            }
        }
    }

    /**
     * Parses a full forecast response. The reader is drained to text first so the raw body can be
     * logged if parsing fails. Malformed JSON, or a top-level error member whose text is carried
     * over, becomes a non-reportable ExternalDataParsingError.
     */
    public MSForecast parseForecast(Reader reader) throws OperationException {
        JsonParser parser = new JsonParser();
        JsonObject rootObject = null;

        String bodyText = null;
        try {
            bodyText = IOUtils.toString(reader);
            rootObject = parser.parse(bodyText).getAsJsonObject();
            if (rootObject.get("error") != null)
                throw new ExternalDataParsingError("" + rootObject.get("error").getAsString()).setReportable(false);
            return buildForecast(rootObject);
        } catch (JsonParseException e) {
            LeaveTrace.log("Parsed forecast " + bodyText);
            throw new ExternalDataParsingError("Error parsing forecast json", e).setReportable(false);
        } catch (ExternalDataParsingError e) {
            throw e;
        } catch (Exception e) {
            if (rootObject == null)
                LeaveTrace.log("Parsed forecast text: " + bodyText);
            else
                LeaveTrace.log("Parsed forecast json: " + rootObject);
            boolean isReportable = !(e instanceof SocketException);
            throw new ExternalDataParsingError("Error parsing forecast", e).setReportable(isReportable);
        }
    }

    /**
     * Parses an observation response. The root itself carries the observation and station members
     * read by buildObservation, plus an optional previous block. If the root lacks an observation
     * object, buildObservation yields null. Unlike parseForecast, every failure here, malformed
     * JSON included, is marked reportable.
     */
    public MSObservation parseObservation(Reader reader) throws OperationException {
        JsonParser parser = new JsonParser();
        JsonObject rootObject = null;

        String bodyText = null;
        try {
            bodyText = IOUtils.toString(reader);
            rootObject = parser.parse(bodyText).getAsJsonObject();
            MSObservation msObservation = buildObservation(rootObject);

            if (rootObject.has("previous")) {
                JsonObject previousLine = rootObject.getAsJsonObject("previous");

                // When previous is present it must hold an observations array. Each entry becomes
                // an OBSERVATION line, appended in array order.
                for (JsonElement observationLineJson : previousLine.getAsJsonArray("observations")) {
                    MSForecastLine msForecastLine = parseForecastLine(observationLineJson.getAsJsonObject());
                    msForecastLine.setType(MSForecastLine.Type.OBSERVATION);
                    msObservation.getPrevious().add(msForecastLine);
                }
            }

            return msObservation;
        } catch (JsonParseException e) {
            LeaveTrace.log("Parsed forecast " + bodyText);
            throw new ExternalDataParsingError("Error parsing forecast json", e).setReportable(true);
        } catch (Exception e) {
            if (rootObject == null)
                LeaveTrace.log("Parsed forecast text: " + bodyText);
            else
                LeaveTrace.log("Parsed forecast json: " + rootObject);
            throw new ExternalDataParsingError("Error parsing forecast", e).setReportable(true);
        }
    }

    /**
     * Builds one line from a JSON object shaped the same way for daily, 12-hour, hourly and
     * observation data. A line has either startDate plus endDate, both epoch milliseconds, or a
     * single date used for both ends, which gives a zero-length span. Every other member is
     * optional and left unset when absent.
     */
    private MSForecastLine parseForecastLine(JsonObject lineJson) {
        MSForecastLine msForecastLine = new MSForecastLine();
        if (lineJson.get("startDate") != null) {
            msForecastLine.setStartDate(new Date(lineJson.get("startDate").getAsLong()));
            msForecastLine.setEndDate(new Date(lineJson.get("endDate").getAsLong()));
        } else {
            msForecastLine.setStartDate(new Date(lineJson.get("date").getAsLong()));
            msForecastLine.setEndDate(new Date(lineJson.get("date").getAsLong()));
        }
        String time;
        calendar.setTime(msForecastLine.getStartDate());
        // Spans longer than 6 hours get an hour-range label; a span of exactly 6 hours or less
        // uses the start time. For example, 12:00 to the next midnight becomes "12-24", because an
        // end hour of 0 is shown as 24, and 00:00 to 12:00 becomes "0-12".
        if (msForecastLine.getEndDate().getTime() - msForecastLine.getStartDate().getTime() > 21600000) { // 6h in millis
            // combined period
            time = calendar.get(Calendar.HOUR_OF_DAY) + "-";
            calendar.setTime(msForecastLine.getEndDate());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour == 0)
                hour = 24;
            time += hour;
        } else {
            time = CalendarUtils.formatTime(calendar);
        }
        msForecastLine.setTimeAsString(time);
        if (lineJson.get("icon") != null)
            msForecastLine.setWeather(MSWeatherType.fromCode(lineJson.get("icon").getAsString()));
        if (lineJson.get("temperature") != null)
            msForecastLine.setTemperature(lineJson.get("temperature").getAsDouble());
        if (lineJson.get("maxTemp") != null)
            msForecastLine.setMaxTemperature(lineJson.get("maxTemp").getAsDouble());
        if (lineJson.get("minTemp") != null)
            msForecastLine.setMinTemperature(lineJson.get("minTemp").getAsDouble());
        if (lineJson.get("apparentTemperature") != null)
            msForecastLine.setApparentTemperature(lineJson.get("apparentTemperature").getAsDouble());
        if (lineJson.get("maxApparentTemperature") != null)
            msForecastLine.setMaxApparentTemperature(lineJson.get("maxApparentTemperature").getAsDouble());
        if (lineJson.get("minApparentTemperature") != null)
            msForecastLine.setMinApparentTemperature(lineJson.get("minApparentTemperature").getAsDouble());
        if (lineJson.get("humidity") != null)
            msForecastLine.setHumidity(lineJson.get("humidity").getAsDouble());
        if (lineJson.get("minHumidity") != null)
            msForecastLine.setMinHumidity(lineJson.get("minHumidity").getAsDouble());
        if (lineJson.get("maxHumidity") != null)
            msForecastLine.setMaxHumidity(lineJson.get("maxHumidity").getAsDouble());
        if (lineJson.get("pressure") != null)
            msForecastLine.setPressure(lineJson.get("pressure").getAsDouble());
        if (lineJson.get("minPressure") != null)
            msForecastLine.setMinPressure(lineJson.get("minPressure").getAsDouble());
        if (lineJson.get("maxPressure") != null)
            msForecastLine.setMaxPressure(lineJson.get("maxPressure").getAsDouble());
        if (lineJson.get("rainProbability") != null)
            msForecastLine.setRainProbability(lineJson.get("rainProbability").getAsDouble());
        if (lineJson.get("snowLevel") != null)
            msForecastLine.setSnowLevel(lineJson.get("snowLevel").getAsDouble());
        if (lineJson.get("windSpeed") != null)
            msForecastLine.setWindSpeed(lineJson.get("windSpeed").getAsDouble());
        if (lineJson.get("windAzimuth") != null)
            msForecastLine.setWindAzimuth(lineJson.get("windAzimuth").getAsDouble());
        if (lineJson.get("maxwindSpeed") != null)
            msForecastLine.setMaxWindSpeed(lineJson.get("maxwindSpeed").getAsDouble());
        // Runs after windAzimuth is read, so the direction follows the parsed azimuth. Lines
        // without windAzimuth get no direction.
        if (msForecastLine.getWindAzimuth() != null)
            msForecastLine.setWindDirection(MSWindDirection.fromDegrees(msForecastLine.getWindAzimuth()));
        if (lineJson.get("uvLevel") != null)
            msForecastLine.setUvLevel(lineJson.get("uvLevel").getAsInt());
        if (lineJson.get("totalRain") != null)
            msForecastLine.setTotalRain(lineJson.get("totalRain").getAsDouble());
        return msForecastLine;
    }

    /**
     * Builds the forecast bean. The key, name and location members and the forecast object are
     * required. The daily, by12hour and hourly arrays, current, previous and the extra blocks are
     * optional. Lines are appended to their lists in array order, each tagged with its type.
     */
    private MSForecast buildForecast(JsonObject rootObject) {
        MSForecast msForecast = new MSForecast();

        String key = rootObject.get("key").getAsString();
        String name = rootObject.get("name").getAsString();
        Place place = new Place(key, name);
        JsonArray locationJson = rootObject.get("location").getAsJsonArray();
        if (locationJson != null) {
            place.setLatitude(locationJson.get(0).getAsDouble());
            place.setLongitude(locationJson.get(1).getAsDouble());
        }
        msForecast.setPlace(place);

        JsonObject forecastJson = rootObject.getAsJsonObject("forecast");
        // lastUpdated stays unset when pubDate is missing; when present, pubDate is read as epoch
        // milliseconds.
        if (forecastJson.get("pubDate") != null)
            msForecast.setLastUpdated(new Date(forecastJson.get("pubDate").getAsLong()));

        // parse daily lines
        if (forecastJson.has("daily")) {
            for (JsonElement dailyLineJson : forecastJson.getAsJsonArray("daily")) {
                MSForecastLine msForecastLine = parseForecastLine(dailyLineJson.getAsJsonObject());
                msForecastLine.setType(MSForecastLine.Type.DAILY);
                msForecast.getDaily().add(msForecastLine);
            }
        }

        // parse by12hour lines
        if (forecastJson.has("by12hour")) {
            for (JsonElement by12HoursLineJson : forecastJson.getAsJsonArray("by12hour")) {
                MSForecastLine msForecastLine = parseForecastLine(by12HoursLineJson.getAsJsonObject());
                msForecastLine.setType(MSForecastLine.Type.BY12HOUR);
                msForecast.getBy12Hours().add(msForecastLine);
            }
        }

        // parse hourly lines
        if (forecastJson.has("hourly")) {
            for (JsonElement hourlyLineJson : forecastJson.getAsJsonArray("hourly")) {
                MSForecastLine msForecastLine = parseForecastLine(hourlyLineJson.getAsJsonObject());
                msForecastLine.setType(MSForecastLine.Type.HOURLY);
                msForecast.getHourly().add(msForecastLine);
            }
        }

        // parse current
        JsonObject currentJson = rootObject.getAsJsonObject("current");
        // current may be absent or may lack an observation object. buildObservation then returns
        // null, and the current line and the observation station stay unset.
        MSObservation msObservation = buildObservation(currentJson);
        if (msObservation != null) {
            msForecast.setCurrent(msObservation.getCurrent());
            msForecast.setObservationStation(msObservation.getStation());
        }

        // parse previous observations
        if (rootObject.has("previous")) {
            JsonObject previousLine = rootObject.getAsJsonObject("previous");

            for (JsonElement observationLineJson : previousLine.getAsJsonArray("observations")) {
                MSForecastLine msForecastLine = parseForecastLine(observationLineJson.getAsJsonObject());
                msForecastLine.setType(MSForecastLine.Type.OBSERVATION);
                msForecast.getPrevious().add(msForecastLine);
            }
        }

        // Extra blocks are read last, so the core forecast is complete before any of them run. Of
        // these, only parseNearestRain can still abort the whole parse.
        parseNearestRain(rootObject, msForecast);

        parseAirQuality(rootObject, msForecast);

        parseAereobiologia(rootObject, msForecast);

        parseBeaches(rootObject, msForecast);

        return msForecast;
    }

    /**
     * Returns null unless currentJson has an observation object. That object becomes the current
     * OBSERVATION line. The station key, name and location come from currentJson itself and must
     * be present; location description, home page, meteoclimatic page and altitude are optional.
     */
    private MSObservation buildObservation(JsonObject currentJson) {
        MSObservation msObservation = null;
        if (currentJson != null && currentJson.getAsJsonObject("observation") != null) {
            msObservation = new MSObservation();

            // parse current line
            JsonObject currentLineJson = currentJson.getAsJsonObject("observation");
            MSForecastLine currentForecastLine = parseForecastLine(currentLineJson);
            currentForecastLine.setType(MSForecastLine.Type.OBSERVATION);
            msObservation.setCurrent(currentForecastLine);

            // parse current station
            MSStationInfo stationInfo = new MSStationInfo();
            stationInfo.setKey(currentJson.get("key").getAsString());
            stationInfo.setName(currentJson.get("name").getAsString());
            JsonArray location = currentJson.get("location").getAsJsonArray();
            if (location != null) {
                stationInfo.setLatitude(location.get(0).getAsDouble());
                stationInfo.setLongitude(location.get(1).getAsDouble());
            }
            if (currentJson.get("locationDescription") != null)
                stationInfo.setLocationDescription(currentJson.get("locationDescription").getAsString());
            if (currentJson.get("homePage") != null)
                stationInfo.setHomePage(currentJson.get("homePage").getAsString());
            if (currentJson.get("meteoclimaticPage") != null)
                stationInfo.setMeteoclimaticPage(currentJson.get("meteoclimaticPage").getAsString());
            if (currentJson.get("altitude") != null)
                stationInfo.setAltitude(currentJson.get("altitude").getAsInt());
            msObservation.setStation(stationInfo);

        }
        return msObservation;
    }

    /**
     * Hands the aereobiologia object, which may be absent, to AereobiologiaParser. The result is
     * kept only if it has a start date and its end date is within the 10-day limit. Otherwise, or
     * on any exception, the forecast gets no aereobiologia and the reason is logged.
     */
    private void parseAereobiologia(JsonObject forecastJson, MSForecast msForecast) {
        try {
            MSAereobiologia aereobiologia = new AereobiologiaParser().parse(forecastJson.getAsJsonObject("aereobiologia"));
            if (aereobiologia == null || aereobiologia.fetchStartDate() == null) {
                Timber.e("Aereobiologia discarded due to no date");
            } else if (DateUtils.isOlderThan(aereobiologia.fetchEndDate(), maxAereobiologiaAgeMillis)) {
                Timber.e("Aereobiologia discarded due to date");
            } else {
                msForecast.setAereoBiologia(aereobiologia);
            }
        } catch (Exception e) {
            Timber.e(e, "Error parsing aereobiologia");
        }
    }
}

/*
 * Static helpers that read an MSForecast. They format wind text, pick the "current" line from the
 * current, hourly, 12-hour and daily sections, compute a day's temperature range and a temperature
 * change, and map UV values to text, colour and icon resources. Several build on each other:
 * getCurrentWeatherType tries getCurrentLine and falls back to findCurrentLineIndex,
 * getTemperatureDifference combines getCurrentLine with findClosestLine, and findIndexAtNow and
 * findIndexAtDate step back one from findIndexAfterOffset. The time-based lookups read the clock
 * themselves, so their results depend on when they are called.
 */
package cat.joanpujol.eltemps.android.cat.data.util;

import android.graphics.Color;
import android.util.Pair;

import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;
import cat.joanpujol.eltemps.android.cat.data.beans.MSWeatherType;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Utility class to handle MSForecast bean
 */
public class MSForecastUtils {

  /**
   * Maximum age in milliseconds of a line in a forecast to be considered current one
   */
  private static final long maxLineAgeMillis = TimeUnit.HOURS.toMillis(2);

  /**
   * Format wind data form a forecast line
   * @param line line of a forecast
   * @return the formatted wind data or empty string if there isn't wind data
   */
  public static String formatWind(MSForecastLine line, boolean multiLine) {
    // Speed and gust are rounded to whole numbers before they are compared. For example, speed
    // 12.4 and gust 20.6 give "12/21km/h". A gust that rounds to 0 or to the same value as the
    // speed is left out, and a missing speed yields "".
    String windText = "";
    if (line.getWindSpeed() != null) {
      long windSpeed = Math.round(line.getWindSpeed());
      windText = windSpeed + "";
      if (line.getMaxWindSpeed() != null && Math.round(line.getMaxWindSpeed()) != 0) {
        long windGust = Math.round(line.getMaxWindSpeed());
        if (windGust != windSpeed) {
          windText = windText + "/" + windGust;
        }
      }
      windText = windText + "km/h";
      if (line.getWindDirection() != null) {
        // The direction goes on a new line when multiLine is true and after a space otherwise,
        // appended to text such as "12/21km/h".
        if (multiLine) windText = windText + "\n";
        else windText += " ";
        windText = windText + line.getWindDirection().getDescription();
      }
    }
    return windText;
  }


  /**
   * Find the line in the hourly section that better suits as "current" conditions
   * @param forecast forecast to find the line for
   * @return index into the hourly section of the line, or -1 if no hourly line starts after now
   */
  public static int findCurrentLineIndex(MSForecast forecast) {
    // The loop stops at the first hourly line that starts after now and returns the one before it.
    // With lines at 10:00, 11:00 and 12:00 and now 11:30, index 2 is found and 1 is returned. If
    // the very first line already starts in the future, 0 is returned, and -1 is returned when
    // none does. The result only points at the line containing now if the hourly lines are in
    // start order.
    Date now = new Date();
    int lineIndex = 0;
    for (int i = 0; i < forecast.getHourly().size(); i++) {
      MSForecastLine hourlyLine = forecast.getHourly().get(i);
      if (hourlyLine.getStartDate().after(now)) {
        if (i > 0) {
          lineIndex = i - 1;
        }
        return lineIndex;
      }
    }
    return -1;
  }

  /**
   * Find the temperature range for a date in a forecast using hourly lines
   * @return temperature range (max, min) or null if forecast doesn't have hourly lines or date is not available
   */
  public static Pair<Double, Double> getRangeForDate(MSForecast forecast, Date date) {
    // Starting max at -Double.MAX_VALUE and min at Double.MAX_VALUE lets the first matching
    // temperature set both. If max is still at its start value afterwards, no hourly line on that
    // day had a temperature, and null is returned.
    Double maxTemperature = -Double.MAX_VALUE;
    Double minTemperature = Double.MAX_VALUE;
    if (forecast.getHourly() != null) {
      for (MSForecastLine hourlyLine : forecast.getHourly()) {
        if (DateUtils.isSameDay(date, hourlyLine.getStartDate()) && hourlyLine.getTemperature() != null) {
          if (hourlyLine.getTemperature() > maxTemperature) maxTemperature = hourlyLine.getTemperature();
          if (hourlyLine.getTemperature() < minTemperature) minTemperature = hourlyLine.getTemperature();
        }
      }
    }
    if (maxTemperature != -Double.MAX_VALUE) {
      return new Pair<Double, Double>(maxTemperature, minTemperature);
    }
    return null;
  }
  /**
   * Returns black only for UV 3 to 5 and white for every other value.
   */
  public static Integer uvTextColor(Integer uv) {
    if(uv>2 && uv<=5) return Color.BLACK;
    return Color.WHITE;
  }
  /**
   * The current line wins when it is recent and has a weather type. Otherwise the hourly line at
   * findCurrentLineIndex is used, and MSWeatherType.DESCONOCIDO is returned when neither gives a
   * weather type.
   */
  public static MSWeatherType getCurrentWeatherType(MSForecast forecast) {
    MSForecastLine line = getCurrentLine(forecast);
    // fallback to hourly
    if(line==null || line.getWeather()==null) {
      int index = findCurrentLineIndex(forecast);
      if (index != -1) {
        line = forecast.getHourly().get(index);
      }
    }
    if(line!=null && line.getWeather()!=null) {
      return line.getWeather();
    }
    return MSWeatherType.DESCONOCIDO;
  }

  /**
   * A current line counts only if DateUtils.isOlderThan says its start is not older than
   * maxLineAgeMillis, which is two hours. Otherwise the method returns null.
   */
  public static MSForecastLine getCurrentLine(MSForecast forecast) {
    MSForecastLine line = forecast.getCurrent();
    if(line!=null
            && !DateUtils.isOlderThan(line.getStartDate(), maxLineAgeMillis)) {
      return line;
    }
    return null;
  }

  /**
   * Subtracts the temperature of the previous line nearest to the date DateUtils.addToDate derives
   * from the current start, and rounds the result to an int; 18.6 and 15.2 give 3. Null comes back
   * when there is no recent current line, no previous line, or when the closest line is not within
   * 3600000 ms (one hour) of that date.
   */
  public static Integer getTemperatureDifference(MSForecast forecast) {
    MSForecastLine current = getCurrentLine(forecast);
    if(current!=null) {
      Date previousDate = DateUtils.addToDate(current.getStartDate(), 6, -1);
      MSForecastLine previous = findClosestLine(forecast, previousDate);
      if (previous != null) {
        if (DateUtils.millisBetween(previousDate, previous.getStartDate()) < 3600000L) {
          return (int) Math.round(current.getTemperature() - previous.getTemperature());
        }
      }
    }
    return null;
  }

  /**
   * Walks the previous section, keeping the line with the smallest absolute time difference, and
   * breaks as soon as a line is not strictly closer. It therefore depends on those lines being in
   * time order. Ties keep the earlier line, and an empty section returns null.
   */
  private static MSForecastLine findClosestLine(MSForecast forecast, Date date) {
    MSForecastLine closest = null;
    long closestDif = Long.MAX_VALUE;
    for(MSForecastLine line:forecast.getPrevious()) {
      long dif = Math.abs(line.getStartDate().getTime()-date.getTime());
      if(dif<closestDif) {
        closest = line;
        closestDif = dif;
      }
      else break; // stop once lines start getting farther from the date
    }
    return closest;
  }

  /**
   * Returns the index of the first daily line whose start falls on the same day as the given date,
   * or -1 when there is none or the daily section is null.
   */
  public static int findLineIndexForDate(MSForecast forecast, Date day) {
    if (forecast.getDaily() != null) {
      for (int i = 0; i < forecast.getDaily().size(); i++) {
        MSForecastLine line = forecast.getDaily().get(i);
        if (DateUtils.isSameDay(line.getStartDate(), day)) {
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * The bands are up to 2, 3 to 5, 6 to 7, 8 to 10 and above 10, and null gives "". The short
   * variant below uses the same bands.
   */
  public static String getUvLevelText(Integer uv) {
    if(uv==null) return "";
    if(uv <= 2) return "baixa";
    if(uv <= 5) return "moderada";
    if(uv <= 7) return "alta";
    if(uv <= 10) return "molt alta";
    return "extremadament alta";
  }
  public static String getUvLevelShortText(Integer uv) {
    if(uv==null) return "";
    if(uv <= 2) return "baix";
    if(uv <= 5) return "moderat";
    if(uv <= 7) return "alt";
    if(uv <= 10) return "molt alt";
    return "extremadament alt";
  }

  /**
   * findIndexAfterOffset gives the first 12-hour line starting after now, and stepping back one
   * yields the line in progress, so 1 becomes 0. The values 0 and -1 are returned unchanged.
   */
  public static int findIndexAtNow(MSForecast forecast) {
    int index = findIndexAfterOffset(forecast, 0);
    if(index>0) return index-1;
    return index;
  }
  public static int findIndexAtDate(MSForecast forecast, Date date) {
    // The date is turned into an offset from now and narrowed to int, so only offsets within about
    // 24.8 days (2^31 ms) either way keep their value.
    int index = findIndexAfterOffset(forecast, (int)(date.getTime()-System.currentTimeMillis()));
    if(index>0) return index-1;
    return index;
  }
  /**
   * Returns the index of the first 12-hour line starting strictly after now plus the offset. It
   * returns -1 when the section is null or no line starts after that moment.
   */
  public static int findIndexAfterOffset(MSForecast forecast, int offsetMillis) {
    Date date = new Date(System.currentTimeMillis()+offsetMillis);
    if (forecast.getBy12Hours() != null) {
      for (int i = 0; i < forecast.getBy12Hours().size(); i++) {
        if(forecast.getBy12Hours().get(i).getStartDate().after(date)) {
          return i;
        }
      }
    }
    return -1;
  }
  public static int findTodayIndex(MSForecast forecast) {
    return MSForecastUtils.findLineIndexForDate(forecast, DateUtils.getToday());
  }

  /**
   * UV 0 maps to gray, and higher values follow the same bands as the UV text. Null gives null
   * rather than a resource id.
   */
  public static Integer getUvIconRes(Integer uv) {
    if (uv==null) return null;
    else if (uv==0) return R.drawable.uv_gray;
    else if (uv <= 2) return R.drawable.uv_green;
    else if (uv <= 5) return R.drawable.uv_yellow;
    else if (uv <= 7) return R.drawable.uv_orange;
    else if (uv <= 10) return R.drawable.uv_red;
    return R.drawable.uv_purple;
  }
}

/*
 * Holds one row of weather values for a period or an observation, tagged by Type as daily,
 * 12-hour, hourly or observation. Every measurement is a boxed number or enum that stays null
 * until its setter runs, so a null means the value was not supplied for that row. The only derived
 * state is date, which setStartDate computes from the start date; all other setters just store
 * what they are given.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import cat.joanpujol.android.util.CalendarUtils;
import cat.joanpujol.android.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class MSForecastLine {

    /**
     * Tells which series a line belongs to, since one class serves daily, 12-hour, hourly and
     * observed rows; it is only set through setType and stays null until then.
     */
    public enum Type {
        DAILY, BY12HOUR, HOURLY, OBSERVATION
    }

    private Type type;

    // 0 hour
    private Calendar date;

    /**
     * startDate and endDate bound the period the line covers; endDate is set independently, and
     * nothing here checks that it follows startDate.
     */
    private Date startDate;

    private Date endDate;

    /**
     * Free text kept alongside the dates and not derived from them; setTimeAsString stores it as
     * given.
     */
    private String timeAsString;

    private MSWeatherType weather;

    /**
     * Temperature, apparent temperature, humidity and pressure each have separate point, max and
     * min fields. No code relates them, so min <= value <= max holds only if the caller supplies
     * consistent numbers.
     */
    private Double temperature;

    private Double maxTemperature;

    private Double minTemperature;

    private Double apparentTemperature;

    private Double maxApparentTemperature;

    private Double minApparentTemperature;

    private Double humidity;

    private Double maxHumidity;

    private Double minHumidity;

    /**
     * rainProbability and snowLevel are plain Doubles with no range check here; whatever scale the
     * caller uses is stored unchanged.
     */
    private Double rainProbability;

    private Double snowLevel;

    private Double pressure;

    private Double minPressure;

    private Double maxPressure;

    private Double windSpeed;

    /**
     * windAzimuth and windDirection are stored independently; setting one does not update the
     * other.
     */
    private Double windAzimuth;

    private Double maxWindSpeed;

    private MSWindDirection windDirection;

    private Double totalRain;

    // Ultraviolet level
    private Integer uvLevel;

    public void setWeather(MSWeatherType weather) {
        this.weather = weather;
    }

    /**
     * Also recomputes date: the start date is turned into a Calendar and passed through
     * CalendarUtils.clearTime, so lines starting at different times on the same day share one day
     * key from getDate. There is no setter for date, so this is the only way it changes, and it
     * must be called before getDate returns anything but null.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;

        Calendar cal = DateUtils.toCalendar(startDate);
        CalendarUtils.clearTime(cal);
        this.date = cal;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Double getHumidity() {
        return humidity;
    }

    public Double getMaxApparentTemperature() {
        return maxApparentTemperature;
    }

    public void setMaxTemperature(Double maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public Double getMaxTemperature() {
        return maxTemperature;
    }

    public void setMinApparentTemperature(Double minApparentTemperature) {
        this.minApparentTemperature = minApparentTemperature;
    }

    public Double getMinApparentTemperature() {
        return minApparentTemperature;
    }

    public Double getMinHumidity() {
        return minHumidity;
    }

    public Double getMinTemperature() {
        return minTemperature;
    }

    public Double getPressure() {
        return pressure;
    }

    public Double getRainProbability() {
        return rainProbability;
    }

    public Double getSnowLevel() {
        return snowLevel;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Double getTemperature() {
        return temperature;
    }

    public void setWindAzimuth(Double windAzimuth) {
        this.windAzimuth = windAzimuth;
    }

    public void setWindSpeed(Double windSpeed) {
        this.windSpeed = windSpeed;
    }

    public Type getType() {
        return type;
    }

    public Integer getUvLevel() {
        return uvLevel;
    }

    /**
     * Lists the fields directly for logging and does not include the derived date.
     */
    @Override
    public String toString() {
        return "MSForecastLine{" +
                "type=" + type +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", timeAsString='" + timeAsString + '\'' +
                ", weather=" + weather +
                ", temperature=" + temperature +
                ", maxTemperature=" + maxTemperature +
                ", minTemperature=" + minTemperature +
                ", apparentTemperature=" + apparentTemperature +
                ", maxApparentTemperature=" + maxApparentTemperature +
                ", minApparentTemperature=" + minApparentTemperature +
                ", humidity=" + humidity +
                ", maxHumidity=" + maxHumidity +
                ", minHumidity=" + minHumidity +
                ", rainProbability=" + rainProbability +
                ", snowLevel=" + snowLevel +
                ", pressure=" + pressure +
                ", minPressure=" + minPressure +
                ", maxPressure=" + maxPressure +
                ", windSpeed=" + windSpeed +
                ", windAzimuth=" + windAzimuth +
                ", maxWindSpeed=" + maxWindSpeed +
                ", windDirection=" + windDirection +
                ", uvLevel=" + uvLevel +
                '}';
    }

    public MSWeatherType getWeather() {
        return weather;
    }

    public Double getWindAzimuth() {
        return windAzimuth;
    }

    public MSWindDirection getWindDirection() {
        return windDirection;
    }

    public Double getWindSpeed() {
        return windSpeed;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setMaxApparentTemperature(Double maxApparentTemperature) {
        this.maxApparentTemperature = maxApparentTemperature;
    }

    public void setMaxHumidity(Double maxHumidity) {
        this.maxHumidity = maxHumidity;
    }

    public void setMaxPressure(Double maxPressure) {
        this.maxPressure = maxPressure;
    }

    public Double getMaxHumidity() {
        return maxHumidity;
    }

    public void setMaxWindSpeed(Double maxWindSpeed) {
        this.maxWindSpeed = maxWindSpeed;
    }

    public Double getMaxWindSpeed() {
        return maxWindSpeed;
    }

    public void setMinHumidity(Double minHumidity) {
        this.minHumidity = minHumidity;
    }

    public void setMinPressure(Double minPressure) {
        this.minPressure = minPressure;
    }

    public void setMinTemperature(Double minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setPressure(Double pressure) {
        this.pressure = pressure;
    }

    public void setRainProbability(Double rainProbability) {
        this.rainProbability = rainProbability;
    }

    public void setSnowLevel(Double snowLevel) {
        this.snowLevel = snowLevel;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public void setTotalRain(Double totalRain) {
        this.totalRain = totalRain;
    }

    public String getTimeAsString() {
        return timeAsString;
    }

    public Double getTotalRain() {
        return totalRain;
    }

    public Double getApparentTemperature() {
        return apparentTemperature;
    }

    public void setHumidity(Double humidity) {
        this.humidity = humidity;
    }

    public void setApparentTemperature(Double apparentTemperature) {
        this.apparentTemperature = apparentTemperature;
    }

    /**
     * Returns the live Calendar built in setStartDate, so changing the returned object also
     * changes this line's day key.
     */
    public Calendar getDate() {
        return date;
    }

    public void setWindDirection(MSWindDirection windDirection) {
        this.windDirection = windDirection;
    }

    public void setUvLevel(Integer uvLevel) {
        this.uvLevel = uvLevel;
    }

    public void setTimeAsString(String timeAsString) {
        this.timeAsString = timeAsString;
    }

    public void setType(Type type) {
        this.type = type;
    }
}

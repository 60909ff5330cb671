/*
 * Holds preformatted strings for a C4x2 widget: location, current, maximum and minimum
 * temperatures, wind, weather description, reload text and a weather image URI. Every field has
 * both a getter and a setter, and all are null until set.
 */
package cat.joanpujol.android.widget;

public class WidgetDisplayC4x2 {
    private String location;
    private String temperature;
    private String maxTemperature;
    private String minTemperature;
    private String wind;
    private String weatherDescription;
    private String reloadText;

    /**
     * Stored as a String, not a Uri, and left null until setWeatherUri is called.
     */
    private String weatherUri;


    public String getLocation() {
        return location;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public String getReloadText() {
        return reloadText;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeatherDescription() {
        return weatherDescription;
    }

    public String getWeatherUri() {
        return weatherUri;
    }

    public String getWind() {
        return wind;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setReloadText(String reloadText) {
        this.reloadText = reloadText;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWeatherDescription(String weatherDescription) {
        this.weatherDescription = weatherDescription;
    }

    public void setWeatherUri(String weatherUri) {
        this.weatherUri = weatherUri;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }
}

/*
 * Holds preformatted strings for a 2x1 widget: location, wind, weather description, reload text,
 * temperatures and a weather image URI. It does no formatting or parsing, and every field is null
 * until its setter is called.
 */
package cat.joanpujol.android.widget;

/**
 * Information ready for a RemoteViews to be displayed.
 */
public class WidgetDisplay2x1 {
    /**
     * minTemp and maxMinTemp have setters but no getters, so toString is the only code here that
     * reads them.
     */
    private String location;
    private String wind;
    private String weatherDescription;
    private String reloadText;
    private String maxTemp;
    private String minTemp;
    private String maxMinTemp;

    private String weatherUri;

    public String getLocation() {
        return location;
    }

    public String getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(String maxTemp) {
        this.maxTemp = maxTemp;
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

    public void setWeatherUri(String weatherUri) {
        this.weatherUri = weatherUri;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    /**
     * Prints all eight fields, including the two that have no getter, and wraps each value in
     * single quotes; an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "WidgetDisplay2x1{" +
                "location='" + location + '\'' +
                ", wind='" + wind + '\'' +
                ", weatherDescription='" + weatherDescription + '\'' +
                ", reloadText='" + reloadText + '\'' +
                ", maxTemp='" + maxTemp + '\'' +
                ", minTemp='" + minTemp + '\'' +
                ", maxMinTemp='" + maxMinTemp + '\'' +
                ", weatherUri='" + weatherUri + '\'' +
                '}';
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaxMinTemp(String maxMinTemp) {
        this.maxMinTemp = maxMinTemp;
    }

    public String getReloadText() {
        return reloadText;
    }

    public void setMinTemp(String minTemp) {
        this.minTemp = minTemp;
    }

    public void setReloadText(String reloadText) {
        this.reloadText = reloadText;
    }

    public void setWeatherDescription(String weatherDescription) {
        this.weatherDescription = weatherDescription;
    }
}

/*
 * Immutable pair of weather type and daylight flag with value equality. The no-argument
 * constructor gives good weather in daylight.
 */
package cat.joanpujol.eltemps.android.base.view;

import cat.joanpujol.eltemps.android.base.services.bean.WeatherType;

public class WeatherViewState {

    private WeatherType weatherType;
    private boolean dayLight;

    public WeatherViewState(WeatherType weatherType, boolean dayLight) {
        this.weatherType = weatherType;
        this.dayLight = dayLight;
    }

    /**
     * Returns the primitive boxed, so it cannot be null.
     */
    public Boolean getDayLight() {
        return dayLight;
    }

    public WeatherType getWeatherType() {
        // A null type reads as GOOD here, but equals and hashCode use the raw field. So a state
        // with a null type and one with GOOD report the same type yet are not equal.
        if (weatherType == null) {
            return WeatherType.GOOD;
        } else {
            return weatherType;
        }
    }

    public WeatherViewState() {
        weatherType = WeatherType.GOOD;
        dayLight = true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (dayLight ? 1231 : 1237);
        result = prime * result + ((weatherType == null) ? 0 : weatherType.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so an instance of a subclass is never equal to this one.
        if (WeatherViewState.class != obj.getClass())
            return false;
        WeatherViewState other = (WeatherViewState) obj;
        if (dayLight != other.dayLight)
            return false;
        // Weather types are compared by reference.
        if (weatherType != other.weatherType)
            return false;
        return true;
    }

}

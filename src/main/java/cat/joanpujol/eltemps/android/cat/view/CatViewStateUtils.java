/*
 * Derives the weather view state, the weather type plus whether it is daylight, from a place and a
 * forecast. The last result is cached and reused for up to one minute while the same place and
 * forecast are passed in. A place without coordinates uses fixed fallback coordinates for the
 * daylight calculation.
 */
package cat.joanpujol.eltemps.android.cat.view;

import cat.joanpujol.eltemps.android.base.util.ForecastUtils;
import cat.joanpujol.eltemps.android.base.view.WeatherViewState;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSWeatherType;
import cat.joanpujol.eltemps.android.cat.data.util.MSForecastUtils;

import java.util.Calendar;

import org.apache.commons.lang.ObjectUtils;

public class CatViewStateUtils {

    /**
     * Cache: the last result, the inputs that produced it, and the time it was computed.
     */
    private WeatherViewState viewState;
    private Place place;
    private MSForecast forecast;
    private long timestamp;

    private WeatherViewState buildViewState(Place place, MSForecast forecast) {
        String latitude;
        String longitude;
        // A missing place or either coordinate falls back to the fixed coordinates, so the
        // daylight check always gets a position.
        if (place == null || place.getLatitude() == null || place.getLongitude() == null) {
            latitude = catalunyaLatitude;
            longitude = catalunyaLongitude;
        } else {
            latitude = place.getLatitude() + "";
            longitude = place.getLongitude() + "";
        }
        // Daylight is evaluated for the current moment, which is why cached results expire.
        boolean isDayLight = ForecastUtils.isDayLightAt(Calendar.getInstance(), latitude, longitude);
        MSWeatherType msWeatherType = MSForecastUtils.getCurrentWeatherType(forecast);
        return new WeatherViewState(msWeatherType.getWeatherType(), isDayLight);
    }

    // Fallback coordinates used when the place has no location
    private static final String catalunyaLatitude = "41.948878";
    private static final String catalunyaLongitude = "2.214701";

    private boolean isCacheValid(Place place, MSForecast forecast) {
        // The timestamp starts at 0, so the first call always computes. A repeat after 30 s with
        // equal inputs reuses the result, while one after 61 s recomputes. ObjectUtils.equals
        // treats two nulls as equal, so null inputs can also hit the cache.
        return System.currentTimeMillis() - timestamp < 1 * 60 * 1000
                && ObjectUtils.equals(place, this.place)
                && ObjectUtils.equals(forecast, this.forecast);
    }

    public WeatherViewState getViewState(Place place, MSForecast forecast) {
        WeatherViewState viewState;
        // Use cache
        if (isCacheValid(place, forecast)) {
            viewState = this.viewState;
        } else { // Calculate
            // The cache fields are updated only after buildViewState returns, so if it throws, the
            // previous entry stays intact.
            viewState = buildViewState(place, forecast);
            this.viewState = viewState;
            this.place = place;
            this.forecast = forecast;
            this.timestamp = System.currentTimeMillis();
        }
        return viewState;
    }

}

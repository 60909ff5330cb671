package cat.joanpujol.eltemps.android.cat.beaches;

import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import rx.Observable;

/**
 * Implemented by the hosting activity. Its fragments cast their host to this type to read the
 * beach and forecast and to get injected.
 */
public interface BeachDetailController {

    /**
     * Gets the current visualized beach
     *
     * @return current visualized beach
     */
    Platja getBeach();

    /**
     * Gets the forecast of the current beach
     *
     * @return observable with the forecast
     */
    Observable<MSForecast> getForecast();

    /**
     * Fields are injected from the activity's component, so each fragment shares the activity's
     * graph.
     */
    void injectStateFragment(BeachDetailStateFragment beachDetailStateFragment);

    void injectMainFragment(BeachDetailMainFragment beachDetailMainFragment);
}

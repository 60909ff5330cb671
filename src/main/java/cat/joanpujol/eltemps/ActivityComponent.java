/*
 * Declares the activity-level component that the app's screens, fragments and widget configuration
 * activities are handed to through the inject overloads. It also has getters that return the town
 * prediction fragments and the settings fragment. BaseActivityComponent adds further members.
 * CatPredictionPageAdapter takes the component from MainActivity.getComponent() and calls these
 * getters whenever the pager asks for one of those pages, so the adapter never constructs those
 * fragments itself.
 */
package cat.joanpujol.eltemps;

import cat.joanpujol.eltemps.android.base.BaseActivityComponent;
import cat.joanpujol.eltemps.android.cat.activity.MSAboutActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSHelpActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSPremiumVersionActivity;
import cat.joanpujol.eltemps.android.cat.activity.MSSettingsActivity;
import cat.joanpujol.eltemps.android.cat.aereobiologia.AereobiologiaActivity;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityActivity;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityMapActivity;
import cat.joanpujol.eltemps.android.cat.beaches.BeachDetailMainFragment;
import cat.joanpujol.eltemps.android.cat.beaches.BeachDetailStateFragment;
import cat.joanpujol.eltemps.android.cat.beaches.BeachesActivity;
import cat.joanpujol.eltemps.android.cat.beaches.BeachesListActivity;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionHourListFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionMainFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionObsListFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionStateFragment;
import cat.joanpujol.eltemps.android.cat.fragments.CatTownPredictionTextualFragment;
import cat.joanpujol.eltemps.android.cat.fragments.MSStationDetailFragment;
import cat.joanpujol.eltemps.android.cat.radar.MapActivity;
import cat.joanpujol.eltemps.android.cat.widgets.MSClockWidget4x2Configure;
import cat.joanpujol.eltemps.android.cat.widgets.MSNearRainWidget1x1Configure;
import cat.joanpujol.eltemps.android.cat.widgets.MSPredictionWidget2x1Configure;
import cat.joanpujol.eltemps.android.cat.widgets.MSPredictionWidget4x1Configure;

public interface ActivityComponent extends BaseActivityComponent {

    /**
     * Each receiver type has its own overload, and a class with no matching overload, including no
     * supertype overload, cannot be passed to inject.
     */
    void inject(CatTownPredictionStateFragment mStateFragment);

    void inject(CatTownPredictionHourListFragment mHourListFragment);

    void inject(CatTownPredictionMainFragment mainFragment);

    void inject(CatTownPredictionObsListFragment catTownPredictionObsListFragment);

    void inject(CatTownPredictionTextualFragment catTownPredictionTextualFragment);

    void inject(MSAboutActivity Msabout);

    /**
     * The settings fragment nested in MSSettingsActivity has its own overload, separate from the
     * one for MSSettingsActivity further down.
     */
    void inject(MSSettingsActivity.MSSettingsFragment fragmentSettings);

    void inject(MSPremiumVersionActivity MSPremiumVersion);

    void inject(MSStationDetailFragment mStationDetailFragment);

    void inject(AirQualityMapActivity activity);

    void inject(BeachDetailMainFragment beachDetailMainFragment);

    void inject(BeachDetailStateFragment beachDetailStateFragment);

    void inject(BeachesActivity beachesActivity);

    void inject(AirQualityActivity airQualityActivity);

    void inject(AereobiologiaActivity aereobiologiaActivity);

    void inject(MapActivity mapActivity);

    void inject(MainActivity mainActivity);

    /**
     * Each widget size (2x1 and 4x1 prediction, 1x1 near rain, 4x2 clock) has a separate
     * configuration activity, so each needs its own overload.
     */
    void inject(MSPredictionWidget2x1Configure msPredictionWidget2x1Configure);

    void inject(MSPredictionWidget4x1Configure msPredictionWidget4x1Configure);

    void inject(MSNearRainWidget1x1Configure msNearRainWidget1x1Configure);

    void inject(MSClockWidget4x2Configure msClockWidget4x2Configure);

    void inject(MSHelpActivity msHelpActivity);

    void inject(BeachesListActivity activity);

    void inject(MSSettingsActivity msSettingsActivity);


    // fragments

    CatTownPredictionStateFragment getStateFragment();

    /**
     * CatPredictionPageAdapter.getItem uses the main, hour list, textual and observation list
     * getters to build its pages. The warnings and social pages are created there with new
     * instead.
     */
    CatTownPredictionHourListFragment getHourListFragment();

    CatTownPredictionObsListFragment getObsListFragment();

    CatTownPredictionMainFragment getMainFragment();

    CatTownPredictionTextualFragment getTextualFragment();

    /**
     * Returns the fragment nested in MSSettingsActivity; the pager adapter shown here does not
     * call it.
     */
    MSSettingsActivity.MSSettingsFragment getSettingsFragment();
}

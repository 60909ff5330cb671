/*
 * Shows the current forecast for one place: showPrediction inflates the detail layout into the
 * content frame once, binds the views with ButterKnife, and then runs a chain of bind methods that
 * fill the weather, temperature, wind, sun and moon, precipitation, air quality, pollen, beaches
 * and next hours/days boxes. Most values prefer the line from MSForecastUtils.getCurrentLine and
 * fall back to the line chosen by findActualLine. The next hours and next days panels share their
 * selection flags through the state fragment's view model, and updateNextPanelAnimation flips or
 * fades between them based on the previous and new flags. Click handlers read the forecast stored
 * by the last successful showPrediction and start other activities or dialogs. Pulsing animators
 * run with infinite repeat, so each bind cancels the previous one and onDestroyView cancels them
 * all.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.CalendarUtils;
import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.android.util.LeaveTrace;
import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.loadtask.LoadingResult;
import cat.joanpujol.eltemps.android.base.state.PlaceProperties;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.util.ForecastUtils;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.aereobiologia.AereobiologiaActivity;
import cat.joanpujol.eltemps.android.cat.airquality.AirQualityActivity;
import cat.joanpujol.eltemps.android.cat.beaches.BeachesListActivity;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAereobiologia;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQuality;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQualityType;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAllergenCurrentType;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;
import cat.joanpujol.eltemps.android.cat.data.beans.MSStationInfo;
import cat.joanpujol.eltemps.android.cat.data.beans.MSWeatherType;
import cat.joanpujol.eltemps.android.cat.data.beans.NearestRain;
import cat.joanpujol.eltemps.android.cat.data.util.MSForecastUtils;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSTownPredictionMainViewModel;
import cat.joanpujol.eltemps.android.cat.radar.MapActivity;
import cat.joanpujol.eltemps.android.cat.util.CatDateUtils;
import cat.joanpujol.eltemps.android.cat.view.CatMainViewHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import javax.inject.Inject;
import javax.inject.Provider;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Shows cat forecast of a location
 */
public class CatTownPredictionMainFragment extends CatTownPredictionBaseFragment
{
    /**
     * Also acts as the marker for whether injection has run, and is used to read and store the
     * favourite flag of the shown place.
     */
    @Inject
    PlacesManager placesManager;

    /**
     * Fallback coordinates for the daylight calculator when the forecast place has no latitude or
     * longitude.
     */
    @Inject
    Location location;

    /**
     * Inflates the detail layout on the first showPrediction and re-applies customisation to the
     * existing root view on later calls.
     */
    @Inject
    ViewCustomizer viewCustomizer;

    /**
     * Only passed on to CatMainViewHelper when the outdated warning is shown.
     */
    @Inject
    UnitsSerializer unitsSerializer;

    /**
     * Each use takes its own Realm instance and closes it in a finally block.
     */
    @Inject
    Provider<Realm> realmProvider;

    /**
     * Queried with isNew and isUsed to decide which boxes pulse; the click handlers record usage
     * through separate NewOptionsStats instances built from the activity.
     */
    @Inject
    NewOptionsStats optionsStats;

    /**
     * Bound by ButterKnife, then looked up again from rootView2 in showNextPanels before each
     * panel bind.
     */
    @BindView(R.id.mo_detail_next_days_box)
    View nextDaysBox;

    @BindView(R.id.mo_detail_next_hours_box)
    View nextHoursBox;

    /**
     * Root of the inflated detail layout; every findViewById in the bind methods goes through it,
     * so those methods only work after showPrediction has inflated or reused it.
     */
    private View rootView2;

    /**
     * Rebuilt at each showPrediction from the place or device coordinates; bindWeather,
     * bindSunTimes and bindNextItem read it, so it must be assigned before they run.
     */
    private ForecastUtils.DayLightCalculator dayLightCalculator;

    /**
     * The two buttons are mutually exclusive toggles; their selected state and padding follow the
     * view model flags in updateNextButtons.
     */
    @BindView(R.id.mo_detail_next_days_button)
    View nextDays;

    @BindView(R.id.mo_detail_next_hours_button)
    View nextHours;

    /**
     * Air quality icon and label are shown or hidden together by bindAirQuality.
     */
    @BindView(R.id.mo_detail_airQualityImage)
    ImageView airQualityImage;

    @BindView(R.id.mo_detail_airQualityText)
    TextView airQualityText;

    /**
     * Pollen icon and label; bindAereobiologia can show the label without the icon.
     */
    @BindView(R.id.mo_detail_aereobiologiaImage)
    ImageView aereobiologiaImage;

    @BindView(R.id.mo_detail_aereobiologiaText)
    TextView aereobiologiaText;

    /**
     * Hidden when the forecast lists no beaches; tapping it opens the beaches list.
     */
    @BindView(R.id.mo_detail_beaches_box)
    View beachesBox;

    /**
     * Infinite pulse animators are kept in fields so a later bind or onDestroyView can cancel
     * them; a repeating animator never ends on its own.
     */
    private AnimatorSet airQualityAnimator;

    private AnimatorSet aereobiologiaAnimator;

    private Timer timer;

    /**
     * Set only at the end of a successful showPrediction, so click handlers that read it see a
     * forecast whose views were fully bound.
     */
    private MSForecast forecast;

    private AnimatorSet beachesAnimator;

    /**
     * Stops the three infinitely repeating pulses and the timer once the view hierarchy is gone,
     * so no animator keeps driving properties of detached views.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (airQualityAnimator != null)
        {
            airQualityAnimator.cancel();
        }
        if (aereobiologiaAnimator != null)
        {
            aereobiologiaAnimator.cancel();
        }
        if (beachesAnimator != null)
        {
            beachesAnimator.cancel();
        }
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Delegates unchanged to the base class.
     */
    @Override
    protected boolean isContentReady(LayoutInflater inflater, final FrameLayout layout, Bundle savedInstanceState)
    {
        return super.isContentReady(inflater, layout, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Injection runs only while placesManager is still null, so onActivityCreated and onCreate never inject twice.
        // placesManager stands in for all the @Inject fields.
        super.onActivityCreated(savedInstanceState);
        if (placesManager == null && getActivity() != null)
        {
            ((MainActivity) getActivity()).getComponent().inject(this);
        }
    }

    /**
     * Same guard as onActivityCreated; whichever of the two first runs with an attached activity
     * performs the injection, and the other call then sees a non-null placesManager and skips it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (placesManager == null && getActivity() != null)
        {
            ((MainActivity) getActivity()).getComponent().inject(this);
        }
    }

    /**
     * True when the content frame already holds the detail layout; a loading or error view left in
     * the frame makes it false, so showPrediction inflates again.
     */
    private boolean hasDetailLayout()
    {
        View detailLayout = getContentFrame().findViewById(R.id.mo_detail_layout);
        return detailLayout != null;
    }

    /**
     * Toggles the clicked panel and always clears the other flag, so both flags are never true
     * together. Example: hours selected, user taps days; days becomes true, hours false, and
     * updateNextButtons(true, false) flips from hours to days. Tapping the selected button again
     * clears both flags and fades its panel out.
     */
    @OnClick({R.id.mo_detail_next_hours_button, R.id.mo_detail_next_days_button})
    void nextDaysHoursClickListener(View clickedView)
    {
        // The flags are read before they change because updateNextButtons needs the previous state
        // to choose between fade, flip or no animation.
        boolean originalNextHours = getStateFragment().getMainViewModel().isNextHoursSelected();
        boolean originalNextDays = getStateFragment().getMainViewModel().isNextDaysSelected();

        if (clickedView == nextHours)
        {
            getStateFragment().getMainViewModel().setNextHoursSelected(!originalNextHours);
            getStateFragment().getMainViewModel().setNextDaysSelected(false);
        }
        else if (clickedView == nextDays)
        {
            getStateFragment().getMainViewModel().setNextDaysSelected(!originalNextDays);
            getStateFragment().getMainViewModel().setNextHoursSelected(false);
        }
        updateNextButtons(originalNextHours, originalNextDays);
    }

    /**
     * Opens the station detail dialog for the observation station of the stored forecast.
     */
    @OnClick(R.id.mo_detail_observation_detail)
    void observationDetailClickListener()
    {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        MSStationInfo obsInfo = forecast.getObservationStation();
        // Does nothing without a station, and the tag lookup stops repeated taps from stacking a
        // second dialog on top of the first.
        if (obsInfo == null ||
                fm.findFragmentByTag("observationDetail") != null)
        {
            return;
        }

        MSStationDetailFragment stationDetailFragment = MSStationDetailFragment.newInstance(forecast.getPlace(), obsInfo);
        stationDetailFragment.show(fm, "observationDetail");
    }

    /**
     * Marks the beaches option as used, which stops the pulse that bindBeaches starts while the
     * option is new, and passes the town key and the place to the list.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.mo_detail_beaches_box)
    void onBeachesBoxClick()
    {
        new NewOptionsStats(getActivity()).markUsed("beachesOption");

        Intent intent = new Intent(getActivity(), BeachesListActivity.class);
        intent.putExtra(BeachesListActivity.EXTRA_TOWN_CODE, forecast.getPlace().getKey());
        intent.putExtra(BeachesListActivity.EXTRA_FORECAST_PLACE, forecast.getPlace());
        startActivity(intent);
    }

    /**
     * Starts the pollen activity only when the stored forecast carries pollen data; otherwise the
     * intent is built and nothing is launched.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.mo_detail_aerebiologiaBox)
    void onClickAereobiologiaBox()
    {
        Intent intent = new Intent(getActivity(), AereobiologiaActivity.class);
        if (forecast != null && forecast.getAereoBiologia() != null)
        {
            MSAereobiologia aereobiologia = forecast.getAereoBiologia();
            // The forecast's copy is replaced by the stored Realm record with the same code, when
            // one exists, so the activity gets the latest allergen level.
            Realm realm = realmProvider.get();
            try
            {
                // Get the latest aereobiologia instance from database
                MSAereobiologia aereobiologiaDb = realm.where(MSAereobiologia.class).equalTo("code", aereobiologia.fetchCode()).findFirst();
                if (aereobiologiaDb != null)
                {
                    aereobiologia = aereobiologiaDb;
                }

                new NewOptionsStats(getActivity()).markUsed("aereobiologia");
                // Only the code and the enum text are put in the intent, read while the Realm is
                // still open; no Realm object is passed to the activity.
                intent.putExtra("code", aereobiologia.fetchCode());
                intent.putExtra("aereobiologia", aereobiologia.findCurrentAllergenType().toString());
                getActivity().startActivity(intent);
            }
            finally
            {
                realm.close();
            }
        }
    }

    /**
     * Passes the codes of the quality observations in list order and the quality enum name.
     * Example: two observations give a two-element array; an empty list gives a zero-length array.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.mo_detail_airQualityBox)
    void onClickAirQualityBox()
    {
        Intent intent = new Intent(getActivity(), AirQualityActivity.class);
        if (forecast != null && forecast.getAirQuality() != null)
        {
            new NewOptionsStats(getActivity()).markUsed("airQuality");

            List<MSAirObservation> observations = forecast.getAirQuality().getObservations();
            String[] stationCodes = new String[observations.size()];
            int i = 0;
            for (MSAirObservation observation : observations)
            {
                stationCodes[i++] = observation.fetchCode();
            }
            intent.putExtra("stationCodes", stationCodes);
            intent.putExtra("airQuality", forecast.getAirQuality().getQuality().name());
            getActivity().startActivity(intent);
        }
    }

    /**
     * Writes only the favourite property for the shown place. bindFavourite's setChecked also
     * fires this when the state changes, which stores the value just read back.
     */
    @SuppressWarnings("unused")
    @OnCheckedChanged(R.id.mo_detail_favourite)
    void onFavouriteCheckedChanged(boolean checked)
    {
        Place place = getStateFragment().getFragmentState().getPlace();
        if (place != null)
        {
            PlaceProperties properties = new PlaceProperties();
            properties.setFavourite(checked);
            placesManager.updatePlace(place, properties);
            Timber.i("Place %s %s favourite", place, checked?"marked":"unmarked");
        }
    }

    /**
     * Opens the radar map with no extras.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.mo_detail_precipitation_box)
    void onPrecipitationDetailClick()
    {
        Intent intent = new Intent(getActivity(), MapActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Entry point once a forecast has loaded. It prepares the layout, then binds every box when a
     * current line exists, or shows the loading error view when none does.
     */
    @Override
    protected void showPrediction(final MSForecast forecast)
    {
        // removeAllViewsInLayout clears a loading or error view from the frame; the ButterKnife
        // bind must happen before any @BindView field or click handler is used.
        if (! hasDetailLayout())
        {
            getContentFrame().removeAllViewsInLayout();
            ViewGroup viewForLoad = getContentFrame();
            rootView2 = viewCustomizer.createViewInParent(R.layout.mo_detail_layout, viewForLoad, getActivity().getLayoutInflater(), getActivity());
            ButterKnife.bind(this, rootView2);
            getContentFrame().addView(rootView2);
        }
        else
        {
            viewCustomizer.customizeView(R.layout.mo_detail_layout, rootView2, getActivity());
        }

        // Clears the selection flags; showNextPanels then selects the hours panel, so an earlier
        // days selection is not kept across reloads.
        getStateFragment().getMainViewModel().reset();

        // The state fragment's place wins; the forecast's place is the fallback.
        Place place = getStateFragment().getFragmentState().getPlace();
        if (place == null && forecast.getPlace() != null)
        {
            // getCurrentPlace returns null when search is done
            place = forecast.getPlace();
        }
        if (place == null)
        {
            LeaveTrace.log("place is null");
        }

        bindLocation(forecast, place);

        updateOutdatedBar(forecast);

        bindLocation(forecast, place);

        onResultChanged();

        bindFavourite(place);

        // forecastLine is the current hourly line or, failing that, today's daily line. todayLine
        // comes from MSForecastUtils.getCurrentLine. The bind methods prefer todayLine values for
        // temperature, wind, pressure and humidity, and fall back to forecastLine.
        MSForecastLine forecastLine = findActualLine(forecast);
        MSForecastLine todayLine = MSForecastUtils.getCurrentLine(forecast);

        // The device location is used when the place, its latitude or its longitude is null;
        // coordinates are turned into strings by concatenation in both branches.
        if (forecast.getPlace() == null ||
                forecast.getPlace().getLatitude() == null ||
                forecast.getPlace().getLongitude() == null )
        {
            dayLightCalculator = new ForecastUtils.DayLightCalculator("" + location.getLatitude(), "" + location.getLongitude(), Calendar.getInstance());
        }
        else
        {
            dayLightCalculator = new ForecastUtils.DayLightCalculator(forecast.getPlace().getLatitude() + "", forecast.getPlace().getLongitude() + "", Calendar.getInstance());
        }

        // Every box is bound only when a current line exists; otherwise the error view replaces
        // the content.
        if (forecastLine != null)
        {
            bindWeather(forecast, forecastLine, todayLine);

            bindTemperature(forecast, forecastLine, todayLine);

            bindOtherInfo(forecast, forecastLine, todayLine);

            bindSunTimes(place);

            bindPrecipitation(forecastLine, forecast.getNearestRain());

            bindAirQuality(forecast.getAirQuality());

            bindAereobiologia(forecast.getAereoBiologia());

            bindBeaches(forecast.getBeachCodes());

            // The next panels need an hourly index. When forecastLine came from the daily
            // fallback, both buttons are hidden and the panels are left unbound.
            int index = MSForecastUtils.findCurrentLineIndex(forecast);
            if (index != -1)
            {
                showNextPanels(forecast, index);
            }
            else
            {
                nextDays.setVisibility(View.INVISIBLE);
                nextHours.setVisibility(View.INVISIBLE);
            }

            updateInfoText(forecast);

            // Stored only here so the click handlers never act on a forecast that failed to bind.
            this.forecast = forecast;

            setLoading(false, true);
        }
        else
        {
            // The error text uses place.getName() together with a fixed Catalan message.
            Timber.e("No forecast actualLine for placeKey %s. Currend date is %s", place.getKey(), CalendarUtils.formatTimestamp(Calendar.getInstance()));
            LoadingResult loadingResult = new LoadingResult(LoadingResult.Result.ERROR, System.currentTimeMillis(), "Disculpa\n" +
                    "No hi ha dades actuals " + place.getName());
            loadingErrorViewHelper.get().showLoadingError(loadingResult, getContentFrame(), getStateFragment(), (MainActivity) getActivity());
            setLoading(false, true);
        }
    }

    /**
     * No extra work on result changes in this fragment.
     */
    @Override
    protected void onResultChanged()
    {
    }

    /**
     * Returns the hourly line at the current index; without one it returns today's daily line, and
     * null when neither index is found. Example: index -1 and today's daily index 0 give
     * getDaily().get(0).
     */
    private MSForecastLine findActualLine(MSForecast forecast)
    {
        int index = MSForecastUtils.findCurrentLineIndex(forecast);
        MSForecastLine forecastLine;
        if (index != -1)
        {
            forecastLine = forecast.getHourly().get(index);
        }
        else
        {
            int dayLineIndex = MSForecastUtils.findTodayIndex(forecast);
            if (dayLineIndex!=-1)
                forecastLine = forecast.getDaily().get(dayLineIndex);
            else
                forecastLine = null;
        }
        return forecastLine;
    }

    /**
     * A missing weather type shows the DESCONOCIDO icon and text. Day or night is judged at the
     * current time, not at the line's start.
     */
    private void bindWeather(MSForecast forecast, MSForecastLine forecastLine, MSForecastLine todayLine)
    {
        MSWeatherType weatherType;
        if (forecastLine.getWeather()!=null)
        {
            weatherType = forecastLine.getWeather();
        }
        else
        {
            weatherType = MSWeatherType.DESCONOCIDO;
        }

        boolean isDay = dayLightCalculator.isDayLightAt(Calendar.getInstance());

        ((ImageView) rootView2.findViewById(R.id.mo_detail_weather)).setImageResource(weatherType.getResource(isDay));
        ((TextView) rootView2.findViewById(R.id.mo_detail_weather_text)).setText(weatherType.getDescription());
    }

    /**
     * Rounds with Math.round before appending the degree sign. Example: 17.5 gives "18º" and -0.5
     * gives "0º", since Math.round rounds halves up.
     */
    private void bindTemperature(MSForecast forecast, MSForecastLine forecastLine, MSForecastLine todayLine)
    {
        Double temperature;
        if (todayLine != null)
        {
            temperature = todayLine.getTemperature();
        }
        else
        {
            temperature = forecastLine.getTemperature();
        }

        View temperatureBox = rootView2.findViewById(R.id.mo_detail_temperature_box);

        // current temperature
        String temperatureText = null;
        if (temperature != null)
        {
            temperatureText = Math.round(temperature) + "º";
        }
        ((TextView) temperatureBox.findViewById(R.id.mo_detail_temperature)).setText(temperatureText);


        // max/min temperatures
        String minTempText = null;
        String maxTempText = null;

        // Today's range; either side can be null, and its text then stays null, which clears that
        // TextView.
        Pair<Double, Double> minMaxTemp = MSForecastUtils.getRangeForDate(forecast, new Date());
        if (minMaxTemp != null)
        {
            minTempText = null;
            if (minMaxTemp.first != null)
                minTempText = "M " + Math.round(minMaxTemp.first) + "º" + " C";

            maxTempText = null;
            if (minMaxTemp.second != null)
                maxTempText = "m " + Math.round(minMaxTemp.second) + "º" + " C";
        }
        ((TextView) temperatureBox.findViewById(R.id.mo_detail_min_temperature)).setText(minTempText);
        ((TextView) temperatureBox.findViewById(R.id.mo_detail_max_temperature)).setText(maxTempText);

        // feels like
        String feelsLikeText = null;
        // Apparent temperature follows the same precedence as the current temperature: todayLine
        // first, then forecastLine.
        if (todayLine != null && todayLine.getApparentTemperature() != null)
        {
            feelsLikeText = getString(R.string.apparent_temperature) + " " +  Math.round(todayLine.getApparentTemperature()) + "º" + " C";
        }
        else if (forecastLine.getApparentTemperature() != null)
        {
            feelsLikeText = getString(R.string.apparent_temperature) + " " + Math.round(forecastLine.getApparentTemperature()) + "º" + " C";
        }
        ((TextView) temperatureBox.findViewById(R.id.mo_detail_feelslike_temperature)).setText(feelsLikeText);


        //variation respect yesterday
        Integer variation = MSForecastUtils.getTemperatureDifference(forecast);

        ImageView variationImage = (ImageView) temperatureBox.findViewById(R.id.mo_detail_temperature_variation);
        TextView variationText = (TextView) temperatureBox.findViewById(R.id.mo_detail_temperature_variation_text);

        if (variation==null)
        {
            variationImage.setVisibility(View.GONE);
            variationText.setVisibility(View.GONE);
        }
        else
        {
            if (variation < 0)
            {
                variationImage.setImageResource(R.drawable.termometre_avall);
                variationText.setText(variation + "º" + " C respecte ahir");
                variationText.setVisibility(View.VISIBLE);
            }
            else if (variation == 0)
            {
                variationImage.setImageResource(R.drawable.termometre_igual);
                variationText.setVisibility(View.GONE);
            }
            else
            {
                variationText.setText("+ " + variation + "º" + " C respecte ahir");
                variationImage.setImageResource(R.drawable.termometre_amunt);
                variationText.setVisibility(View.VISIBLE);
            }
            variationImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a list with a maximum of 4 day lines
     */
    private List<MSForecastLine> findNextDayLines(MSForecast forecast)
    {
        // Finds the line for one hour from now and indexes the daily list with it. Both bounds are
        // clamped to the list size. Example: size 5 and index 3 give subList(3, 5) with two days;
        // index 7 gives subList(5, 5), an empty list.
        List<MSForecastLine> lines;

        int index = MSForecastUtils.findLineIndexForDate(forecast, new Date(System.currentTimeMillis() + 60*60*1000));
        if (index != -1)
        {
            int indexStart = Math.min(index, forecast.getDaily().size());
            int numDays = 4;
            int indexEnd = Math.min(index + numDays, forecast.getDaily().size());
            lines = forecast.getDaily().subList(indexStart, indexEnd);
        }
        else
        {
            lines = Collections.emptyList();
        }
        return lines;
    }

    /**
     * Syncs the button selection and padding with the view model, then animates the panels from
     * the given previous flags.
     */
    private void updateNextButtons(boolean previousNextHoursSel, boolean previousNextDaysSel)
    {
        MSTownPredictionMainViewModel viewModel = getStateFragment().getMainViewModel();

        nextHours.setSelected(viewModel.isNextHoursSelected());
        nextDays.setSelected(viewModel.isNextDaysSelected());

        // Both paddings are pixel values converted from 8 and 14 dp, and the cast truncates.
        // Example: density 2.0 gives 16 and 28, and density 1.5 gives 12 and 21. A selected button
        // gets the wider right padding.
        float density = getResources().getDisplayMetrics().density;
        int normalPaddingInDp = (int) (8 * density);
        int expandedPaddingInDp = (int) (14 * density);

        if (viewModel.isNextHoursSelected())
            nextHours.setPadding(normalPaddingInDp, normalPaddingInDp, expandedPaddingInDp, normalPaddingInDp);
        else
            nextHours.setPadding(normalPaddingInDp, normalPaddingInDp, normalPaddingInDp, normalPaddingInDp);

        if (viewModel.isNextDaysSelected())
            nextDays.setPadding(normalPaddingInDp, normalPaddingInDp, expandedPaddingInDp, normalPaddingInDp);
        else
            nextDays.setPadding(normalPaddingInDp, normalPaddingInDp, normalPaddingInDp, normalPaddingInDp);

        updateNextPanelAnimation(previousNextHoursSel, previousNextDaysSel);
    }

    /**
     * Sunrise and sunset come from the calculator's day, set when showPrediction created it. The
     * moon image and label are computed from the current moon angle, independent of the place.
     */
    private void bindSunTimes(Place place)
    {
        String sunriseText = CalendarUtils.formatTime(dayLightCalculator.getSunrise());
        String sunsetText = CalendarUtils.formatTime(dayLightCalculator.getSunset());

        View sunsetBox = rootView2.findViewById(R.id.mo_detail_sunset_box);
        ((TextView) sunsetBox.findViewById(R.id.mo_detail_sunrise_time)).setText(sunriseText);
        ((TextView) sunsetBox.findViewById(R.id.mo_detail_sunset_time)).setText(sunsetText);

        // moon
        double angle = ForecastUtils.currentMoonAngle();
        int image = ForecastUtils.moonImageFor(angle);
        ForecastUtils.MoonPhase moonPhase = ForecastUtils.moonPhaseOf(angle);
        ((ImageView) sunsetBox.findViewById(R.id.mo_detail_moon)).setImageResource(image);
        ((TextView) sunsetBox.findViewById(R.id.mo_detail_moon_text)).setText(moonPhase.getLabelRes());
    }

    /**
     * Wind is taken from todayLine only when todayLine has a wind speed; otherwise forecastLine is
     * used, and the row is hidden if that has none either.
     */
    private void bindOtherInfo(MSForecast forecast, MSForecastLine forecastLine, MSForecastLine todayLine)
    {
        View otherBox = rootView2.findViewById(R.id.mo_detail_other_box);

        MSForecastLine infoLine = forecastLine;
        if (todayLine!=null && todayLine.getWindSpeed()!=null)
            infoLine = todayLine;

        TextView wind = (TextView) otherBox.findViewById(R.id.mo_detail_wind);
        if (infoLine.getWindSpeed()!=null)
        {
            wind.setText(getString(R.string.vent) + " " + (MSForecastUtils.formatWind(infoLine, false)));
            wind.setVisibility(View.VISIBLE);
        }
        else
        {
            wind.setVisibility(View.GONE);
        }

        otherBox.findViewById(R.id.mo_detail_wind);

        // Pressure and humidity fall back field by field: a null value in todayLine is replaced by
        // forecastLine's value. Example: pressure 1013.4 is shown as "1013 hPa".
        Double pressure = null;
        if (todayLine != null)
        {
            pressure = todayLine.getPressure();
        }
        if (pressure == null)
        {
            pressure = forecastLine.getPressure();
        }
        TextView pressureTV = (TextView) otherBox.findViewById(R.id.mo_detail_pressure);
        if (pressure != null)
        {
            pressureTV.setText(getString(R.string.pressio) + " " + Math.round(pressure) + " hPa");
            pressureTV.setVisibility(View.VISIBLE);
        }
        else
        {
            pressureTV.setVisibility(View.GONE);
        }

        Double humidity = null;
        if (todayLine != null)
        {
            humidity = todayLine.getHumidity();
        }
        if (humidity == null)
        {
            humidity = forecastLine.getHumidity();
        }
        TextView humidityTV = (TextView) otherBox.findViewById(R.id.mo_detail_humidity);
        if (humidity != null)
        {
            humidityTV.setText(Math.round(humidity) + getString(R.string.humity_percent));
            humidityTV.setVisibility(View.VISIBLE);
        }
        else
        {
            humidityTV.setVisibility(View.GONE);
        }


        // UV and snow level are read from forecastLine only. The snow level is truncated by
        // intValue, so 1250.7 shows as "1250m".
        TextView uvTV = (TextView) otherBox.findViewById(R.id.mo_detail_ultraviolet);

        if (forecastLine.getUvLevel() != null)
        {
            uvTV.setText(getResources().getText(R.string.uv_level) + " " + MSForecastUtils.getUvLevelShortText(forecastLine.getUvLevel()));
            uvTV.setVisibility(View.VISIBLE);
        }
        else
        {
            uvTV.setVisibility(View.GONE);
        }

        TextView snowLevelTV = (TextView) otherBox.findViewById(R.id.mo_detail_snowlevel);
        Number snowLevel = forecastLine.getSnowLevel();
        if (snowLevel!=null)
        {
            String snowLevelStr = snowLevel.intValue() + "";
            snowLevelTV.setText("Cota de neu " + snowLevelStr + "m");
            snowLevelTV.setVisibility(View.VISIBLE);
        }
        else
        {
            snowLevelTV.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the panels and buttons again from rootView2, binds up to four hourly and four daily
     * items, and always ends with hours selected. Calling updateNextButtons(true, false) with
     * hours now selected takes the branch that sets the hours panel visible at full alpha, with no
     * fade or flip.
     */
    private void showNextPanels(MSForecast forecast, int forecastLineIndex)
    {
        MSTownPredictionMainViewModel viewModel = getStateFragment().getMainViewModel();

        nextDays.setVisibility(View.VISIBLE);
        nextHours.setVisibility(View.VISIBLE);

        nextHoursBox = rootView2.findViewById(R.id.mo_detail_next_hours_box);
        nextDaysBox = rootView2.findViewById(R.id.mo_detail_next_days_box);

        // The days panel starts invisible so only the hours panel shows after the forced selection
        // below.
        nextDaysBox.setVisibility(View.INVISIBLE);

        nextHours = rootView2.findViewById(R.id.mo_detail_next_hours_button);
        nextDays = rootView2.findViewById(R.id.mo_detail_next_days_button);

        // Hourly items start after the current line, and day items start at the line for one hour
        // from now.
        List<MSForecastLine> nextHourForecastLines = findHourlyLines(forecast, forecastLineIndex);
        List<MSForecastLine> nextDaysForecastLines = findNextDayLines(forecast);

        bindNextPanel(nextHoursBox, nextHourForecastLines, false);
        bindNextPanel(nextDaysBox, nextDaysForecastLines, true);

        // Text size is set on the days panel only; the hours panel keeps the layout's size.
        TextView temperature1TV = (TextView) nextDaysBox.findViewById(R.id.mo_nexthd_temperature1);
        TextView temperature2TV = (TextView) nextDaysBox.findViewById(R.id.mo_nexthd_temperature2);
        TextView temperature3TV = (TextView) nextDaysBox.findViewById(R.id.mo_nexthd_temperature3);
        TextView temperature4TV = (TextView) nextDaysBox.findViewById(R.id.mo_nexthd_temperature4);
        temperature1TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        temperature2TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        temperature3TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        temperature4TV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        viewModel.setNextHoursSelected(true);
        updateNextButtons(true, false);
    }

    /**
     * Chooses the transition from the new and previous flags. The click handler always clears one
     * flag, so the case with both selected has no branch.
     */
    private void updateNextPanelAnimation(boolean previousNextHoursSel, boolean previousNextDaysSel)
    {
        MSTownPredictionMainViewModel viewModel = getStateFragment().getMainViewModel();

        Timber.d("updateNextHoursDaysPanel(previousNextHoursSel=%b,previousNextDaysSel=%b", previousNextHoursSel, previousNextDaysSel);

        if (viewModel.isNextHoursSelected() && !viewModel.isNextDaysSelected())
        {
            nextHoursBox.setVisibility(View.VISIBLE);
            nextHoursBox.setRotationX(0);
            nextHoursBox.setAlpha(1.0f);
            // From nothing selected the panel fades in from alpha 0 to 1 with the default
            // ObjectAnimator duration; if hours was already selected it is simply left at full
            // alpha.
            if (!previousNextDaysSel)
            {
                nextHoursBox.setRotationX(0);
                if (!previousNextHoursSel)
                {
                    ObjectAnimator flip = ObjectAnimator.ofFloat(nextHoursBox, "alpha", 0f, 1f);
                    flip.start();
                }
                else
                {
                    nextHoursBox.setAlpha(1f);
                }
            }
            else
            {
                Timber.d("Doing set animation 1. At start nextHoursBox: rotationX=%f alpha=%f visibility=%d", nextHoursBox.getRotationX(), nextHoursBox.getAlpha(), nextHoursBox.getVisibility());
                Timber.d("At start nextDaysBox: rotationX=%f alpha=%f visibility=%d", nextHoursBox.getRotationX(),nextHoursBox.getAlpha(), nextDaysBox.getVisibility());
                AnimatorSet animSetXY = new AnimatorSet();

                // Flip from days to hours: the days panel turns 0 to 90 degrees until it is
                // edge-on, then the hours panel turns from 270, also edge-on, to 360, which looks
                // flat. setDuration on the set applies 400 ms to each child, played one after the
                // other, so 800 ms in total. At the end the days panel is made invisible.
                nextHoursBox.setRotationX(270);

                ObjectAnimator objectAnimatorHideDaysBox = ObjectAnimator.ofFloat(nextDaysBox, "rotationX", 0 ,90);
                ObjectAnimator objectAnimatorShowHoursBox = ObjectAnimator.ofFloat(nextHoursBox, "rotationX", 270 ,360);
                animSetXY.playSequentially(objectAnimatorHideDaysBox, objectAnimatorShowHoursBox );
                animSetXY.setDuration(400);
                animSetXY.addListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        nextDaysBox.setVisibility(View.INVISIBLE);
                        Timber.d("Animation finished. At end nextHoursBox: rotationX=%f alpha=%f visibility=%d", nextHoursBox.getRotationX(), nextHoursBox.getAlpha(), nextHoursBox.getVisibility());
                        Timber.d("At end nextDaysBox: rotationX=%f alpha=%f visibility=%d", nextHoursBox.getRotationX(),nextHoursBox.getAlpha(), nextDaysBox.getVisibility());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {

                    }
                });
                animSetXY.start();
            }
        }
        else if (viewModel.isNextDaysSelected() && !viewModel.isNextHoursSelected())
        {
            nextDaysBox.setVisibility(View.VISIBLE);
            nextDaysBox.setRotationX(0);
            nextDaysBox.setAlpha(1.0f);
            // Mirror of the hours case, for the days panel.
            if (!previousNextHoursSel)
            {
                nextDaysBox.setRotationX(0);
                if (!previousNextDaysSel)
                {
                    ObjectAnimator flip = ObjectAnimator.ofFloat(nextDaysBox, "alpha", 0f, 1f);
                    flip.start();
                }
                else
                {
                    nextDaysBox.setAlpha(1f);
                }
            }
            else
            {
                Timber.d("Doing set animation 2. At start nextHoursBox: rotationX=%f alpha=%f visibility=%d", nextDaysBox.getRotationX(), nextDaysBox.getAlpha(), nextHoursBox.getVisibility());
                Timber.d("At start nextDaysBox: rotationX=%f alpha=%f visibility=%d", nextDaysBox.getRotationX(),nextDaysBox.getAlpha(), nextDaysBox.getVisibility());

                AnimatorSet animSetXY = new AnimatorSet();

                // Uses negative angles (0 to -90, then -270 to -360) so this flip turns the
                // opposite way to the hours-to-days flip.
                nextDaysBox.setRotationX(-270);

                ObjectAnimator objectAnimatorHideHoursBox = ObjectAnimator.ofFloat(nextHoursBox, "rotationX", 0 ,-90);
                ObjectAnimator objectAnimatorShowDaysBox = ObjectAnimator.ofFloat(nextDaysBox, "rotationX", -270 ,-360);
                animSetXY.playSequentially(objectAnimatorHideHoursBox, objectAnimatorShowDaysBox );
                animSetXY.setDuration(400);
                animSetXY.addListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        nextHoursBox.setVisibility(View.INVISIBLE);
                        Timber.d("Animation finished. At end nextHoursBox: rotationX=%f alpha=%f visibility=%d", nextDaysBox.getRotationX(), nextDaysBox.getAlpha(), nextHoursBox.getVisibility());
                        Timber.d("At end nextDaysBox: rotationX=%f alpha=%f visibility=%d", nextDaysBox.getRotationX(),nextDaysBox.getAlpha(), nextDaysBox.getVisibility());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {

                    }
                });
                animSetXY.start();
            }
        }
        else if (!viewModel.isNextHoursSelected() && !viewModel.isNextDaysSelected())
        {
            if (previousNextHoursSel)
            {
                ObjectAnimator flip = ObjectAnimator.ofFloat(nextHoursBox, "alpha", 1f, 0f);
                flip.addListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        Timber.d("nextHours animation ended");
                        nextHoursBox.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {

                    }
                });
                flip.start();
            }
            else if (previousNextDaysSel)
            {
                ObjectAnimator flip = ObjectAnimator.ofFloat(nextDaysBox, "alpha", 1f, 0f);
                flip.addListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        nextDaysBox.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {

                    }
                });
                flip.start();
            }
        }
    }

    /**
     * Radar text comes from NearestRain and the probability from the line. The whole box, radar
     * text included, is hidden when the line has no rain probability.
     */
    private void bindPrecipitation(MSForecastLine forecastLine, NearestRain nearRain)
    {
        View precipitationBox = rootView2.findViewById(R.id.mo_detail_precipitation_box);

        TextView nearRainTV = (TextView) precipitationBox.findViewById(R.id.mo_detail_nearRain);
        TextView nearRainTV2 = (TextView) precipitationBox.findViewById(R.id.mo_detail_nearRain2);

        Typeface thinTF = Typeface.create("sans-serif-light", Typeface.NORMAL);
        Typeface boldTF = Typeface.create("sans-serif-condensed", Typeface.BOLD);

        // Null or incorrect radar data hides both radar texts; found rain shows a distance; not
        // found shows a no-rain message without the date line.
        if (nearRain!=null && nearRain.isCorrect())
        {
            if (nearRain.isFound())
            {
                // Text and style use different thresholds. Example: distance 2 shows "Plou al
                // voltant" in red bold 18dip; distance 3 shows the same text in white bold;
                // distance 29 shows "Plou a 29 Km" in white bold; distance 30 or more uses the
                // thin 14dip style.
                if (nearRain.getDistance() <= 3)
                {
                    nearRainTV.setText("Plou al voltant");
                }
                else
                {
                    nearRainTV.setText("Plou a " + nearRain.getDistance() + " Km");
                }
                nearRainTV2.setText("(radar " + DateUtils.getDayName(nearRain.getDate()) + ")");

                if (nearRain.getDistance() < 3)
                {
                    nearRainTV.setTypeface(boldTF);
                    nearRainTV.setTextColor(getResources().getColor(R.color.red));
                    nearRainTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    nearRainTV2.setTypeface(boldTF);
                }
                else if (nearRain.getDistance() < 30)
                {
                    nearRainTV.setTypeface(boldTF);
                    nearRainTV.setTextColor(getResources().getColor(R.color.white));
                    nearRainTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    nearRainTV2.setTypeface(boldTF);
                }
                else
                {
                    nearRainTV.setTypeface(thinTF);
                    nearRainTV.setTextColor(getResources().getColor(R.color.white));
                    nearRainTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    nearRainTV2.setTypeface(thinTF);
                }

                nearRainTV.setVisibility(View.VISIBLE);
                nearRainTV2.setVisibility(View.VISIBLE);
            }
            else
            {
                nearRainTV.setText("Sense pluja propera");
                nearRainTV.setTextColor(getResources().getColor(R.color.white));
                nearRainTV.setTypeface(thinTF);
                nearRainTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                nearRainTV.setVisibility(View.VISIBLE);
                nearRainTV2.setVisibility(View.GONE);
            }
        }
        else
        {
            nearRainTV.setVisibility(View.GONE);
            nearRainTV2.setVisibility(View.GONE);
        }

        if (forecastLine.getRainProbability() != null)
        {
            precipitationBox.setVisibility(View.VISIBLE);
            // Rounded to a whole percent, so 42.6 shows as "43%".
            String precipitationProbabilityText = Math.round(forecastLine.getRainProbability()) + "" + "%";
            ((TextView) precipitationBox.findViewById(R.id.mo_detail_precipitation_probability)).setText(precipitationProbabilityText);
        }
        else
        {
            precipitationBox.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the previous pulse first so repeated binds never stack animators. The box is shown
     * only for a known, non-null quality, and it pulses when the quality is POOR or the option has
     * not been used yet.
     */
    private void bindAirQuality(MSAirQuality quality)
    {
        if (airQualityAnimator != null)
        {
            airQualityAnimator.cancel();
        }
        if (quality != null && quality.getQuality()!=null && quality.getQuality()!=MSAirQualityType.UNKNOWN)
        {
            MSAirQualityType qualityType = quality.getQuality();
            airQualityImage.setVisibility(View.VISIBLE);
            airQualityText.setVisibility(View.VISIBLE);
            airQualityImage.setImageResource(qualityType.getResource());
            airQualityText.setText("Qualitat aire " + qualityType.getDescription().toUpperCase());

            if (qualityType == MSAirQualityType.POOR || optionsStats.isNew("airQuality"))
            {
                // Pulse: each scale axis animates to 0.85 over 1500 ms and reverses, repeating
                // without end until it is cancelled.
                ObjectAnimator anim = ObjectAnimator.ofFloat(airQualityImage, "scaleX", .85f).setDuration(1500);
                anim.setRepeatCount(ValueAnimator.INFINITE);
                anim.setRepeatMode(ValueAnimator.REVERSE);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(airQualityImage, "scaleY", .85f).setDuration(1500);
                anim2.setRepeatCount(ValueAnimator.INFINITE);
                anim2.setRepeatMode(ValueAnimator.REVERSE);
                airQualityAnimator = new AnimatorSet();
                airQualityAnimator.play(anim).with(anim2);
                airQualityAnimator.start();
            }
        }
        else
        {
            airQualityImage.setVisibility(View.GONE);
            airQualityText.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the pollen data from Realm by code, then picks one of three displays: icon with
     * text, text only, or hidden. Every read of the possibly Realm-managed object happens before
     * the finally block closes the Realm.
     */
    private void bindAereobiologia(MSAereobiologia aereobiologia)
    {
        if (aereobiologiaAnimator != null)
        {
            aereobiologiaAnimator.cancel();
        }

        Realm realm = realmProvider.get();

        try
        {
            // Get the latest aereobiologia instance from database
            if (aereobiologia != null)
            {
                MSAereobiologia aereobiologiaDb = realm.where(MSAereobiologia.class).equalTo("code", aereobiologia.fetchCode()).findFirst();
                if (aereobiologiaDb != null)
                {
                    aereobiologia = aereobiologiaDb;
                }
            }

            // Shown only when there is a non-empty allergen list.
            boolean showAereobiologiaInfo = aereobiologia != null && aereobiologia.fetchAllergens() != null && !aereobiologia.fetchAllergens().isEmpty();
            if (showAereobiologiaInfo)
            {
                // Show always while aereobiologia options is not used
                boolean showInfoOnly = !optionsStats.isUsed("aereobiologia");

                // Whether the data has a tracked allergen also switches ApplicationStats logging
                // on or off globally.
                boolean allowLogging = aereobiologia.hasTrackedAllergen();
                ApplicationStats.setLoggingEnabled(allowLogging);

                // Example: option already used and no tracked allergen gives false, so only the
                // generic text is shown and the icon is hidden. Option unused always shows the
                // icon, the generic text and the pulse.
                showAereobiologiaInfo = allowLogging || showInfoOnly;

                Timber.d("Aereobiologia worst=%s detail=%s", aereobiologia.findCurrentAllergenType(), aereobiologia.toString());

                if (showAereobiologiaInfo)
                {
                    MSAllergenCurrentType worstLevel = aereobiologia.findCurrentAllergenType();
                    aereobiologiaImage.setVisibility(View.VISIBLE);
                    aereobiologiaText.setVisibility(View.VISIBLE);
                    aereobiologiaImage.setImageResource(worstLevel.getResource());
                    if (showInfoOnly)
                    {
                        aereobiologiaText.setText("Informació pol·len i espores");
                    }
                    else
                    {
                        aereobiologiaText.setText("Nivell pol·len i espores " + worstLevel.getDescription().toUpperCase());
                    }

                    if (worstLevel == MSAllergenCurrentType.ALT || worstLevel == MSAllergenCurrentType.MAXIM || showInfoOnly)
                    {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(aereobiologiaImage, "scaleX", .85f).setDuration(1500);
                        anim.setRepeatCount(ValueAnimator.INFINITE);
                        anim.setRepeatMode(ValueAnimator.REVERSE);
                        ObjectAnimator anim2 = ObjectAnimator.ofFloat(aereobiologiaImage, "scaleY", .85f).setDuration(1500);
                        anim2.setRepeatCount(ValueAnimator.INFINITE);
                        anim2.setRepeatMode(ValueAnimator.REVERSE);
                        aereobiologiaAnimator = new AnimatorSet();
                        aereobiologiaAnimator.play(anim).with(anim2);
                        aereobiologiaAnimator.start();
                    }
                }
                else
                {
                    aereobiologiaImage.setVisibility(View.GONE);
                    aereobiologiaText.setVisibility(View.VISIBLE);
                    aereobiologiaText.setText("Informació pol·len i espores");
                }
            }
            else
            {
                aereobiologiaImage.setVisibility(View.GONE);
                aereobiologiaText.setVisibility(View.GONE);
            }
        }
        finally
        {
            realm.close();
        }
    }
    /**
     * Expects a non-null list, since isEmpty is called on it directly. The pulse runs only while
     * the beaches option is new, and onBeachesBoxClick marks it used.
     */
    private void bindBeaches(List<String> beaches)
    {
        if (beachesAnimator != null)
        {
            beachesAnimator.cancel();
        }

        if (beaches.isEmpty())
        {
            beachesBox.setVisibility(View.GONE);
        }
        else
        {
            beachesBox.setVisibility(View.VISIBLE);
            if (optionsStats.isNew("beachesOption"))
            {
                ObjectAnimator anim = ObjectAnimator.ofFloat(beachesBox, "scaleX", .85f).setDuration(1500);
                anim.setRepeatCount(ValueAnimator.INFINITE);
                anim.setRepeatMode(ValueAnimator.REVERSE);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(beachesBox, "scaleY", .85f).setDuration(1500);
                anim2.setRepeatCount(ValueAnimator.INFINITE);
                anim2.setRepeatMode(ValueAnimator.REVERSE);
                beachesAnimator = new AnimatorSet();
                beachesAnimator.play(anim).with(anim2);
                beachesAnimator.start();
            }
        }
    }

    /**
     * Reads place.getKey(), so the place must be non-null here. Setting the checked state can
     * trigger onFavouriteCheckedChanged.
     */
    private void bindFavourite(Place place)
    {
        ToggleButton buttonFavourite = (ToggleButton) rootView2.findViewById(R.id.mo_detail_favourite);
        buttonFavourite.setChecked(placesManager.isFavourite(place.getKey()));
    }

    /**
     * The name comes from the forecast's place, not from the place argument. INVISIBLE rather than
     * GONE keeps the station row's space when there is no observation station.
     */
    private void bindLocation(MSForecast forecast, Place place)
    {
        ((TextView) rootView2.findViewById(R.id.mo_detail_location)).setText(forecast.getPlace().getName());

        if (forecast.getObservationStation() != null)
        {
            ((TextView) rootView2.findViewById(R.id.mo_detail_location_obs_label)).setVisibility(View.VISIBLE);
            ((TextView) rootView2.findViewById(R.id.mo_detail_location_obs)).setVisibility(View.VISIBLE);
            String obs = forecast.getObservationStation().getName();
            ((TextView) rootView2.findViewById(R.id.mo_detail_location_obs)).setText(obs);
        }
        else
        {
            ((TextView) rootView2.findViewById(R.id.mo_detail_location_obs_label)).setVisibility(View.INVISIBLE);
            ((TextView) rootView2.findViewById(R.id.mo_detail_location_obs)).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the warning with the milliseconds since the last server update, for example 7,200,000
     * for two hours. This needs getLastUpdateFromServer to be non-null whenever the result is
     * outdated.
     */
    private void updateOutdatedBar(MSForecast forecast)
    {
        if (getStateFragment().getFragmentState().getPredictionResult().isOutdated())
        {
            long elapsed = System.currentTimeMillis() - forecast.getLastUpdateFromServer().getTime();
            CatMainViewHelper.showOutdatedWarning(getStateFragment().getFragmentState().getPredictionResult(), elapsed, rootView2, R.id.mo_detail_outdated_bar, unitsSerializer);
        }
        else
        {
            rootView2.findViewById(R.id.mo_detail_outdated_bar).setVisibility(View.GONE);
        }
    }

    /**
     * With a server update time, that time is appended in parentheses followed by a newline before
     * the source text; without it, the source text follows the prediction date directly.
     */
    private void updateInfoText(MSForecast forecast)
    {
        String predictionText = getString(R.string.prediction_done) + DateUtils.formatDate(forecast.getLastUpdated(), getActivity());
        String infoText = (forecast.getLastUpdateFromServer() != null
                ? predictionText + " (" + getString(R.string.last_update_done) + " " + DateUtils.formatDate(forecast.getLastUpdateFromServer(), getActivity()) + ")\n"
                : predictionText)
                + getString(R.string.forecast_source);
        ((TextView) rootView2.findViewById(R.id.mo_detail_update_info)).setText(infoText);
    }


    private List<MSForecastLine> findHourlyLines(MSForecast prediction, int forecastLineIndex)
    {
        int hoursNext = 9;
        int indexStart = Math.min(forecastLineIndex + 1, prediction.getHourly().size());
        int indexEnd = Math.min(forecastLineIndex + 1 + hoursNext + 1, prediction.getHourly().size());

        List<MSForecastLine> forecastLines = new ArrayList<>();
        for (int i = indexStart; i < indexEnd; i=i+3)
        {
            forecastLines.add(prediction.getHourly().get(i));
        }

        return forecastLines;
    }

    /**
     * The panel has four fixed slots; a slot with no line is made invisible, which keeps the
     * panel's spacing.
     */
    private void bindNextPanel(View nextPanel, List<MSForecastLine> forecastLines, boolean noHours)
    {
        bindNextItem(nextPanel, noHours, forecastLines.size() > 0 ? forecastLines.get(0) : null,
                R.id.mo_nexthd_box1, R.id.mo_nexthd_hour1, R.id.mo_nexthd_weather1, R.id.mo_nexthd_temperature1, R.id.mo_nexthd_rainprob1);

        bindNextItem(nextPanel, noHours, forecastLines.size() > 1 ? forecastLines.get(1) : null,
                R.id.mo_nexthd_box2, R.id.mo_nexthd_hour2, R.id.mo_nexthd_weather2, R.id.mo_nexthd_temperature2, R.id.mo_nexthd_rainprob2);

        bindNextItem(nextPanel, noHours, forecastLines.size() > 2 ? forecastLines.get(2) : null,
                R.id.mo_nexthd_box3, R.id.mo_nexthd_hour3, R.id.mo_nexthd_weather3, R.id.mo_nexthd_temperature3, R.id.mo_nexthd_rainprob3);

        bindNextItem(nextPanel, noHours, forecastLines.size() > 3 ? forecastLines.get(3) : null,
                R.id.mo_nexthd_box4, R.id.mo_nexthd_hour4, R.id.mo_nexthd_weather4, R.id.mo_nexthd_temperature4, R.id.mo_nexthd_rainprob4);
    }

    /**
     * noHours marks the days panel. Hourly items show the line's time and choose day or night at
     * the line's start. Day items show today, tomorrow or the capitalised weekday, and always use
     * the day icon.
     */
    private void bindNextItem(View nextPanel, boolean noHours, MSForecastLine line,
                              int boxId, int dateId, int imageId, int temperatureId, int rainprobId)
    {
        if (line != null)
        {
            String text;
            boolean isDay = true;
            if (!noHours)
            {
                text = line.getTimeAsString();
                isDay = dayLightCalculator.isDayLightAt(DateUtils.toCalendar(line.getStartDate()));
            }
            else
            {
                if (DateUtils.isToday(line.getStartDate()))
                {
                    text = getString(R.string.today) + " " + line.getTimeAsString();
                }
                else if (DateUtils.isTomorrow(line.getStartDate()))
                {
                    text = getString(R.string.tomorrow) + " " + line.getTimeAsString().toUpperCase();
                }
                else
                {
                    text = StringUtils.capitalize(CatDateUtils.getDayOfWeekName(DateUtils.toCalendar(line.getStartDate()).get(Calendar.DAY_OF_WEEK))) + " " + line.getTimeAsString().toUpperCase();
                }
            }

            MSWeatherType weatherType = MSWeatherType.DESCONOCIDO;
            if (line.getWeather()!=null)
            {
                weatherType = line.getWeather();
            }

            ((ImageView) nextPanel.findViewById(imageId)).setImageResource(weatherType.getResource(isDay));
            ((TextView) nextPanel.findViewById(dateId)).setText(text);

            TextView temperatureTV = (TextView) nextPanel.findViewById(temperatureId);
            // A single temperature is shown when present; otherwise the max/min pair is shown, for
            // example "21/12º C"; otherwise the text is cleared.
            if (line.getTemperature() != null)
            {
                temperatureTV.setText(Math.round(line.getTemperature()) + "º" + " C");
            }
            else if (line.getMaxTemperature() != null && line.getMinTemperature() != null)
            {
                temperatureTV.setText(Math.round(line.getMaxTemperature()) + "/" + Math.round(line.getMinTemperature()) + "º" + " C");
            }
            else
            {
                temperatureTV.setText("");
            }

            if (line.getRainProbability() != null)
            {
                ((TextView) nextPanel.findViewById(rainprobId)).setText("Prob. pluja " + Math.round(line.getRainProbability()) + "%");
            }
            else
            {
                ((TextView) nextPanel.findViewById(rainprobId)).setText("");
            }

            nextPanel.findViewById(boxId).setVisibility(View.VISIBLE);
        }
        else
        {
            nextPanel.findViewById(boxId).setVisibility(View.INVISIBLE);
        }
    }

}

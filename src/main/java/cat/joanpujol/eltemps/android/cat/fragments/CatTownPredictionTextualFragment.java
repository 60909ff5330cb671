/*
 * Shows the textual forecast for Catalonia as titled sections for one day at a time, chosen
 * through up to three day tabs. Its data comes from a state fragment that onCreate finds by tag,
 * or creates and adds. That fragment holds the tab model, the loading result and the text
 * forecast, and it notifies this fragment through the handler field. isContentReady registers the
 * handler and renders at once if data, an error or a missing place is already known; otherwise
 * later loading-result messages drive showForecast or the error view. Tab clicks change the
 * model's tab and re-render from the model's date.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.joanpujol.android.fragment.BaseLoadingFragment;
import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.loadtask.LoadingResult;
import cat.joanpujol.eltemps.android.base.loadtask.LoadingResultChangedEvent;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;
import cat.joanpujol.eltemps.android.cat.data.beans.MSTextForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSTextForecastLine;
import cat.joanpujol.eltemps.android.cat.data.beans.MSTextForecastSection;
import cat.joanpujol.eltemps.android.cat.data.service.MSForecastService;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSTownPredictionTextModel;
import cat.joanpujol.eltemps.android.cat.view.CatMainViewHelper;
import cat.joanpujol.eltemps.android.cat.view.LoadingErrorViewHelper;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

/**
 * Fragment who shows the catalan text forecast
 */
public class CatTownPredictionTextualFragment extends BaseLoadingFragment {

    @BindView(R.id.mo_weather_text_forecast_scrollview)
    ScrollView forecastScrollContainer;

    @BindView(R.id.mo_weather_text_days_bar)
    View daysBar;

    @BindView(R.id.mo_weather_text_forecast_today)
    View todayTab;

    @BindView(R.id.mo_weather_text_forecast_tomorrow)
    View tomorrowTab;

    @BindView(R.id.mo_weather_text_forecast_dayAfterTomorrow)
    View dayAfterTomorrowTab;

    @BindView(R.id.mo_weather_text_region_name)
    TextView regionTextView;

    @BindView(R.id.mo_weather_text_holder)
    LinearLayout textHolder;

    /**
     * Used only when formatting the outdated-forecast warning.
     */
    @Inject
    UnitsSerializer unitsSerializer;

    @Inject
    ViewCustomizer viewCustomizer;

    /**
     * Held as a Provider: each error path calls get() on it at the moment it shows an error view.
     */
    @Inject
    Provider<LoadingErrorViewHelper> loadingErrorViewHelperProvider;

    @Inject
    MSForecastService forecastService;

    /**
     * Read by renderForecastText. showForecast assigns it on every pass, so a refreshed forecast
     * is the one rendered.
     */
    private MSTextForecast forecast;

    /**
     * Taken from the state fragment in onCreate, so this fragment and the state fragment share the
     * same model object, including the selected tab.
     */
    private MSTownPredictionTextModel predictionModel;

    private CatTownPredictionStateFragment stateFragment;

    /**
     * Assigned only when the forecast layout is first inflated; later showForecast calls
     * re-customise this same view.
     */
    private View textualView;

    /**
     * Checks for the forecast layout's root id in the content frame; showForecast uses the answer
     * to choose between inflating the layout and re-customising it.
     */
    private boolean hasTextForecastLayout() {
        return getContentFrame().findViewById(R.id.mo_weather_text_forecast_layout) != null;
    }

    /**
     * Handles a click on any of the three day tabs: it sets the matching tab on the model and
     * makes that view the only selected tab. Sections are rebuilt and the scroll reset only when
     * the tab really changed, so tapping the already selected tab does nothing more.
     */
    @OnClick({R.id.mo_weather_text_forecast_today, R.id.mo_weather_text_forecast_tomorrow, R.id.mo_weather_text_forecast_dayAfterTomorrow})
    public void submit(View view) {
        MSTownPredictionTextModel.Tab old = predictionModel.getTab();
        if (todayTab == view) {
            predictionModel.setTab(MSTownPredictionTextModel.Tab.TODAY);
            tomorrowTab.setSelected(false);
            dayAfterTomorrowTab.setSelected(false);
            todayTab.setSelected(true);
        } else if (tomorrowTab == view) {
            predictionModel.setTab(MSTownPredictionTextModel.Tab.TOMORROW);
            todayTab.setSelected(false);
            dayAfterTomorrowTab.setSelected(false);
            tomorrowTab.setSelected(true);
        } else if (dayAfterTomorrowTab == view) {
            predictionModel.setTab(MSTownPredictionTextModel.Tab.DAY_AFTER_TOMORROW);
            todayTab.setSelected(false);
            tomorrowTab.setSelected(false);
            dayAfterTomorrowTab.setSelected(true);
        }
        if (predictionModel.getTab() != old) {
            scrollToTop();
        }
    }

    /**
     * The scroll reset and the re-render go together, so each tab change shows the new day's text
     * from its top.
     */
    private void scrollToTop() {
        forecastScrollContainer.scrollTo(0, 0);
        renderForecastText();
    }

    /**
     * Clears the holder, then adds one section view for each section of the forecast line that
     * matches the model's date. A missing line or a null section list leaves the holder empty
     * instead of failing. The forecast field must already be set, which showForecast does before
     * anything calls this.
     */
    private void renderForecastText() {
        textHolder.removeAllViews();
        MSTextForecastLine forecastLine = forecast.findLine(predictionModel.getDate());
        if (forecastLine != null && forecastLine.getSections() != null) {
            for (MSTextForecastSection section : forecastLine.getSections()) {
                View sectionView = createSection(section.getName(), section.getContent(), textHolder);
                textHolder.addView(sectionView);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment itself is not kept across configuration changes; on recreation it reads
        // the tab model and loading result back from the state fragment.
        setRetainInstance(false);

        // A null viewCustomizer means the fields were not injected yet. Injection then goes
        // through MainActivity's component, which requires getActivity() to be a MainActivity.
        if (viewCustomizer == null && getActivity() != null) {
            ((MainActivity) getActivity()).getComponent().inject(this);
        }

        // Get state fragment
        FragmentManager fragmentManager = getFragmentManager();
        // The state fragment is shared under a fixed tag. Looking it up first avoids adding a
        // second one; a new instance is taken from MainActivity's component and added only when
        // none is found. The reference is used right away, so nothing here waits for the
        // asynchronous commit to run.
        stateFragment = (CatTownPredictionStateFragment) fragmentManager.findFragmentByTag("state_fragment");
        if (stateFragment == null) {
            stateFragment = ((MainActivity) getActivity()).getComponent().getStateFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(stateFragment, "state_fragment");
            transaction.commit();
        }

        predictionModel = stateFragment.getTextModel();
    }

    @Override
    public void onDestroy() {
        // Unregistering and dropping queued messages stop loading events from reaching this
        // fragment after it is destroyed.
        if (stateFragment != null) {
            stateFragment.getFragmentState().removeHandler(handler);
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected boolean isContentReady(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        super.isContentReady(inflater, container, savedInstanceState);

        // The handler is registered before the current result is checked, so a result that changes
        // afterwards still arrives as a message.
        stateFragment.getFragmentState().addHandler(handler);

        LoadingResult loadingResult = stateFragment.getFragmentState().getTextualPredictionResult();

        // The checks run in order: data takes precedence over an error, and an error over a
        // missing place. Returning true means the forecast or an error view is now shown.
        // Returning false means nothing was shown yet, and the handler's message case deals with
        // the later result.
        if (stateFragment != null && loadingResult.hasData()) {
            showForecast(stateFragment.getTextForecast());
            return true;
        }
        if (stateFragment != null && loadingResult.isError()) {
            loadingErrorViewHelperProvider.get().showLoadingError(loadingResult, getContentFrame(), stateFragment, (MainActivity) getActivity());
            setLoading(false, true);
            return true;
        }
        if (stateFragment != null && stateFragment.getFragmentState().isNoPlaceAvailable()) {
            loadingErrorViewHelperProvider.get().showLocationError(getContentFrame(), stateFragment, (MainActivity) getActivity());
            setLoading(false, true);
            return true;
        }

        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Repeats the injection check from onCreate, in case getActivity() was null at that point.
        if (viewCustomizer == null && getActivity() != null) {
            ((MainActivity) getActivity()).getComponent().inject(this);
        }
    }

    /**
     * Stores the forecast, builds the view if it is absent, then sets up the day tabs. The first
     * call replaces whatever the content frame holds with the inflated forecast layout and binds
     * the view fields to it; later calls only re-customise the existing view.
     */
    private void showForecast(MSTextForecast forecast) {
        Timber.d("loadTextualPrediction %s", forecast);
        this.forecast = forecast;
        if (!hasTextForecastLayout()) {

            getContentFrame().removeAllViewsInLayout();

            textualView = viewCustomizer.createViewInParent(R.layout.mo_weather_text_forecast, getContentFrame(), getActivity().getLayoutInflater(), getActivity());
            // Binding must happen before the tab code below, which uses daysBar, the three tabs
            // and regionTextView.
            ButterKnife.bind(this, textualView);

            getContentFrame().addView(textualView);

            // The outdated bar is set only when the layout is first built; a later call that takes
            // the re-customise branch leaves the bar as it was.
            if (stateFragment.getFragmentState().getTextualPredictionResult().isOutdated()) {
                // show how outdated the forecast is
                long outdatedTimeMs = DateUtils.millisBetween(new Date(), forecast.getLastUpdatedFromServer());
                CatMainViewHelper.showOutdatedWarning(stateFragment.getFragmentState().getTextualPredictionResult(), outdatedTimeMs, textualView, R.id.mo_weather_text_content_outdated_bar, unitsSerializer);

            } else {
                textualView.findViewById(R.id.mo_weather_text_content_outdated_bar).setVisibility(View.GONE);
            }
        } else {
            viewCustomizer.customizeView(R.layout.mo_weather_text_forecast, textualView, getActivity());
        }

        // manage days forecast
        boolean hasTodayForecast = forecast.hasLine(DateUtils.getToday());
        boolean hasTomorrowForecast = forecast.hasLine(DateUtils.getTomorrow());
        boolean hasAfterTomorrowForecast = forecast.hasLine(DateUtils.getDayAfterTomorrow());
        // The tab bar is shown only when today has a line; the tomorrow and day-after tabs each
        // appear only if their own line exists. Example: lines for today and tomorrow only give a
        // visible bar, a visible tomorrow tab, a hidden day-after tab, and Today selected.
        if (hasTodayForecast) {
            daysBar.setVisibility(View.VISIBLE);

            tomorrowTab.setVisibility(hasTomorrowForecast ? View.VISIBLE : View.GONE);

            dayAfterTomorrowTab.setVisibility(hasAfterTomorrowForecast ? View.VISIBLE : View.GONE);

            // Each new forecast resets the selection to Today, even if another tab was chosen
            // before, and scrollToTop then renders Today's sections.
            predictionModel.setTab(MSTownPredictionTextModel.Tab.TODAY);
            tomorrowTab.setSelected(false);
            dayAfterTomorrowTab.setSelected(false);
            todayTab.setSelected(true);
            regionTextView.setText("Catalunya");
            scrollToTop();
        } else {
            daysBar.setVisibility(View.GONE);
            regionTextView.setText("Sense dades disponibles");
        }

        setLoading(false, true);
    }

    /**
     * Inflates one section view through viewCustomizer with the container as parent, fills in its
     * title and text, and returns it; renderForecastText is the caller that adds it to the holder.
     */
    private View createSection(String title, String text, ViewGroup container) {
        View sectionView = viewCustomizer.createViewInParent(R.layout.mo_weather_text_forecast_section, container, getActivity().getLayoutInflater(), getActivity());
        TextView sectionTitle = (TextView) sectionView.findViewById(R.id.mo_weather_text_forecast_section_title);
        TextView sectionContent = (TextView) sectionView.findViewById(R.id.mo_weather_text_forecast_section_content);

        sectionTitle.setText(title);
        sectionContent.setText(text);

        return sectionView;
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructed
     * the fragment. Messages are ignored when getActivity() is null or there is no content frame, so late
     * messages do not touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                Timber.e("getActivity() is null, ignoring message %d: %s", msg.what, msg.obj);
                return;
            }
            if (getContentFrame() == null) {
                // no content frame to update
                return;
            }
            // Only what == 7 is handled, as a loading-result change; other codes are ignored. On
            // data, the view re-renders from the state fragment's current text forecast, not from
            // the event itself. On an error, the error view is shown. A result with neither leaves
            // the view unchanged.
            switch (msg.what) {
                // loading result changed
                case 7:
                    // msg.obj must be a LoadingResultChangedEvent for this message code.
                    LoadingResultChangedEvent event = (LoadingResultChangedEvent) msg.obj;
                    if (event.getNewValue().hasData()) {
                        showForecast(stateFragment.getTextForecast());
                    } else if (event.getNewValue().isError()) {
                        loadingErrorViewHelperProvider.get().showLoadingError(event.getNewValue(), getContentFrame(), stateFragment, (MainActivity) getActivity());
                        setLoading(false, true);
                    }
                    break;
            }
        }
    };

}

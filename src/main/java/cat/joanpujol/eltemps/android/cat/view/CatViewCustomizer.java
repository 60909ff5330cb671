/*
 * Picks a background drawable from the current view state's daylight flag and weather type, or a
 * fixed night background in high-readability mode. That background is applied when layouts are
 * inflated. The main activity gets it plus tablet size tweaks, and forecast and warning panels get
 * a translucent colour that matches a day or night background. All inflation entry points end in
 * createViewInParent, which reads the screen density before customizeView runs.
 */
package cat.joanpujol.eltemps.android.cat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.services.bean.WeatherType;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;
import cat.joanpujol.error.BugException;

import javax.inject.Inject;

/**
 * Customize views showing weather background images.
 */
public class CatViewCustomizer extends ViewCustomizer {

    /**
     * Injected through CatViewCustomizer_MembersInjector, and must be set before any
     * customization, since backgroundForWeather reads the view state from it.
     */
    @Inject CurrentApplicationState currentApplicationState;

    /**
     * Screen density, read on the first inflation; 0 means not read yet. The tablet sizes in
     * customizeView are multiplied by it, so a direct customizeView call before any inflation
     * would set heights of 0.
     */
    private float density = 0;

    public CatViewCustomizer() {
    }

    /**
     * Backgrounds from the day set get the light panel colour and backgrounds from the night set
     * get the night colour; the result tints the forecast scroll view.
     */
    private void applyForecastPanelColor(View view, Context context) {
        int colorResId;
        int backgroundResId = backgroundForWeather(context);
        if (backgroundResId == R.drawable.fons_sol_dia
                || backgroundResId == R.drawable.fons_nuvol_dia
                || backgroundResId == R.drawable.fons_pluja_dia) {
            colorResId = context.getResources().getColor(R.color.lightTransparentPanel);
        } else if (backgroundResId == R.drawable.fons_sol_nit
                || backgroundResId == R.drawable.fons_nuvol_nit
                || backgroundResId == R.drawable.fons_pluja_nit) {
            colorResId = context.getResources().getColor(R.color.lightTransparentPanelNight);
        } else {
            colorResId = R.color.lightTransparentPanel;
        }
        view.findViewById(R.id.mo_weather_text_forecast_scrollview).setBackgroundColor(colorResId);
    }

    /**
     * Uses the same day/night choice as the forecast panel and applies one colour to the three
     * warning boxes, so they match.
     */
    private void applyWarningPanelColors(View view, Context context) {
        int colorResId;
        int backgroundResId = backgroundForWeather(context);
        if (backgroundResId == R.drawable.fons_sol_dia
                || backgroundResId == R.drawable.fons_nuvol_dia
                || backgroundResId == R.drawable.fons_pluja_dia) {
            colorResId = context.getResources().getColor(R.color.lightTransparentPanel);
        } else if (backgroundResId == R.drawable.fons_sol_nit
                || backgroundResId == R.drawable.fons_nuvol_nit
                || backgroundResId == R.drawable.fons_pluja_nit) {
            colorResId = context.getResources().getColor(R.color.lightTransparentPanelNight);
        } else {
            colorResId = context.getResources().getColor(R.color.lightTransparentPanel);
        }
        view.findViewById(R.id.mo_weather_warning_wicon_box).setBackgroundColor(colorResId);
        view.findViewById(R.id.mo_weather_warning_maintitle_box).setBackgroundColor(colorResId);
        view.findViewById(R.id.mo_weather_warning_scrollview).setBackgroundColor(colorResId);
    }

    /**
     * Inflates a view without attaching it to the parent and applies customization.
     */
    @Override
    public View createViewInParent(int layoutResourceId, ViewGroup parent, LayoutInflater inflater, Context context) {
        // Any value under 0.01 counts as not read yet, which avoids comparing a float exactly with
        // 0.
        if (density < 0.01) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // With attachToRoot false the parent only supplies layout params; callers such as
        // LoadingErrorView add the view themselves.
        View view = inflater.inflate(layoutResourceId, parent, false);
        customizeView(layoutResourceId, view, context);
        return view;
    }

    @Override
    public View createViewWithInflater(int layoutResourceId, LayoutInflater inflater, Context context) {
        // With a null parent, the root's XML layout_ attributes are not turned into layout params.
        return createViewInParent(layoutResourceId, null, inflater, context);
    }

    /**
     * Inflates a view with the system inflater, without attaching it to the parent,
     * and applies customization.
     */
    public View inflateView(int layoutResourceId, ViewGroup parent, Context context) {
        // Fetches the system LayoutInflater from the context rather than needing one from the
        // caller.
        return createViewInParent(layoutResourceId, parent,
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), context);
    }

    @Override public View createView(int layoutResourceId, Context context) {
        return inflateView(layoutResourceId, null, context);
    }

    @Override
    public void customizeView(int layoutResourceId, View view, Context context) {
        // Layout ids not listed here are returned unchanged.
        switch (layoutResourceId) {
            case R.layout.main_activity:
                view.setBackgroundResource(backgroundForWeather(context));
                applyAdHeight(view, context);
                if (BaseApplication.getInstance().isTablet()) {
                    // On tablets the overflow space is 57 dp; a density of 2.0 gives 114 px.
                    view.findViewById(R.id.prediction_view_pager_overflowspace).getLayoutParams().height = (int) (57 * density);
                }
                break;

            case R.layout.mo_weather_text_forecast:
                applyForecastPanelColor(view, context);
                break;

            case R.layout.mo_weather_warning:
                applyWarningPanelColors(view, context);
                break;
        }
    }

    private void applyAdHeight(View view, Context context) {
        if (BaseApplication.getInstance().isTablet()) {
            // Tablets get a 90 dp ad slot; a density of 1.5 gives 135 px.
            view.findViewById(R.id.adview).getLayoutParams().height = (int) (90 * density);
        }
    }

    /**
     * High-readability mode returns the night sun background before the weather type is checked,
     * so panels then take the night colour. Otherwise each daylight and weather pair maps to one
     * of six drawables, and any other type, such as null, throws BugException.
     */
    private int backgroundForWeather(Context context) {
        boolean isDayLight = currentApplicationState.getViewState().getDayLight();
        WeatherType weatherType = currentApplicationState.getViewState().getWeatherType();
        if (Preferences.getBoolean("MS_HIGH_READABILITY_MODE", false, context)) {
            return R.drawable.fons_sol_nit;
        } else {
            if (isDayLight && weatherType == WeatherType.GOOD) {
                return R.drawable.fons_sol_dia;
            } else if (isDayLight && weatherType == WeatherType.REGULAR) {
                return R.drawable.fons_nuvol_dia;
            } else if (isDayLight && weatherType == WeatherType.BAD) {
                return R.drawable.fons_pluja_dia;
            } else if (!isDayLight && weatherType == WeatherType.GOOD) {
                return R.drawable.fons_sol_nit;
            } else if (!isDayLight && weatherType == WeatherType.REGULAR) {
                return R.drawable.fons_nuvol_nit;
            } else if (!isDayLight && weatherType == WeatherType.BAD) {
                return R.drawable.fons_pluja_nit;
            } else {
                throw new BugException("Unnexpected case");
            }
        }
    }

}

/*
 * Shows a beach's state and a short weather outlook inside a host activity that implements
 * BeachDetailController. On each resume the fragment takes the Realm beach from that activity and
 * fills the flag, sea, water and warning views through updateBeachViews. It then loads an ad
 * unless the user is premium, and subscribes to the activity's forecast stream, which feeds
 * showForecast on the main thread. A Realm change listener, added in onResume and removed in
 * onPause, reruns updateBeachViews whenever the beach object changes. The forecast field is shared
 * state: it decides whether updateBeachViews writes the unknown-radiation placeholder and whether
 * the detailed-forecast click does anything.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.joanpujol.android.fragment.BaseFragment;
import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseFragmentActivity;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.util.ForecastUtils;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;
import cat.joanpujol.eltemps.android.cat.data.beans.MSWeatherType;
import cat.joanpujol.eltemps.android.cat.data.beans.MedusaPlatja;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;
import cat.joanpujol.eltemps.android.cat.data.util.MSForecastUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import io.realm.RealmChangeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Implements RealmChangeListener so onChange can redraw the state views whenever the beach object
 * changes while the fragment is resumed.
 */
public class BeachDetailMainFragment extends BaseFragment implements RealmChangeListener<Platja> {

    /**
     * Realm object taken from the controller in onResume; onPause needs it to still be that same
     * object to remove the listener.
     */
    private Platja beach;

    /**
     * Last value passed to showForecast, possibly null; it stays set across later resumes until a
     * new value arrives.
     */
    private MSForecast forecast;

    /**
     * Built in onResume from the beach's coordinates; showForecast reads it, so it must exist
     * before the forecast subscription delivers.
     */
    private ForecastUtils.DayLightCalculator dayLightCalculator;

    /**
     * True once an ad request has been made for the current view; cleared in onDestroyView and
     * when premium, so updateAdView requests at most one ad per view.
     */
    private boolean adLoaded;

    @Inject String appUrl;

    @Inject PremiumVersionInfo premiumVersionInfo;

    @BindView(R.id.beachFlag) TextView beachFlag;
    @BindView(R.id.flagReason) TextView flagReason;
    @BindView(R.id.seaState) ImageView seaState;
    @BindView(R.id.seaStateText) TextView seaStateText;
    @BindView(R.id.radiation) ImageView radiation;
    @BindView(R.id.radiationText) TextView radiationText;
    @BindView(R.id.radiationValue) TextView radiationValueText;
    @BindView(R.id.waterState) ImageView waterState;
    @BindView(R.id.waterStateText) TextView waterStateText;
    @BindView(R.id.waterTemperature) ImageView waterTemperature;
    @BindView(R.id.waterTemperatureText) TextView waterTemperatureText;
    @BindView(R.id.currentForecast) ImageView currentForecastImage;
    @BindView(R.id.forecastTemperature) TextView forecastTemperature;
    @BindView(R.id.forecastWind) TextView forecastWind;
    @BindView(R.id.forecastBox) View forecastBox;
    @BindView(R.id.updateInfo) TextView updateInfo;
    /**
     * Six slots; showForecast fills slot idx with the idx-th sampled line, and sampling returns at
     * most six lines.
     */
    @BindViews({R.id.forecast1, R.id.forecast2, R.id.forecast3, R.id.forecast4, R.id.forecast5, R.id.forecast6})
    List<ImageView> forecastsImages;
    /**
     * Hour labels, indexed in parallel with forecastsImages.
     */
    @BindViews({R.id.hour1, R.id.hour2, R.id.hour3, R.id.hour4, R.id.hour5, R.id.hour6})
    List<TextView> forecastHours;
    @BindView(R.id.messagesContainer) LinearLayout messagesContainer;
    @BindView(R.id.adview) AdView adView;
    @BindView(R.id.adSpacer) View adSpacer;
    @BindView(R.id.detailedForecast) Button detailedForecastButton;
    @BindView(R.id.scrollView) NestedScrollView scrollView;

    /**
     * Casts the host activity, so a host that does not implement BeachDetailController throws
     * ClassCastException.
     */
    private BeachDetailController getController() {
        return (BeachDetailController) getActivity();
    }

    /**
     * Redraws everything that depends only on the beach object; it is called from onResume and
     * from onChange, so it must be safe to run repeatedly, which is why the message container is
     * emptied before being refilled.
     */
    private void updateBeachViews() {
        Timber.d("Loading beach data");

        // beach flag
        beachFlag.setBackgroundResource(PlatgesUtils.getFlagDrawable(beach));
        String beachFlagText = getString(PlatgesUtils.getFlagDescription(beach));
        beachFlag.setText(beachFlagText);
        // For a known flag, the reason line appears only when a non-blank reason exists; for an
        // unknown flag, one of two fixed explanations is always shown instead.
        if (!PlatgesUtils.hasUnknownFlag(beach)) {
            if (StringUtils.isNotBlank(beach.getEstatMotiuBandera())) {
                flagReason.setVisibility(View.VISIBLE);
                flagReason.setText("Motiu bandera: " + beach.getEstatMotiuBandera());
            } else {
                flagReason.setVisibility(View.GONE);
            }
        } else {
            // in the morning the beach state may not have been updated yet
            int updateHour = 12;
            // Example: at 09:00 with an update date set, the morning-update text is chosen; at
            // 14:00, or with no update date at all, the general missing-data text is chosen.
            String reason =
                    Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < updateHour &&
                    beach.getEstatActualitzat() != null?
                            "L'estat de la mar i la bandera acostumen a actualitzar-se entre les 10-12 del mati":
                            "El servei d'informació sobre platges no disposa d'informació actualitzada de totes les platges. S'ha reportat a l'Agència de Dades Obertes";
            flagReason.setVisibility(View.VISIBLE);
            flagReason.setText(reason);
        }

        seaState.setImageResource(PlatgesUtils.getSeaStateIcon(beach));
        seaStateText.setText(PlatgesUtils.getSeaStateText(beach));
        // Hides the text when the helper produced nothing, so an empty row takes no space; the
        // water quality text below follows the same rule.
        seaStateText.setVisibility(!TextUtils.isEmpty(seaStateText.getText()) ? View.VISIBLE : View.GONE);
        waterState.setImageResource(PlatgesUtils.getWaterQualityIcon(beach));
        waterStateText.setText(PlatgesUtils.getWaterQualityText(beach));
        waterStateText.setVisibility(!TextUtils.isEmpty(waterStateText.getText()) ? View.VISIBLE : View.GONE);
        waterTemperature.setImageResource(PlatgesUtils.getWaterTempIcon(beach));
        waterTemperatureText.setText(PlatgesUtils.getWaterTempText(beach));


        //
        // radiation, replaced when the forecast is loaded
        //
        if (forecast == null) {
            // Only written while no forecast is held, so a redraw triggered by a beach change does
            // not overwrite the UV values already set by showForecast.
            radiation.setImageResource(MSForecastUtils.getUvIconRes(0));
            radiationText.setText("radiació desconeguda");
            radiationValueText.setText("");
        }


        // messages in "Estat" tab
        messagesContainer.removeAllViews();
        // Records whether any of the three warning blocks was added; the container is hidden when
        // none was.
        boolean messageAdded = false;
        if (!beach.getEstatMeduses().isEmpty()) {
            messageAdded = true;
            View messageElementView =
                    LayoutInflater.from(getActivity()).inflate(R.layout.fragment_beach_detail_state_avis, messagesContainer, false);

            ((ImageView) messageElementView.findViewById(R.id.image)).setImageResource(R.drawable.ic_medusa);
            ((TextView) messageElementView.findViewById(R.id.title)).setText("Meduses");
            StringBuilder message = new StringBuilder();
            // One line per species, such as "X - quantity - size" followed by a newline; a null
            // quantity or size is left out together with its separator.
            for (MedusaPlatja medusa : beach.getEstatMeduses()) {
                message.append(medusa.getEspecie());
                if (medusa.getQuantitat() != null) {
                    message.append(" - ");
                    message.append(medusa.getQuantitat());
                }
                if (medusa.getGrandaria() != null) {
                    message.append(" - ");
                    message.append(medusa.getGrandaria());
                }
                message.append("\n");
            }
            ((TextView) messageElementView.findViewById(R.id.text)).setText(message);
            // Only this block gets explicit params with an 8dp bottom margin, which is 16px at
            // density 2.0; the other blocks keep the layout params produced by inflating against
            // the container.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            float scale = getResources().getDisplayMetrics().density;
            layoutParams.bottomMargin = (int)(8 * scale);
            messagesContainer.addView(messageElementView, layoutParams);
        }

        // Checked for null first because the value is a Boolean object and unboxing null would
        // throw.
        if (beach.getEstatMarDeFons() != null && beach.getEstatMarDeFons()) {
            messageAdded = true;
            View messageElementView =
                    LayoutInflater.from(getActivity()).inflate(R.layout.fragment_beach_detail_state_avis, messagesContainer, false);

            ((ImageView) messageElementView.findViewById(R.id.image)).setImageResource(R.drawable.ic_alarm_yellow);
            ((TextView) messageElementView.findViewById(R.id.title)).setText("Mar de fons");
            ((TextView) messageElementView.findViewById(R.id.text)).setVisibility(View.GONE);

            messagesContainer.addView(messageElementView);
        }

        // Shown whenever observations are non-null, even when the text is empty.
        if (beach.getEstatObservacions() != null) {
            messageAdded = true;
            View messageElementView =
                    LayoutInflater.from(getActivity()).inflate(R.layout.fragment_beach_detail_state_avis, messagesContainer, false);

            ((ImageView) messageElementView.findViewById(R.id.image)).setImageResource(R.drawable.ic_alarm_yellow);
            ((TextView) messageElementView.findViewById(R.id.title)).setText("Observacions");
            ((TextView) messageElementView.findViewById(R.id.text)).setText(beach.getEstatObservacions());

            messagesContainer.addView(messageElementView);
        }


        messagesContainer.setVisibility(messageAdded ? View.VISIBLE : View.GONE);

        Timber.d("Estat platges actualitzat %s", beach.getEstatActualitzat());
        // The date is shown only when it exists and isUpToDate accepts it. Otherwise a fixed
        // "no updated data" text is shown.
        if (beach.getEstatActualitzat() != null && PlatgesUtils.isUpToDate(beach)) {
            updateInfo.setText("Dades actualitzades " + DateUtils.formatDate(beach.getEstatActualitzat(), getActivity()));
        } else {
            updateInfo.setText("No es disposa de dades actualitzades");
        }
    }


    /**
     * Destroys the ad together with its view and clears adLoaded, so the next view's updateAdView
     * requests a fresh ad; the null check covers a view that was never bound.
     */
    @Override
    public void onDestroyView() {
        if (adView != null) {
            adView.destroy();
        }
        adLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetched again on every resume, so any different beach object from the controller is
        // picked up.
        beach = getController().getBeach();
        // Coordinates are passed as strings by appending "", and the calendar holds the time of
        // this resume.
        dayLightCalculator =
                new ForecastUtils.DayLightCalculator(beach.getLatitude() + "", beach.getLongitude() + "", Calendar.getInstance());

        // Paired with the removal in onPause; between the two, every beach change calls
        // updateBeachViews.
        beach.addChangeListener(this);

        // Runs before any forecast arrives, so placeholders are visible until showForecast
        // replaces them.
        updateBeachViews();

        updateAdView();

        // Results are observed on the main thread because showForecast touches views; since this
        // runs on each resume, a new subscription is made every time.
        getController().getForecast()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MSForecast>bindToLifecycle())
                .subscribe(forecast -> {
                    showForecast(forecast);
                });
    }

    @Override
    public void onPause() {
        // Must run while beach still refers to the object the listener was added to in onResume.
        beach.removeChangeListener(this);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists; onResume later calls updateAdView, which reads
        // premiumVersionInfo, one of the @Inject fields.
        getController().injectMainFragment(this);
    }

    @OnClick(R.id.detailedForecast) void onClickDetailedForecast() {
        // Does nothing until a forecast has arrived; the button is also made invisible whenever
        // there is no usable forecast.
        if (forecast != null) {
            // Opens the main activity on the forecast's place and asks it to start in the by-days
            // view.
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("linkFromApp", true);
            intent.putExtra("place", forecast.getPlace());
            intent.putExtra("what2OpenAtStart", ElTempsBaseFragmentActivity.OpenAtApplicationStart.BY_DAYS.name());
            startActivity(intent);
        }
    }

    @OnClick(R.id.viewOnMap) void onClickViewOnMap() {
        // Ignores a click that comes before onResume has set the beach.
        if (beach == null) return;

        Intent mainIntent = new Intent(getActivity(), BeachesActivity.class);
        // REORDER_TO_FRONT brings an existing BeachesActivity instance forward instead of stacking
        // a new one; the extras identify the beach and its position.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mainIntent.putExtra("beachCode", beach.getCodi());
        mainIntent.putExtra("latitude", beach.getLatitude());
        mainIntent.putExtra("longitude", beach.getLongitude());
        getActivity().startActivity(mainIntent);
    }

    /**
     * Non-premium users get one ad request per view, after which the ad is shown; premium users
     * get the ad hidden and adLoaded cleared, so switching back to non-premium requests a new ad.
     */
    public void updateAdView() {
        if (!premiumVersionInfo.isPremium()) {
            if (!adLoaded) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
                adLoaded = true;
            }
        } else {
            adView.setVisibility(View.GONE);
            adLoaded = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_beach_detail_state, container, false);
        // All view fields stay null until this binding runs, so nothing may touch them before
        // onCreateView.
        ButterKnife.bind(this, root);

        return root;
    }

    /**
     * Fills the UV row, the current weather and the next-hours outlook. A null forecast, or one
     * with no line for the current hour, hides the forecast box and resets UV to unknown.
     */
    private void showForecast(MSForecast forecast) {
        this.forecast = forecast;

        Timber.d("Loaded forecast data");

        if (forecast != null) {

            // most recently available forecast data
            MSWeatherType currentForecast = MSForecastUtils.getCurrentWeatherType(forecast);
            // A value of -1 means no line matches the current hour; currentDataLine, lineWithTemp
            // and sampledLines then all stay null, and the early return below is taken.
            int currentHourIdx = MSForecastUtils.findCurrentLineIndex(forecast);

            MSForecastLine currentDataLine = null;
            MSForecastLine lineWithTemp = null;
            List<MSForecastLine> sampledLines = null;
            if (currentHourIdx != -1) {
                currentDataLine = forecast.getHourly().get(currentHourIdx);

                // Temperature and wind come from getCurrentLine when it returns a line, otherwise
                // from the line at the current index; UV always comes from the index line.
                lineWithTemp = MSForecastUtils.getCurrentLine(forecast);
                if (lineWithTemp == null) {
                    lineWithTemp = currentDataLine;
                }

                sampledLines = sampleForecastLines(forecast, currentHourIdx);
            }

            // radiation
            if (currentDataLine != null && currentDataLine.getUvLevel() != null) {
                radiation.setImageResource(MSForecastUtils.getUvIconRes(currentDataLine.getUvLevel()));
                radiationValueText.setText(currentDataLine.getUvLevel() + "");
                radiationText.setText("radiació " + MSForecastUtils.getUvLevelText(currentDataLine.getUvLevel()));
            } else {
                radiation.setImageResource(MSForecastUtils.getUvIconRes(0));
                radiationValueText.setText("");
                radiationText.setText("radiació desconeguda");
            }

            // no current forecast: hide the forecast box
            if (lineWithTemp == null || sampledLines == null) {
                detailedForecastButton.setVisibility(View.INVISIBLE);
                forecastBox.setVisibility(View.GONE);
                radiation.setImageResource(MSForecastUtils.getUvIconRes(0));
                radiationValueText.setText("");
                radiationText.setText("radiació desconeguda");
                return;
            }

            detailedForecastButton.setVisibility(View.VISIBLE);

            // populate current UI data
            forecastBox.setVisibility(View.VISIBLE);
            // Asks the parent to lay out again now that the box may have changed from GONE to
            // VISIBLE.
            forecastBox.getParent().requestLayout();

            // weather
            boolean currentDayLight = dayLightCalculator.isDayLightAt(Calendar.getInstance());
            currentForecastImage.setImageResource(currentForecast.getResource(currentDayLight));

            if (lineWithTemp.getTemperature() != null) {
                // Math.round rounds half up, so 21.5 gives 22 and 21.4 gives 21.
                int temperature = (int) Math.round(lineWithTemp.getTemperature().doubleValue());
                forecastTemperature.setText(temperature + "ºC");
            } else {
                forecastTemperature.setText("");
            }

            // wind
            String wind = MSForecastUtils.formatWind(lineWithTemp, true);
            forecastWind.setText(wind);

            // weather of next hours
            int idx = 0;
            for (MSForecastLine forecastLine : sampledLines) {
                // populate forecast line
                MSWeatherType weatherForecast = forecastLine.getWeather();
                // A line without weather shows the DESCONOCIDO icon instead of failing.
                if (weatherForecast == null)
                    weatherForecast = MSWeatherType.DESCONOCIDO;

                boolean lineDayLight = dayLightCalculator.isDayLightAt(forecastLine.getDate());
                Timber.d("idx=%d, LineDayLight %b", idx, lineDayLight);
                forecastsImages.get(idx).setImageResource(weatherForecast.getSmallResource(lineDayLight));

                forecastHours.get(idx).setText(forecastLine.getTimeAsString());

                idx++;
                if (idx > 6) break;
            }

            Timber.d("load forecast finished");

        } else {
            detailedForecastButton.setVisibility(View.INVISIBLE);
            forecastBox.setVisibility(View.GONE);
            radiation.setImageResource(MSForecastUtils.getUvIconRes(0));
            radiationValueText.setText("");
            radiationText.setText("radiació desconeguda");
        }
    }

    /**
     * Samples forecast lines every 3 hours during the next hours from {@code currentHourIdx} position
     */
    private List<MSForecastLine> sampleForecastLines(MSForecast forecast, int currentHourIdx) {
        int nextHoursFromBeginHour = 1; // start one hour after currentHourIdx, line at currentHourIdx is not returned
        int nextHoursFromEndHour = 15; // last sampled line is at most 15 hours after the first one
        int hourStepSize = 3;
        // Both bounds are capped at the list size. Example: currentHourIdx 5 in a 30-line list
        // gives first 6 and exclusive last 22, so indices 6, 9, 12, 15, 18 and 21 are sampled, six
        // lines. In a 12-line list last is 12, giving only 6 and 9. When the current line is the
        // last one, the result is an empty list.
        int firstHourIdx = Math.min(currentHourIdx + nextHoursFromBeginHour, forecast.getHourly().size());
        // The extra +1 makes the exclusive bound one past first + 15, so the sixth step, which
        // lands exactly on first + 15, is still included.
        int lastHourIdx = Math.min(currentHourIdx + nextHoursFromBeginHour + nextHoursFromEndHour + 1, forecast.getHourly().size());
        int currHourIdx = firstHourIdx;

        List<MSForecastLine> sampledHours = new ArrayList<>();

        while (currHourIdx < lastHourIdx) {
            sampledHours.add(forecast.getHourly().get(currHourIdx));
            currHourIdx += hourStepSize;
        }

        return sampledHours;
    }

    @Override
    public void onChange(Platja beach) {
        updateBeachViews();
    }
}

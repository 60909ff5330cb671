/*
 * Connects the main beach fragment to the views of its inflated layout. The constructor looks up
 * each id, casts it to the field's type, stores it on the fragment, and installs debouncing click
 * listeners that forward to onClickDetailedForecast and onClickViewOnMap. It keeps the two
 * clickable views in its own fields so unbind can detach their listeners later. unbind nulls every
 * view field on the fragment and clears the target, so it can succeed only once; a second call
 * throws IllegalStateException.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

import com.google.android.gms.ads.AdView;

public class BeachDetailMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private BeachDetailMainFragment target;

  /**
   * The same view as target.detailedForecastButton, held here so unbind can remove its listener
   * after the fragment's field has been nulled.
   */
  private View detailedForecastButton;
  /**
   * The map button has no field on the fragment, only a click method, so this is the only
   * reference to it.
   */
  private View viewOnMapButton;

  public BeachDetailMainFragment_ViewBinding(final BeachDetailMainFragment target, View view) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.beachFlag = Utils.findRequiredViewAsType(view, R.id.beachFlag, "field 'beachFlag'", TextView.class);
    target.flagReason = Utils.findRequiredViewAsType(view, R.id.flagReason, "field 'flagReason'", TextView.class);
    target.seaState = Utils.findRequiredViewAsType(view, R.id.seaState, "field 'seaState'", ImageView.class);
    target.seaStateText = Utils.findRequiredViewAsType(view, R.id.seaStateText, "field 'seaStateText'", TextView.class);
    target.radiation = Utils.findRequiredViewAsType(view, R.id.radiation, "field 'radiation'", ImageView.class);
    target.radiationText = Utils.findRequiredViewAsType(view, R.id.radiationText, "field 'radiationText'", TextView.class);
    target.radiationValueText = Utils.findRequiredViewAsType(view, R.id.radiationValue, "field 'radiationValueText'", TextView.class);
    target.waterState = Utils.findRequiredViewAsType(view, R.id.waterState, "field 'waterState'", ImageView.class);
    target.waterStateText = Utils.findRequiredViewAsType(view, R.id.waterStateText, "field 'waterStateText'", TextView.class);
    target.waterTemperature = Utils.findRequiredViewAsType(view, R.id.waterTemperature, "field 'waterTemperature'", ImageView.class);
    target.waterTemperatureText = Utils.findRequiredViewAsType(view, R.id.waterTemperatureText, "field 'waterTemperatureText'", TextView.class);
    target.currentForecastImage = Utils.findRequiredViewAsType(view, R.id.currentForecast, "field 'currentForecastImage'", ImageView.class);
    target.forecastTemperature = Utils.findRequiredViewAsType(view, R.id.forecastTemperature, "field 'forecastTemperature'", TextView.class);
    target.forecastWind = Utils.findRequiredViewAsType(view, R.id.forecastWind, "field 'forecastWind'", TextView.class);
    target.forecastBox = Utils.findRequiredView(view, R.id.forecastBox, "field 'forecastBox'");
    target.updateInfo = Utils.findRequiredViewAsType(view, R.id.updateInfo, "field 'updateInfo'", TextView.class);
    target.messagesContainer = Utils.findRequiredViewAsType(view, R.id.messagesContainer, "field 'messagesContainer'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(view, R.id.adview, "field 'adView'", AdView.class);
    target.adSpacer = Utils.findRequiredView(view, R.id.adSpacer, "field 'adSpacer'");
    // Looked up once as a plain View, then cast to Button for the field, while the same view
    // receives the click listener.
    View detailedForecastView = Utils.findRequiredView(view, R.id.detailedForecast, "field 'detailedForecastButton' and method 'onClickDetailedForecast'");
    target.detailedForecastButton = Utils.castView(detailedForecastView, R.id.detailedForecast, "field 'detailedForecastButton'", Button.class);
    detailedForecastButton = detailedForecastView;
    // The debouncing listener ignores rapid repeat clicks, then calls the fragment method.
    detailedForecastButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDetailedForecast();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    viewOnMapButton = Utils.findRequiredView(view, R.id.viewOnMap, "method 'onClickViewOnMap'");
    viewOnMapButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewOnMap();
      }
    });
    // Array order fixes list order, so forecast1 is index 0, matching the idx used in
    // showForecast. listFilteringNull drops null entries, but every lookup here is required, so
    // the list holds six views.
    target.forecastsImages = Utils.listFilteringNull(new ImageView[]{
        Utils.findRequiredViewAsType(view, R.id.forecast1, "field 'forecastsImages'", ImageView.class),
        Utils.findRequiredViewAsType(view, R.id.forecast2, "field 'forecastsImages'", ImageView.class),
        Utils.findRequiredViewAsType(view, R.id.forecast3, "field 'forecastsImages'", ImageView.class),
        Utils.findRequiredViewAsType(view, R.id.forecast4, "field 'forecastsImages'", ImageView.class),
        Utils.findRequiredViewAsType(view, R.id.forecast5, "field 'forecastsImages'", ImageView.class),
        Utils.findRequiredViewAsType(view, R.id.forecast6, "field 'forecastsImages'", ImageView.class)});
    // Hour labels use the same order, so each label shares its index with its icon.
    target.forecastHours = Utils.listFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(view, R.id.hour1, "field 'forecastHours'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.hour2, "field 'forecastHours'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.hour3, "field 'forecastHours'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.hour4, "field 'forecastHours'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.hour5, "field 'forecastHours'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.hour6, "field 'forecastHours'", TextView.class)});
  }

  @Override
  public void unbind() {
    BeachDetailMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beachFlag = null;
    target.flagReason = null;
    target.seaState = null;
    target.seaStateText = null;
    target.radiation = null;
    target.radiationText = null;
    target.radiationValueText = null;
    target.waterState = null;
    target.waterStateText = null;
    target.waterTemperature = null;
    target.waterTemperatureText = null;
    target.currentForecastImage = null;
    target.forecastTemperature = null;
    target.forecastWind = null;
    target.forecastBox = null;
    target.updateInfo = null;
    target.messagesContainer = null;
    target.adView = null;
    target.adSpacer = null;
    target.detailedForecastButton = null;
    target.scrollView = null;
    target.forecastsImages = null;
    target.forecastHours = null;

    // Listeners are removed through the locally held views, since the fragment's fields are
    // already null at this point.
    detailedForecastButton.setOnClickListener(null);
    detailedForecastButton = null;
    viewOnMapButton.setOnClickListener(null);
    viewOnMapButton = null;
  }
}

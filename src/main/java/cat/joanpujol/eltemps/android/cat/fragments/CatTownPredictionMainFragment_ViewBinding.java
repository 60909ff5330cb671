/*
 * Looks up the prediction fragment's views in a source view by resource id, stores several of them
 * into the fragment's fields, and attaches click and checked-change listeners that forward events
 * to the fragment's handler methods. The constructor does all binding in one pass, and unbind
 * reverses it by clearing the fragment fields and detaching every listener set here. Each view
 * that carries a listener is also kept in a field of this object, because unbind needs it to
 * remove the listener, even for views the fragment never stores itself. Unbind can succeed only
 * once after construction.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

public class CatTownPredictionMainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private CatTownPredictionMainFragment target;

  /**
   * Views that carry a listener are held only so unbind can detach it; the favourite, observation
   * detail, precipitation, air quality and aereobiologia views have no matching fragment field.
   */
  private View nextHoursView;

  private View nextDaysView;

  private View beachesBoxView;

  private View favouriteView;

  private View observationDetailView;

  private View precipitationBoxView;

  private View airQualityBoxView;

  private View aereobiologiaBoxView;

  public CatTownPredictionMainFragment_ViewBinding(final CatTownPredictionMainFragment target,
      View source) {
    this.target = target;
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text only names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.mo_detail_next_hours_button, "field 'nextHours' and method 'nextDaysHoursClickListener'");
    target.nextHours = view;
    nextHoursView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextDaysHoursClickListener(v);
      }
    });
    // Both buttons call the same handler, which receives the clicked view, the only thing that
    // tells the two apart.
    view = Utils.findRequiredView(source, R.id.mo_detail_next_days_button, "field 'nextDays' and method 'nextDaysHoursClickListener'");
    target.nextDays = view;
    nextDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextDaysHoursClickListener(v);
      }
    });
    target.nextHoursBox = Utils.findRequiredView(source, R.id.mo_detail_next_hours_box, "field 'nextHoursBox'");
    target.nextDaysBox = Utils.findRequiredView(source, R.id.mo_detail_next_days_box, "field 'nextDaysBox'");
    // findRequiredViewAsType also casts the found view and fails if it is not the requested
    // ImageView or TextView.
    target.airQualityImage = Utils.findRequiredViewAsType(source, R.id.mo_detail_airQualityImage, "field 'airQualityImage'", ImageView.class);
    target.airQualityText = Utils.findRequiredViewAsType(source, R.id.mo_detail_airQualityText, "field 'airQualityText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mo_detail_beaches_box, "field 'beachesBox' and method 'onBeachesBoxClick'");
    target.beachesBox = view;
    beachesBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBeachesBoxClick();
      }
    });
    target.aereobiologiaImage = Utils.findRequiredViewAsType(source, R.id.mo_detail_aereobiologiaImage, "field 'aereobiologiaImage'", ImageView.class);
    target.aereobiologiaText = Utils.findRequiredViewAsType(source, R.id.mo_detail_aereobiologiaText, "field 'aereobiologiaText'", TextView.class);
    // Favourite is looked up as a plain View and cast to CompoundButton here and in unbind, so the
    // layout must give it a CompoundButton subtype or the cast throws ClassCastException.
    view = Utils.findRequiredView(source, R.id.mo_detail_favourite, "method 'onFavouriteCheckedChanged'");
    favouriteView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only the new checked state is forwarded, not the button.
        target.onFavouriteCheckedChanged(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mo_detail_observation_detail, "method 'observationDetailClickListener'");
    observationDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.observationDetailClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.mo_detail_precipitation_box, "method 'onPrecipitationDetailClick'");
    precipitationBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrecipitationDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mo_detail_airQualityBox, "method 'onClickAirQualityBox'");
    airQualityBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAirQualityBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.mo_detail_aerebiologiaBox, "method 'onClickAereobiologiaBox'");
    aereobiologiaBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAereobiologiaBox();
      }
    });
  }

  @Override
  public void unbind() {
    CatTownPredictionMainFragment target = this.target;
    // A second call finds target null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this object no longer
    // points at the fragment.
    this.target = null;

    // Only the nine fragment fields that the constructor assigned are nulled here.
    target.nextHours = null;
    target.nextDays = null;
    target.nextHoursBox = null;
    target.nextDaysBox = null;
    target.airQualityImage = null;
    target.airQualityText = null;
    target.beachesBox = null;
    target.aereobiologiaImage = null;
    target.aereobiologiaText = null;

    // Setting each listener to null also drops the fragment reference it captured; the view field
    // is then cleared.
    nextHoursView.setOnClickListener(null);
    nextHoursView = null;
    nextDaysView.setOnClickListener(null);
    nextDaysView = null;
    beachesBoxView.setOnClickListener(null);
    beachesBoxView = null;
    ((CompoundButton) favouriteView).setOnCheckedChangeListener(null);
    favouriteView = null;
    observationDetailView.setOnClickListener(null);
    observationDetailView = null;
    precipitationBoxView.setOnClickListener(null);
    precipitationBoxView = null;
    airQualityBoxView.setOnClickListener(null);
    airQualityBoxView = null;
    aereobiologiaBoxView.setOnClickListener(null);
    aereobiologiaBoxView = null;
  }
}

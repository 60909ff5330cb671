/*
 * Connects a CatTownPredictionTextualFragment to the views of its inflated forecast layout, and
 * later clears that connection. The constructor looks up each required view by id and stores it in
 * the matching fragment field; a missing or wrongly typed view makes it fail with a message naming
 * the field. The three day tabs also get click listeners that call submit. unbind reverses all of
 * this and may be called only once.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

public class CatTownPredictionTextualFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the guard against a second unbind.
   */
  private CatTownPredictionTextualFragment target;

  /**
   * Kept so that unbind can still remove the listeners after the fragment's fields have been
   * nulled.
   */
  private View todayTabView;
  private View tomorrowTabView;
  private View dayAfterTomorrowTabView;

  public CatTownPredictionTextualFragment_ViewBinding(final CatTownPredictionTextualFragment target,
      View source) {
    this.target = target;
    target.daysBar = Utils.findRequiredView(source, R.id.mo_weather_text_days_bar, "field 'daysBar'");
    target.textHolder = Utils.findRequiredViewAsType(source, R.id.mo_weather_text_holder, "field 'textHolder'", LinearLayout.class);
    todayTabView = target.todayTab = Utils.findRequiredView(source, R.id.mo_weather_text_forecast_today, "field 'todayTab' and method 'submit'");
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on a tab leads to
    // a single submit call.
    todayTabView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submit(view);
      }
    });
    tomorrowTabView = target.tomorrowTab = Utils.findRequiredView(source, R.id.mo_weather_text_forecast_tomorrow, "field 'tomorrowTab' and method 'submit'");
    tomorrowTabView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submit(view);
      }
    });
    dayAfterTomorrowTabView = target.dayAfterTomorrowTab = Utils.findRequiredView(source, R.id.mo_weather_text_forecast_dayAfterTomorrow, "field 'dayAfterTomorrowTab' and method 'submit'");
    dayAfterTomorrowTabView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submit(view);
      }
    });
    target.regionTextView = Utils.findRequiredViewAsType(source, R.id.mo_weather_text_region_name, "field 'regionTextView'", TextView.class);
    target.forecastScrollContainer = Utils.findRequiredViewAsType(source, R.id.mo_weather_text_forecast_scrollview, "field 'forecastScrollContainer'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CatTownPredictionTextualFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daysBar = null;
    target.textHolder = null;
    target.todayTab = null;
    target.tomorrowTab = null;
    target.dayAfterTomorrowTab = null;
    target.regionTextView = null;
    target.forecastScrollContainer = null;

    // Clearing the listeners removes the views' references to the fragment held through these
    // anonymous classes.
    todayTabView.setOnClickListener(null);
    todayTabView = null;
    tomorrowTabView.setOnClickListener(null);
    tomorrowTabView = null;
    dayAfterTomorrowTabView.setOnClickListener(null);
    dayAfterTomorrowTabView = null;
  }
}

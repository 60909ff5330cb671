/*
 * Links the fragment's annotated fields to the views in the inflated layout and routes clicks on
 * both link views to onClickLink. The constructor looks up each view by id, and unbind reverses
 * every assignment and removes both click listeners.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

public class MSStationDetailFragment_ViewBinding implements Unbinder {
  private MSStationDetailFragment target;


  private View homepageLinkView;
  private View meteoclimaticLinkView;

  public MSStationDetailFragment_ViewBinding(final MSStationDetailFragment target, final View view) {
    this.target = target;
    // Lookups throw if the id is missing or has the wrong type; the quoted text names the field in
    // that error.
    target.stationsView = Utils.findRequiredViewAsType(
        view, R.id.station_detail_stations, "field 'stationsView'", RecyclerView.class);
    target.stationName = Utils.findRequiredViewAsType(
        view, R.id.station_detail_station_name, "field 'stationName'", TextView.class);
    target.stationLocation = Utils.findRequiredViewAsType(
        view, R.id.station_detail_station_location, "field 'stationLocation'", TextView.class);
    target.stationDistance = Utils.findRequiredViewAsType(
        view, R.id.station_detail_station_distance, "field 'stationDistance'", TextView.class);
    // The view is also kept in this object's own field, so unbind can still remove its listener
    // after the fragment's field has been cleared.
    homepageLinkView = target.stationHomepageLink = Utils.findRequiredView(view, R.id.station_detail_station_link, "field 'stationHomepageLink' and method 'onClickLink'");
    // The debouncing listener suppresses repeated clicks in quick succession before calling
    // onClickLink with the clicked view.
    homepageLinkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLink(clicked);
      }
    });
    meteoclimaticLinkView = target.stationMeteoclimaticLink = Utils.findRequiredView(view, R.id.station_detail_station_link2, "field 'stationMeteoclimaticLink' and method 'onClickLink'");
    meteoclimaticLinkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLink(clicked);
      }
    });
    target.stationSelectText = Utils.findRequiredViewAsType(
        view, R.id.station_detail_select_text, "field 'stationSelectText'", TextView.class);
  }

  @Override
  public void unbind() {
    MSStationDetailFragment target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stationsView = null;
    target.stationName = null;
    target.stationLocation = null;
    target.stationDistance = null;
    target.stationHomepageLink = null;
    target.stationMeteoclimaticLink = null;
    target.stationSelectText = null;

    // Clearing the listeners drops the views' references to the fragment.
    homepageLinkView.setOnClickListener(null);
    homepageLinkView = null;
    meteoclimaticLinkView.setOnClickListener(null);
    meteoclimaticLinkView = null;
  }
}

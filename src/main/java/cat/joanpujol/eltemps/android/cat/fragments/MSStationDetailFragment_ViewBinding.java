package cat.joanpujol.eltemps.android.cat.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

public class MSStationDetailFragment_ViewBinding implements Unbinder {

  private View homepageLinkView;
  private View meteoclimaticLinkView;

  /**
   * Each id must exist in the inflated layout with a matching type. Both link views forward clicks
   * to onClickLink, which tells them apart by identity.
   */
  public MSStationDetailFragment_ViewBinding(final MSStationDetailFragment target, final View view) {
    target.stationsView = Utils.b(
        view, R.id.station_detail_stations, "field 'stationsView'", RecyclerView.class);
    target.stationName = Utils.b(
        view, R.id.station_detail_station_name, "field 'stationName'", TextView.class);
    target.stationLocation = Utils.b(
        view, R.id.station_detail_station_location, "field 'stationLocation'", TextView.class);
    target.stationDistance = Utils.b(
        view, R.id.station_detail_station_distance, "field 'stationDistance'", TextView.class);
    homepageLinkView = target.stationHomepageLink = Utils.a(view, R.id.station_detail_station_link, "field 'stationHomepageLink' and method 'onClickLink'");
    homepageLinkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View clicked) {
        target.onClickLink(clicked);
      }
    });
    meteoclimaticLinkView = target.stationMeteoclimaticLink = Utils.a(view, R.id.station_detail_station_link2, "field 'stationMeteoclimaticLink' and method 'onClickLink'");
    meteoclimaticLinkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View clicked) {
        target.onClickLink(clicked);
      }
    });
    target.stationSelectText = Utils.b(
        view, R.id.station_detail_select_text, "field 'stationSelectText'", TextView.class);
  }
}

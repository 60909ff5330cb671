/*
 * Looks up each view of a station card inside the given item view and assigns it to the matching
 * field of a StationVH. The string passed with each lookup names the field in the error raised
 * when a required view is absent. The lookups run once, from the constructor, and unbind does
 * nothing, so the holder's fields stay set for the holder's life.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

import com.google.android.gms.ads.AdView;

public class AirQualityActivity$StationVH_ViewBinding implements Unbinder {

	public AirQualityActivity$StationVH_ViewBinding(AirQualityActivity.StationVH target, View view) {
		target.stationPhoto = Utils.findRequiredViewAsType(view, R.id.airQuality_station_photo, "field 'stationPhoto'", ImageView.class);
		target.stationName = Utils.findRequiredViewAsType(view, R.id.airquality_station_name, "field 'stationName'", TextView.class);
		target.qualityIcon = Utils.findRequiredViewAsType(view, R.id.airquality_station_quality_icon, "field 'qualityIcon'", ImageView.class);
		target.qualityText = Utils.findRequiredViewAsType(view, R.id.airquality_station_quality_text, "field 'qualityText'", TextView.class);
		target.addressText = Utils.findRequiredViewAsType(view, R.id.airquality_station_address_text, "field 'addressText'", TextView.class);
		target.distanceText = Utils.findRequiredViewAsType(view, R.id.airquality_station_distance_text, "field 'distanceText'", TextView.class);
		// distanceBox is declared as a plain View, so no type check or cast is requested for it.
		target.distanceBox = Utils.findRequiredView(view, R.id.airquality_station_distance_box, "field 'distanceBox'");
		target.contaminantsContainer = Utils.findRequiredViewAsType(view, R.id.airquality_contaminants_container, "field 'contaminantsContainer'", LinearLayout.class);
		target.adview = Utils.findRequiredViewAsType(view, R.id.adview, "field 'adview'", AdView.class);
	}

	@Override
	public void unbind() {
	}
}

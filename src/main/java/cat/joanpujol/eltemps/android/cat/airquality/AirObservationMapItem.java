/*
 * Adapts an air-quality observation into a ClusterItem for the Maps clustering utility. Its title
 * is the station name and its snippet is the address. Equality and hashCode delegate to the
 * observation, so two items that wrap equal observations count as the same marker.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import cat.joanpujol.eltemps.android.cat.data.beans.MSAirObservation;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQualityType;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class AirObservationMapItem implements ClusterItem {
	private MSAirObservation observation;
	private LatLng latLng;

	public AirObservationMapItem(MSAirObservation observation) {
		this.observation = observation;
		// The position is built once, so later changes to the observation's coordinates are not
		// reflected.
		latLng = new LatLng(
				observation.fetchLat(),
				observation.fetchLng());
	}

	@Override
	public LatLng getPosition() {
		return latLng;
	}

	@Override
	public String getTitle() {
		return observation.fetchStationName();
	}


	@Override
	public String getSnippet() {
		return observation.fetchAddressName();
	}

	public MSAirObservation getObservation() {
		return observation;
	}

	/**
	 * Observations that are not recently updated show as UNKNOWN, whatever their stored quality
	 * string.
	 */
	public MSAirQualityType getQualityType() {
		return observation.isUpdatedRecently()
				? MSAirQualityType.fromName(observation.fetchQuality())
				: MSAirQualityType.UNKNOWN;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || AirObservationMapItem.class != o.getClass()) return false;

		AirObservationMapItem that = (AirObservationMapItem) o;

		return observation.equals(that.observation);
	}

	@Override
	public int hashCode() {
		return observation.hashCode();
	}

	@Override
	public String toString() {
		return "AirObservationMapItem{" +
				"observation=" + observation +
				", latLng=" + latLng +
				'}';
	}
}

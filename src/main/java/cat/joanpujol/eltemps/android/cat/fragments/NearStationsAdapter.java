/*
 * Shows the nearby stations in a RecyclerView, row i taking its station and distance from entry i
 * of the two parallel lists. Each view holder gets the same stations list and listener, so a
 * tapped row is mapped back to its station and passed to the fragment.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.MSStationInfo;

import java.util.List;

/**
 * Llista d'estacions meteorològiques properes
 */
class NearStationsAdapter extends RecyclerView.Adapter {
    /**
     * Must be the same length as distances; the item count comes from this list alone.
     */
    private List<MSStationInfo> stations;
    private List<Double> distances;
    private UnitsSerializer unitsSerializer;
    private StationSelectedListener listener;

    public NearStationsAdapter(List<MSStationInfo> stations, List<Double> distances, UnitsSerializer unitsSerializer, StationSelectedListener listener) {
        this.stations = stations;
        this.distances = distances;
        this.unitsSerializer = unitsSerializer;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.station_detail_list_item, null);
        // The holder keeps the stations list so it can map a clicked position back to a station.
        return new NearStationsViewHolder(stations, view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        NearStationsViewHolder holder = (NearStationsViewHolder) vh;
        MSStationInfo station = stations.get(i);
        String name = station.getName();
        Double distance = distances.get(i);
        // A null distance, for a station without coordinates, leaves the bare name; otherwise ", a
        // " and the formatted distance are appended.
        if (distance != null) {
            name += ", a " + unitsSerializer.format(distance);
        }
        holder.nameView.setText(name);
        // describeStation may return null, which leaves the location line empty.
        String location = MSStationDetailFragment.describeStation(station);
        holder.locationView.setText(location);

    }
}

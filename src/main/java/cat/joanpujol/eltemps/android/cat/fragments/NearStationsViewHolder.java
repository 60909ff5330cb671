/*
 * Holds a row's two text views and turns a click anywhere on the row into a listener call with the
 * station at the holder's current position.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.MSStationInfo;

import java.util.List;

class NearStationsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private List<MSStationInfo> stations;
    public TextView nameView;
    public TextView locationView;
    private StationSelectedListener listener;

    public NearStationsViewHolder(List<MSStationInfo> stations, View itemView, StationSelectedListener listener) {
        super(itemView);
        this.stations = stations;
        this.nameView = (TextView) itemView.findViewById(R.id.station_item_name);
        this.locationView = (TextView) itemView.findViewById(R.id.station_item_location);
        this.listener = listener;

        // The whole row is clickable, with the holder itself as the listener.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The position is read at click time, so it reflects where the holder sits now rather
            // than where it was first bound.
            listener.onStationSelected(stations.get(getAdapterPosition()));
        }
    }
}

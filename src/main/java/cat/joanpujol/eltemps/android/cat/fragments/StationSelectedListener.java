/*
 * Callback receiving the station the user picked from the nearby list.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import cat.joanpujol.eltemps.android.cat.data.beans.MSStationInfo;

interface StationSelectedListener {
    void onStationSelected(MSStationInfo station);
}

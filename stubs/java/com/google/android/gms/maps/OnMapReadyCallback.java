// Stand-in for Google Maps' com.google.android.gms.maps.OnMapReadyCallback: handed the GoogleMap once
// the map fragment has it.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}

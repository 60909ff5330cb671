// Stand-in for Google Maps' com.google.android.gms.maps.model.TileProvider: here only its NO_TILE
// marker (a tile that does not exist), which is all the code uses.
package com.google.android.gms.maps.model;

public interface TileProvider {

    Tile NO_TILE = new Tile(-1, -1, null);
}

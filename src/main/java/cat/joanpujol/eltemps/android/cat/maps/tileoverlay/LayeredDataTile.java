/*
 * Carries a tile position and layer index together with encoded image bytes. toLayeredTile drops
 * the bytes; since equality comes from LayeredTile, two tiles with different data but the same
 * position and layer are equal.
 */
package cat.joanpujol.eltemps.android.cat.maps.tileoverlay;

public class LayeredDataTile extends LayeredTile {

    private byte[] data;

    public LayeredDataTile(int tileX, int tileY, int tileZoom, int layerIndex, byte[] data) {
        super(tileX, tileY, tileZoom, layerIndex);
        this.data = data;
    }

    public LayeredTile toLayeredTile() {
        return new LayeredTile(getX(), getY(), getZoom(), getIndex());
    }

    public byte[] getData() {
        return data;
    }
}

/*
 * Identifies a map tile within one overlay layer by pairing a Tile with a layer index. Equality
 * and hash use both, so the same x, y and zoom in two layers are distinct keys. The
 * package-private setters change the tile in place, which alters the hash of an instance already
 * used as a key.
 */
package cat.joanpujol.eltemps.android.cat.maps.tileoverlay;

public class LayeredTile {
    private Tile tile;
    private int index;

    public LayeredTile(int tileX, int tileY, int tileZoom, int layerIndex) {
        this.tile = new Tile(tileX, tileY, tileZoom);
        this.index = layerIndex;
    }

    public int getIndex() {
        return index;
    }

    void setX(int tileX) {
        this.tile.setX(tileX);
    }

    void setY(int tileY) {
        this.tile.setY(tileY);
    }

    void setZoom(int tileZoom) {
        this.tile.setZoom(tileZoom);
    }

    public int getZoom() {
        return getTile().getZoom();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LayeredTile)) return false;

        LayeredTile that = (LayeredTile) o;

        if (index != that.index) return false;
        if (!tile.equals(that.tile)) return false;

        return true;
    }

    public int hashCode() {
        // Combines both parts; for example, a tile hash of h with index 2 gives 31h + 2.
        return tile.hashCode() * 31 + index;
    }

    public String toString() {
        return "LayeredTile{tile=" + tile + ", index=" + index + '}';
    }

    void setIndex(int index) {
        this.index = index;
    }

    public Tile getTile() {
        return tile;
    }

    public int getX() {
        return getTile().getX();
    }

    public int getY() {
        return getTile().getY();
    }
}

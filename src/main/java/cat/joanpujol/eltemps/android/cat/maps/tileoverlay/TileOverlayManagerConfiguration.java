/*
 * Carries the settings a TileOverlayManager reads: the tile provider and layer count when it is
 * constructed, and the optional zoom limits each time the camera moves; instances come from
 * builder() followed by the builder's build().
 */
package cat.joanpujol.eltemps.android.cat.maps.tileoverlay;

import com.google.android.gms.maps.model.LatLngBounds;

public class TileOverlayManagerConfiguration {

    private TileProvider tileProvider;
    private int layerCount;
    private LatLngBounds bounds;
    /**
     * Null means no limit; TileOverlayManager clamps the camera zoom only when the limit is
     * non-null.
     */
    private Integer minZoom;

    public static ConfigurationBuilder builder() {
        return new ConfigurationBuilder();
    }

    /**
     * Sizes the per-layer tile state array, so valid layer indexes run from 0 to layerCount - 1.
     */
    public int getLayerCount() {
        return layerCount;
    }

    public Integer getMaxZoom() {
        return maxZoom;
    }

    private Integer maxZoom;

    TileOverlayManagerConfiguration(TileProvider tileProvider,
                                    int layerCount,
                                    LatLngBounds bounds,
                                    Integer minZoom,
                                    Integer maxZoom) {
        this.tileProvider = tileProvider;
        this.layerCount = layerCount;
        this.bounds = bounds;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public Integer getMinZoom() {
        return minZoom;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public static class ConfigurationBuilder {
        private TileProvider tileProvider;

        public ConfigurationBuilder setTileProvider(TileProvider tileProvider) {
            this.tileProvider = tileProvider;
            return this;
        }

        public ConfigurationBuilder setMinZoom(Integer minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        private int layerCount;

        private LatLngBounds bounds;

        private Integer minZoom;

        private Integer maxZoom;

        /**
         * Private, so builder() is the only way to get a builder.
         */
        private ConfigurationBuilder() {
        }

        public ConfigurationBuilder setLayerCount(int layerCount) {
            this.layerCount = layerCount;
            return this;
        }

        /**
         * Setters left uncalled leave the provider and zoom limits null and the layer count 0.
         */
        public TileOverlayManagerConfiguration build() {
            return new TileOverlayManagerConfiguration(tileProvider, layerCount, bounds, minZoom, maxZoom);
        }

        public ConfigurationBuilder setMaxZoom(Integer maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }
    }
}

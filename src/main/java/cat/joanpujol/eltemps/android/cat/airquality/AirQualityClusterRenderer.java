/*
 * Renders clustered air-quality markers as coloured circles. A cluster takes the colour of its
 * worst item and shows its bucketed size as text, while a single item shows a plain circle in its
 * own colour. Two IconGenerators are built once in the constructor, and each background's inner
 * oval is kept in clusterDrawable or singleDrawable. Before each new icon is drawn, that oval's
 * paint is recoloured, and the resulting bitmap is cached so each colour and size combination is
 * drawn only once.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.Pair;
import android.view.ViewGroup;

import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.MSAirQualityType;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class AirQualityClusterRenderer extends DefaultClusterRenderer<AirObservationMapItem> {

    /**
     * Screen density, used to turn dp sizes into pixels; with density 2, 8dp becomes 16px.
     */
    private final float density;
    private final Context context;
    private final IconGenerator clusterIconGenerator;
    private final IconGenerator singleIconGenerator;
    /**
     * Inner ovals of the two icon backgrounds. They are set as a side effect of
     * createMarkerDrawable and recoloured in place before each makeIcon call, so the generators'
     * backgrounds pick up the new colour.
     */
    private ShapeDrawable clusterDrawable;
    private ShapeDrawable singleDrawable;
    /**
     * Bitmap caches: cluster icons are keyed by worst type plus size bucket, and single-item icons
     * by type alone.
     */
    private Map<Pair<MSAirQualityType, Integer>, BitmapDescriptor> clusterIcons = new HashMap<>();
    private Map<MSAirQualityType, BitmapDescriptor> markerIcons = new HashMap<>();

    public AirQualityClusterRenderer(Context context, GoogleMap map, ClusterManager<AirObservationMapItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;

        clusterIconGenerator = new IconGenerator(context);
        clusterIconGenerator.setContentView(createTextView(context));
        clusterIconGenerator.setTextAppearance(R.style.amu_ClusterIcon_TextAppearance);
        // createMarkerDrawable also assigns clusterDrawable here, which must happen before any
        // cluster icon is made.
        clusterIconGenerator.setBackground(createMarkerDrawable(true));

        singleIconGenerator = new IconGenerator(context);
        singleIconGenerator.setContentView(createTextView(context));
        singleIconGenerator.setTextAppearance(R.style.amu_ClusterIcon_TextAppearance);
        singleIconGenerator.setBackground(createMarkerDrawable(false));
    }

    /**
     * Returns the type with the highest ordinal among the items, starting from UNKNOWN. If the
     * cluster is empty, or no item has a higher ordinal than UNKNOWN, UNKNOWN is returned.
     */
    private MSAirQualityType getWorstType(Cluster<AirObservationMapItem> cluster) {
        MSAirQualityType worstType = MSAirQualityType.UNKNOWN;
        for(AirObservationMapItem item : cluster.getItems()) {
            MSAirQualityType type = item.getQualityType();
            if (worstType == null || worstType.ordinal() < type.ordinal()) {
                worstType = type;
            }
        }

        return worstType;
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<AirObservationMapItem> cluster, MarkerOptions markerOptions) {
        // Uses the base renderer's bucket rather than the exact count, so clusters of similar size
        // share one cached icon.
        int siz = getBucket(cluster);
        MSAirQualityType worstType = getWorstType(cluster);
        // android.util.Pair compares both parts by equality, so any cluster with the same worst
        // type and bucket hits the same cache entry.
        Pair<MSAirQualityType, Integer> key = new Pair<>(worstType, siz);
        BitmapDescriptor descriptor = clusterIcons.get(key);
        if (descriptor == null) {
            // The colour must be set before makeIcon, because the icon is drawn from the
            // background at that moment. The bitmap keeps that colour even after the shared paint
            // changes again.
            clusterDrawable.getPaint().setColor(getQualityColor(worstType));
            descriptor = BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(getClusterText(siz)));
            clusterIcons.put(key, descriptor);
        }
        markerOptions.icon(descriptor);
    }

    @Override
    protected void onBeforeClusterItemRendered(AirObservationMapItem item, MarkerOptions markerOptions) {
        Timber.d("onBeforeClusterItemRendered {}", item.getObservation());
        MSAirQualityType worstType = item.getQualityType();
        BitmapDescriptor descriptor = markerIcons.get(worstType);
        if(descriptor == null) {
            singleDrawable.getPaint().setColor(getQualityColor(worstType));
            // Empty text gives a circle with no label; its size comes from the text view's
            // padding.
            descriptor = BitmapDescriptorFactory.fromBitmap(singleIconGenerator.makeIcon(""));
            markerIcons.put(worstType, descriptor);
        }
        markerOptions.icon(descriptor);
    }

    @Override
    protected void onClusterItemRendered(AirObservationMapItem item, Marker marker) {
        // Repeats the cache lookup of onBeforeClusterItemRendered and applies the icon to the
        // marker now on the map, so it matches the item's current type.
        super.onClusterItemRendered(item, marker);
        MSAirQualityType worstType = item.getQualityType();
        BitmapDescriptor descriptor = markerIcons.get(worstType);
        if(descriptor == null) {
            singleDrawable.getPaint().setColor(getQualityColor(worstType));
            descriptor = BitmapDescriptorFactory.fromBitmap(singleIconGenerator.makeIcon(""));
            markerIcons.put(worstType, descriptor);
        }
        marker.setIcon(descriptor);

        Timber.d("Rendering {}", item.getObservation());
    }

    /**
     * Maps GOOD, REGULAR and POOR to their colour resources; every other value, UNKNOWN included,
     * falls through to the unknown colour.
     */
    private int getQualityColor(MSAirQualityType quality) {
        int color;
        switch (quality) {
            case GOOD:
                color = context.getResources().getColor(R.color.airQualityGOOD);
                break;
            case REGULAR:
                color = context.getResources().getColor(R.color.airQualityREGULAR);
                break;
            case POOR:
                color = context.getResources().getColor(R.color.airQualityPOOR);
                break;
            default:
                color = context.getResources().getColor(R.color.airQualityUNKNOWN);
        }
        return color;
    }

    /**
     * Builds the circular icon background and, as a side effect, stores its inner coloured oval in
     * clusterDrawable or singleDrawable. The cluster version has two layers: a half-transparent
     * white disc and the coloured oval inset 6dp, which leaves a white ring. The oval's 8dp
     * padding keeps the count text off its edge. The single version adds a transparent full-size
     * layer first, then insets the white disc 6dp and the coloured oval 8dp, so its ring is 2dp
     * wide.
     */
    private LayerDrawable createMarkerDrawable(boolean isCluster) {
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        if (isCluster) {
            int padding = (int) (8f * density);
            oval.setPadding(padding, padding, padding, padding);
        }
        if (isCluster) {
            clusterDrawable = oval;
        }
        else {
            singleDrawable = oval;
        }

        ShapeDrawable background = new ShapeDrawable(new OvalShape());

        Paint backgroundPaint = background.getPaint();

        // Alpha 0x80 gives roughly half-transparent white.
        backgroundPaint.setColor(0x80ffffff);
        if (isCluster) {
            LayerDrawable drawable = new LayerDrawable(new Drawable[]{background, oval});
            int margin = (int) (6f * density);
            // Layer 1 is the coloured oval; with density 2 the inset is 12px on each side.
            drawable.setLayerInset(1, margin, margin, margin, margin);
            return drawable;
        }
        else {
            ShapeDrawable border = new ShapeDrawable(new OvalShape());
            border.getPaint().setColor(Color.TRANSPARENT);
            LayerDrawable drawable = new LayerDrawable(new Drawable[]{border, background, oval});

            int margin = (int) (8f * density);
            int marginBackground = (int) (6f * density);

            // With density 2, the oval sits 16px in and the white disc 12px in, leaving a 4px
            // white ring.
            drawable.setLayerInset(2, margin, margin, margin, margin);
            drawable.setLayerInset(1, marginBackground, marginBackground, marginBackground, marginBackground);

            return drawable;
        }
    }

    /**
     * Builds the square text view each IconGenerator draws into. R.id.amu_text is the id the
     * generator uses to find where to put the text passed to makeIcon.
     */
    private SquareTextView createTextView(Context context) {
        SquareTextView textView = new SquareTextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setId(R.id.amu_text);
        int twelveDpi = (int) (12 * density);
        // The 12dp padding on every side sets the icon's minimum size, even for the empty
        // single-item label.
        textView.setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi);
        return textView;
    }
}

/*
 * Binds the views of BeachesActivity's layout to its fields and connects the click handlers. The
 * constructor looks up each view in source, assigns it to the matching activity field and, for
 * clickable views, installs a listener that calls the activity method. Views with listeners are
 * also kept in this object so unbind can detach them. unbind clears every field and may run only
 * once.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

import com.google.android.gms.ads.AdView;

public class BeachesActivity_ViewBinding implements Unbinder {
    private BeachesActivity target;

    /**
     * Holds the itemCard view so unbind can remove its click listener.
     */
    private View view398;

    private View viewZoomIn;

    private View viewZoomOut;

    private View viewGoToLocation;

    private View viewDetailedInfo;

    public BeachesActivity_ViewBinding(final BeachesActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws here, and the description string names the
        // field in that error.
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adview, "field 'mAdView'", AdView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'",
                DrawerLayout.class);
        target.drawerList = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'drawerList'",
                RecyclerView.class);
        // itemCard is both a bound field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.itemCard, "field 'itemCard' and method 'onCardClick'");
        target.itemCard = view;
        view398 = view;
        // The debouncing listener drops a repeat tap that comes before the previous one has been
        // handled, so a double tap opens the detail screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardClick();
            }
        });
        target.currentItemBeachImage = Utils.findRequiredViewAsType(source, R.id.beachImage, "field 'currentItemBeachImage'",
                ImageView.class);
        target.currentItemBeachName = Utils.findRequiredViewAsType(source, R.id.beachName, "field 'currentItemBeachName'",
                TextView.class);
        target.currentItemBeachFlag = Utils.findRequiredViewAsType(source, R.id.beachFlag, "field 'currentItemBeachFlag'",
                ImageView.class);
        target.currentItemSeaState = Utils.findRequiredViewAsType(source, R.id.seaState, "field 'currentItemSeaState'",
                ImageView.class);
        target.currentItemWaterState = Utils.findRequiredViewAsType(source, R.id.waterState, "field 'currentItemWaterState'",
                ImageView.class);
        target.currentItemBeachFlagName = Utils.findRequiredViewAsType(source, R.id.beachFlagName, "field 'currentItemBeachFlagName'",
                TextView.class);
        target.currentItemWaterStateText = Utils.findRequiredViewAsType(source, R.id.waterStateText, "field 'currentItemWaterStateText'",
                TextView.class);
        target.currentItemSeaStateText = Utils.findRequiredViewAsType(source, R.id.seaStateText, "field 'currentItemSeaStateText'",
                TextView.class);
        // zoom_in, zoom_out and go_to_location have only click handlers and no activity field, so
        // only this object keeps them.
        view = Utils.findRequiredView(source, R.id.zoom_in, "method 'zoomInClick'");
        viewZoomIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zoomInClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.zoom_out, "method 'zoomOutClick'");
        viewZoomOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zoomOutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_to_location, "method 'gotoLocationClick'");
        viewGoToLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoLocationClick();
            }
        });
        // detailedInfo calls the same onCardClick as the card, so both open the current beach's
        // detail.
        view = Utils.findRequiredView(source, R.id.detailedInfo, "method 'onCardClick'");
        viewDetailedInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardClick();
            }
        });
    }

    @Override
    public void unbind() {
        BeachesActivity target = this.target;
        // A second unbind call throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mAdView = null;
        target.toolbar = null;
        target.drawerLayout = null;
        target.drawerList = null;
        target.itemCard = null;
        target.currentItemBeachImage = null;
        target.currentItemBeachName = null;
        target.currentItemBeachFlag = null;
        target.currentItemSeaState = null;
        target.currentItemWaterState = null;
        target.currentItemBeachFlagName = null;
        target.currentItemWaterStateText = null;
        target.currentItemSeaStateText = null;
        // Listeners are removed before the references are dropped, so the detached views no longer
        // call back into the activity.
        view398.setOnClickListener(null);
        view398 = null;
        viewZoomIn.setOnClickListener(null);
        viewZoomIn = null;
        viewZoomOut.setOnClickListener(null);
        viewZoomOut = null;
        viewGoToLocation.setOnClickListener(null);
        viewGoToLocation = null;
        viewDetailedInfo.setOnClickListener(null);
        viewDetailedInfo = null;
        // Dropping the target last marks the binding as cleared for the check above.
        this.target = null;
    }
}

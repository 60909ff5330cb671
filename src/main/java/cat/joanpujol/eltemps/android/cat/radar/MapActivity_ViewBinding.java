/*
 * Binds MapActivity's view fields from a source view and wires its click handlers, undoing both in
 * unbind. Each clickable view is also kept in this object so that unbind can later detach its
 * listener. Views that are only clicked, like the zoom and location buttons, get a listener but no
 * field on the target.
 */
package cat.joanpujol.eltemps.android.cat.radar;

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

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdView;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private MapActivity target;

  private View legendView;

  private View nextView;

  private View previousView;

  private View zoomInView;

  private View zoomOutView;

  private View goToLocationView;

  /**
   * findRequiredView throws when an id is missing from the layout; the text argument names the
   * field or method in that error.
   */
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.map_legend, "field 'legend' and method 'legendClick'");
    target.legend = Utils.castView(view, R.id.map_legend, "field 'legend'", ImageView.class);
    legendView = view;
    // Debounced listener, so rapid repeated taps are collapsed into one call to the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.legendClick();
      }
    });
    // Bound here, but configureAds later replaces or clears this field depending on premium
    // status.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adview, "field 'mAdView'", AdView.class);
    target.floatingMenu = Utils.findRequiredViewAsType(source, R.id.floating_menu, "field 'floatingMenu'", FloatingActionsMenu.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'nextButton' and method 'nextClick'");
    target.nextButton = Utils.castView(view, R.id.next, "field 'nextButton'", FloatingActionButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous, "field 'previousButton' and method 'previousClick'");
    target.previousButton = Utils.castView(view, R.id.previous, "field 'previousButton'", FloatingActionButton.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.previousClick();
      }
    });
    target.hora = Utils.findRequiredViewAsType(source, R.id.hora, "field 'hora'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawerList = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'drawerList'", RecyclerView.class);
    // Only a listener is attached; zoom_in has no field in the activity.
    view = Utils.findRequiredView(source, R.id.zoom_in, "method 'zoomInClick'");
    zoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.zoomInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out, "method 'zoomOutClick'");
    zoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.zoomOutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_location, "method 'gotoLocationClick'");
    goToLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoLocationClick();
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.legend = null;
    target.mAdView = null;
    target.floatingMenu = null;
    target.nextButton = null;
    target.previousButton = null;
    target.hora = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.drawerList = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // handlers.
    legendView.setOnClickListener(null);
    legendView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    zoomInView.setOnClickListener(null);
    zoomInView = null;
    zoomOutView.setOnClickListener(null);
    zoomOutView = null;
    goToLocationView.setOnClickListener(null);
    goToLocationView = null;
  }
}

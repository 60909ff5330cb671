/*
 * Binds AirQualityMapActivity's annotated views and click handlers to a view hierarchy, and unbind
 * undoes that. The constructor looks up each required view by id and casts it, then stores the
 * clickable views so their listeners can later be removed. Each click is wired to the matching
 * activity method through a debouncing listener. unbind clears the activity's fields and the
 * listeners, and may be called only once.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

import com.google.android.gms.ads.AdView;

public class AirQualityMapActivity_ViewBinding implements Unbinder {
  private AirQualityMapActivity target;

  private View zoomInView;

  private View zoomOutView;

  private View goToLocationView;

  private View mapLegendView;

  public AirQualityMapActivity_ViewBinding(final AirQualityMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the string names the field for that error message.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adview, "field 'mAdView'", AdView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawerList = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'drawerList'", RecyclerView.class);
    target.updateInfo = Utils.findRequiredViewAsType(source, R.id.updated_info, "field 'updateInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zoom_in, "method 'zoomInClick'");
    zoomInView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out, "method 'zoomOutClick'");
    zoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoomOutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_location, "method 'gotoLocationClick'");
    goToLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_legend, "method 'onClickLegend'");
    mapLegendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickLegend is the only handler that takes the view, and it receives the clicked view.
        target.onClickLegend(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirQualityMapActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.drawerList = null;
    target.updateInfo = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    zoomInView.setOnClickListener(null);
    zoomInView = null;
    zoomOutView.setOnClickListener(null);
    zoomOutView = null;
    goToLocationView.setOnClickListener(null);
    goToLocationView = null;
    mapLegendView.setOnClickListener(null);
    mapLegendView = null;
  }
}

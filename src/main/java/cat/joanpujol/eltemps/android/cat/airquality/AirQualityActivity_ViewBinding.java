/*
 * Wires the detail screen's views into an AirQualityActivity. The constructor fills the toolbar,
 * drawer, lists, header images and collapsing toolbar fields from the inflated layout and attaches
 * the floating button's click to onFABClick. unbind reverses this, nulling the same fields and
 * detaching the click listener; the target is kept only until then, so a second unbind throws.
 */
package cat.joanpujol.eltemps.android.cat.airquality;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class AirQualityActivity_ViewBinding implements Unbinder {
	private AirQualityActivity target;

	private View fabView;

	public AirQualityActivity_ViewBinding(final AirQualityActivity target, View view) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
		target.drawerList = Utils.findRequiredViewAsType(view, R.id.left_drawer, "field 'drawerList'", RecyclerView.class);
		target.recyclerView = Utils.findRequiredViewAsType(view, R.id.container, "field 'recyclerView'", RecyclerView.class);
		target.headerImage = Utils.findRequiredViewAsType(view, R.id.headerImage, "field 'headerImage'", ImageView.class);
		target.collapsingToolbar = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
		target.airHeaderImage = Utils.findRequiredViewAsType(view, R.id.airHeaderImage, "field 'airHeaderImage'", ImageView.class);
		fabView = Utils.findRequiredView(view, R.id.fab, "method 'onFABClick'");
		// ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
		// double tap does not open the map twice.
		fabView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onFABClick();
			}
		});
	}

	@Override
	public void unbind() {
		AirQualityActivity target = this.target;
		// Because target is cleared right after this check, any later call is rejected here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.drawerLayout = null;
		target.drawerList = null;
		target.recyclerView = null;
		target.headerImage = null;
		target.collapsingToolbar = null;
		target.airHeaderImage = null;

		// Detaching the listener drops the button's reference to the anonymous class that holds
		// the activity.
		fabView.setOnClickListener(null);
		fabView = null;
	}
}

/*
 * Connects the activity's layout to its toolbar, drawer, list, header image and collapsing-toolbar
 * fields. unbind nulls those fields again and can run only once.
 */
package cat.joanpujol.eltemps.android.cat.aereobiologia;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class AereobiologiaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks this binding as already cleared.
   */
  private AereobiologiaActivity target;

  public AereobiologiaActivity_ViewBinding(AereobiologiaActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has an unexpected
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawerList = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'drawerList'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'recyclerView'", RecyclerView.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.headerImage, "field 'headerImage'", ImageView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.aereobiologiaHeaderImage = Utils.findRequiredViewAsType(source, R.id.aereobiologiaHeaderImage, "field 'aereobiologiaHeaderImage'", ImageView.class);
  }

  /**
   * Nulls every field set by the constructor, so the activity stops holding its views.
   */
  @Override
  public void unbind() {
    AereobiologiaActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, which is what makes the check above fail
    // on a later call.
    this.target = null;

    target.toolbar = null;
    target.drawerLayout = null;
    target.drawerList = null;
    target.recyclerView = null;
    target.headerImage = null;
    target.collapsingToolbar = null;
    target.aereobiologiaHeaderImage = null;
  }
}

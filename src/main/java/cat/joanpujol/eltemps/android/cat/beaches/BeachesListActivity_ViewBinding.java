/*
 * ButterKnife binding that assigns the recyclerView and toolbar fields from the inflated view and
 * clears them on unbind. It is created by ButterKnife.bind and undone once.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

public class BeachesListActivity_ViewBinding implements Unbinder {
  private BeachesListActivity target;

  public BeachesListActivity_ViewBinding(BeachesListActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not of the given type, rather than leaving the
    // field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BeachesListActivity target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}

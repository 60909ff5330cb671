/*
 * Looks up the recycler view and the empty-state text in the photos fragment's layout and stores
 * them on the fragment. unbind nulls both fields and can succeed only once; a second call throws
 * IllegalStateException.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

public class BeachDetailPhotosFragment_ViewBinding implements Unbinder {
  private BeachDetailPhotosFragment target;

  public BeachDetailPhotosFragment_ViewBinding(BeachDetailPhotosFragment target, View view) {
    this.target = target;

    // Throws when either id is missing from the layout or has another view type.
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(view, R.id.emptyView, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    BeachDetailPhotosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}

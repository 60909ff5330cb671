package cat.joanpujol.eltemps.android.cat.beaches;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

/**
 * The recyclerView and emptyView fields are assigned directly here, so they must not be private.
 */
public class BeachDetailPhotosFragment_ViewBinding implements Unbinder {
  public BeachDetailPhotosFragment_ViewBinding(BeachDetailPhotosFragment target, View view) {
    target.recyclerView = Utils.b(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.b(view, R.id.emptyView, "field 'emptyView'", TextView.class);
  }
}

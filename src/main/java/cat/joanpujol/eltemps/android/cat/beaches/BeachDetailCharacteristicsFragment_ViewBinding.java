/*
 * Binds the fragment's RecyclerView by id, failing if the view is missing or is not a
 * RecyclerView; unbind leaves the field as it is.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cat.joanpujol.eltemps.R;

public class BeachDetailCharacteristicsFragment_ViewBinding implements Unbinder {

    public BeachDetailCharacteristicsFragment_ViewBinding(BeachDetailCharacteristicsFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}

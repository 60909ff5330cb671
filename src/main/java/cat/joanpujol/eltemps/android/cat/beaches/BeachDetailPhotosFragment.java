/*
 * Shows the beach's photos in a two-column grid inside a host activity implementing
 * BeachDetailController. onCreateView binds the views and sets up the grid with 3dp gaps. onResume
 * takes the current beach, hands it to a new BeachPhotosAdapter together with the empty-state text
 * view, and registers a Realm listener that onPause removes. Each change to the beach asks the
 * adapter to reload its images.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cat.joanpujol.android.fragment.BaseFragment;
import cat.joanpujol.android.util.OnlySpaceBetweenItemsItemDecoration;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import io.realm.RealmChangeListener;

public class BeachDetailPhotosFragment extends BaseFragment implements RealmChangeListener<Platja> {

    private Platja beach;

    private BeachPhotosAdapter adapter;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.emptyView) TextView emptyView;

    /**
     * Casts the host activity, so a host that does not implement BeachDetailController throws
     * ClassCastException.
     */
    private BeachDetailController getController() {
        return (BeachDetailController) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();

        beach = getController().getBeach();
        // A new adapter is created on every resume, so it always wraps the beach just fetched;
        // onChange calls into this adapter.
        adapter = new BeachPhotosAdapter(beach, getActivity(), emptyView);
        recyclerView.setAdapter(adapter);

        // Added after the adapter exists, since onChange calls adapter.loadImages.
        beach.addChangeListener(this);
    }

    @Override
    public void onPause() {
        // Removes the listener added in onResume from the same beach object.
        beach.removeChangeListener(this);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_beach_detail_photos, container, false);
        ButterKnife.bind(this, root);

        float scale = getActivity().getResources().getDisplayMetrics().density;

        {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            int smallSpaceSize = (int) (3 * scale);
            // Adds a 3dp gap between items across two columns, which is 6px at density 2.0; done
            // in onCreateView, so it is added once per view.
            recyclerView.addItemDecoration(new OnlySpaceBetweenItemsItemDecoration(smallSpaceSize, 2));
        }

        return root;
    }

    @Override
    public void onChange(Platja platja) {
        adapter.loadImages();
    }
}

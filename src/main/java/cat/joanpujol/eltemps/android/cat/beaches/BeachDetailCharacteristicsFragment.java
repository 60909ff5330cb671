/*
 * Lists the characteristics of the current beach in a RecyclerView and redraws them when Realm
 * reports that the beach changed. onCreateView sets up the list and its layout manager. onStart
 * fetches the beach from the host activity, fills a Platja2Characteristics, attaches a new adapter
 * and registers for changes; onStop unregisters again.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cat.joanpujol.android.fragment.BaseFragment;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import io.realm.RealmChangeListener;

public class BeachDetailCharacteristicsFragment extends BaseFragment implements RealmChangeListener<Platja> {

    private Platja2Characteristics characteristics = new Platja2Characteristics();

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private Platja beach;

    private CharacteristicsAdapter adapter;

    /**
     * Gets the controller
     *
     * @return the controller
     */
    private BeachDetailController getController() {
        // The hosting activity must implement BeachDetailController, otherwise this cast throws.
        return (BeachDetailController) getActivity();
    }

    /**
     * Register beach changes
     */
    @Override
    public void onStart() {
        super.onStart();

        beach = getController().getBeach();

        characteristics.populate(beach);
        adapter = new CharacteristicsAdapter(characteristics.getSections(), beach, getActivity());
        recyclerView.setAdapter(adapter);

        // The listener is removed in onStop, so changes are followed only while the fragment is
        // started.
        beach.addChangeListener(this);
    }

    // deregister beach changes
    @Override
    public void onStop() {

        // remove the change listener
        beach.removeChangeListener(this);

        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View createdView = inflater.inflate(R.layout.fragment_beach_detail_characteristics, container, false);
        ButterKnife.bind(this, createdView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return createdView;
    }

    /**
     * Data change. Change UI to show it
     *
     * @param element the changed beach
     */
    @Override
    public void onChange(Platja element) {
        // Refills the same characteristics object the adapter's sections came from, then redraws
        // every row.
        characteristics.populate(element);
        adapter.notifyDataSetChanged();
    }

}

/*
 * Shows a live Realm list of beaches in a RecyclerView and opens BeachDetailActivity for the
 * tapped beach. The adapter itself is the click listener of every row. A tap is mapped back to an
 * item through the RecyclerView's child adapter position, so holders keep no position of their
 * own. The place given at construction is passed along as the forecast place.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

class BeachListAdapter extends RealmRecyclerViewAdapter<Platja, BeachRowVH> implements View.OnClickListener
{
    private RecyclerView recyclerView;
    private Context      context;

    private Place place;

    public BeachListAdapter(OrderedRealmCollection<Platja> collection, RecyclerView recyclerView, Place place, Context context)
    {
        // true turns on auto-update, so the list refreshes itself when the Realm collection
        // changes.
        super(collection, true);
        this.recyclerView = recyclerView;
        this.place = place;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BeachRowVH vh, int position)
    {

        Platja platja = getItem(position);
        if (platja != null)
        {
            vh.bind(platja);
        }

    }

    @Override
    public void onClick(View view)
    {
        Platja beach = getItem(recyclerView.getChildAdapterPosition(view));

        Intent intent = new Intent(context, BeachDetailActivity.class);
        // These are the same keys that BeachDetailStateFragment.newInstance uses for its
        // arguments.
        intent.putExtra("beachCode", beach.getCodi());
        intent.putExtra("forecastPlace", place);
        context.startActivity(intent);
    }

    @Override
    public BeachRowVH onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.beaches_row, parent, false);
        v.setOnClickListener(this);
        return new BeachRowVH(v);
    }
}

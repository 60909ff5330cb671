// Stand-in for io.realm.RealmRecyclerViewAdapter (realm-android-adapters 2.x): a RecyclerView adapter over
// a Realm collection. With autoUpdate it follows a RealmResults while attached to a RecyclerView: a
// first async load redraws everything, later changes remove, insert and redraw the rows they name.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    private final boolean hasAutoUpdates;
    private final OrderedRealmCollection<T> adapterData;
    private final OrderedRealmCollectionChangeListener<RealmResults<T>> listener;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
        this.listener = hasAutoUpdates ? (collection, changeSet) -> {
            if (changeSet == null) {
                notifyDataSetChanged();
                return;
            }
            int[] deletions = changeSet.getDeletions();
            for (int i = deletions.length - 1; i >= 0; i--) {
                notifyItemRemoved(deletions[i]);
            }
            for (int insertion : changeSet.getInsertions()) {
                notifyItemInserted(insertion);
            }
            for (OrderedCollectionChangeSet.Range range : changeSet.getChangeRanges()) {
                notifyItemRangeChanged(range.startIndex, range.length);
            }
        } : null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates && adapterData instanceof RealmResults) {
            ((RealmResults<T>) adapterData).addChangeListener(listener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (hasAutoUpdates && adapterData instanceof RealmResults) {
            ((RealmResults<T>) adapterData).removeChangeListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    /** Null past the end, for rows that a subclass adds after the data. */
    public T getItem(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Only indexes >= 0 are allowed. Input was: " + index);
        }
        return adapterData == null || index >= adapterData.size() ? null : adapterData.get(index);
    }
}

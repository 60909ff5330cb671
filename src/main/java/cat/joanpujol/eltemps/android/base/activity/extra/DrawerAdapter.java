/*
 * Shows the navigation drawer as a RecyclerView list whose first row is a header and whose
 * remaining rows are menu entries. Adapter positions are shifted by one. getItemCount adds the
 * header row, getItemViewType sends position 0 to the header layout, and onBindViewHolder reads
 * entry position - 1. Clicks report the adapter position, not the list index, to the listener
 * given at construction.
 */
package cat.joanpujol.eltemps.android.base.activity.extra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cat.joanpujol.android.adapters.MenuEntry;
import cat.joanpujol.eltemps.android.base.R;

import java.util.List;

/**
 * Adapter used in drawer
 * <p>
 */
public class DrawerAdapter extends RecyclerView.Adapter {

    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder; they must
     * differ so the header and item layouts are never mixed.
     */
    private static int headerViewType = 0;
    private static int itemViewType = 1;

    private List<MenuEntry> menuEntries;
    private OnItemClickListener itemClickListener;

    public DrawerAdapter(List<MenuEntry> menuEntries, OnItemClickListener itemClickListener){
        this.menuEntries = menuEntries;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == headerViewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drawer_header, viewGroup, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drawer_list_item, viewGroup, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerViewType;
        }

        return itemViewType;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty entry list still shows the header alone.
        return menuEntries.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Header holders have nothing to bind, so only item rows are filled.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;
            // Example: adapter position 1 reads entry 0, the first menu entry.
            MenuEntry menuEntry = menuEntries.get(position - 1);

            // The entry's primary id is used as a string resource and its secondary id as a
            // drawable resource. isChecked toggles the new-option badge, and GONE makes the hidden
            // badge take no space.
            itemViewHolder.rowText.setText(menuEntry.getPrimaryId());
            itemViewHolder.rowIcon.setImageResource(menuEntry.getSecondaryId());
            itemViewHolder.newOptionImage.setVisibility(menuEntry.isChecked() ? View.VISIBLE : View.GONE);

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position passed on still counts the header, so the first entry reports
                    // 1.
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final TextView rowText;
        public final ImageView rowIcon;
        public final ImageView newOptionImage;

        /**
         * Looks up the row's child views once, so binding does not search the view hierarchy
         * again.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rowText = (TextView) itemView.findViewById(R.id.rowText);
            rowIcon = (ImageView) itemView.findViewById(R.id.rowIcon);
            newOptionImage = (ImageView) itemView.findViewById(R.id.newOption);
        }
    }

    /**
     * Receives the clicked row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

// Stand-in for thoughtbot expandablerecyclerview's
// com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter: a RecyclerView
// adapter over groups, each a group row followed, while open, by its children's rows. Subclasses
// give the view types of groups and children, tell them apart (isGroup/isChild) and create and
// bind their holders. A click on a group row opens or closes the group; all start closed.
package com.thoughtbot.expandablerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<? extends ExpandableGroup> groups;

    /**
     * Open groups are kept by identity and only in memory; the library's adapter keeps them by
     * group index and can keep them across recreation through onSaveInstanceState and
     * onRestoreInstanceState, which this stub does not have.
     */
    private final Set<ExpandableGroup> expandedGroups =
            Collections.newSetFromMap(new IdentityHashMap<ExpandableGroup, Boolean>());

    public MultiTypeExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract int getGroupViewType(int position, ExpandableGroup group);

    public abstract int getChildViewType(int position, ExpandableGroup group, int childIndex);

    /**
     * Abstract here, while in the library isGroup and isChild have default bodies that compare
     * viewType with the library's own group and child type constants, so subclasses there need not
     * override them.
     */
    public abstract boolean isGroup(int viewType);

    public abstract boolean isChild(int viewType);

    /** Where a flat (list) position falls: its group and child index (-1 for the group row). */
    private static final class FlatPosition {
        final int groupIndex;
        final int childIndex;

        FlatPosition(int groupIndex, int childIndex) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }
    }

    private int visibleChildren(ExpandableGroup group) {
        return expandedGroups.contains(group) ? group.getItems().size() : 0;
    }

    private FlatPosition locate(int flatPosition) {
        int start = 0;
        for (int g = 0; g < groups.size(); g++) {
            int rows = 1 + visibleChildren(groups.get(g));
            if (flatPosition < start + rows) {
                return new FlatPosition(g, flatPosition - start - 1);
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("No row at " + flatPosition);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ExpandableGroup group : groups) {
            count += 1 + visibleChildren(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        FlatPosition at = locate(position);
        ExpandableGroup group = groups.get(at.groupIndex);
        if (at.childIndex < 0) {
            return getGroupViewType(position, group);
        }
        return getChildViewType(position, group, at.childIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isGroup(viewType)) {
            final GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        toggleGroup(position);
                    }
                }
            });
            return holder;
        }
        if (isChild(viewType)) {
            return onCreateChildViewHolder(parent, viewType);
        }
        throw new IllegalArgumentException("View type " + viewType + " is neither a group nor a child type");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlatPosition at = locate(position);
        ExpandableGroup group = groups.get(at.groupIndex);
        if (at.childIndex < 0) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            if (expandedGroups.contains(group)) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at.childIndex);
        }
    }

    /** Opens or closes the group whose row is at flatPosition. */
    private void toggleGroup(int flatPosition) {
        FlatPosition at = locate(flatPosition);
        if (at.childIndex >= 0) {
            return;
        }
        ExpandableGroup group = groups.get(at.groupIndex);
        int children = group.getItems().size();
        if (expandedGroups.remove(group)) {
            notifyItemChanged(flatPosition);
            if (children > 0) {
                notifyItemRangeRemoved(flatPosition + 1, children);
            }
        } else {
            expandedGroups.add(group);
            notifyItemChanged(flatPosition);
            if (children > 0) {
                notifyItemRangeInserted(flatPosition + 1, children);
            }
        }
    }
}

// Stand-in for thoughtbot expandablerecyclerview's
// com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder: the holder of a group row.
// The adapter calls expand()/collapse() when the row is bound, with the group's state, so that
// subclasses can show it.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    /** Hook: the group is shown open. */
    public void expand() {
    }

    /** Hook: the group is shown closed. */
    public void collapse() {
    }
}

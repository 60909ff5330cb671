package cat.joanpujol.eltemps.android.cat.beaches;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.Platja;
import cat.joanpujol.error.BugException;

import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * Child view types are 3 (no value) and 4 (with value). Group types are 5 (header) and 6
 * (description). The numbers in the two factory switches, the two view-type methods, and isChild and isGroup
 * at the end must all agree. isChild and isGroup tell child types from group types, so no number may appear in
 * both.
 */
class CharacteristicsAdapter extends MultiTypeExpandableRecyclerViewAdapter<CharacteristicsViewHolder, CharacteristicViewHolder> {

    /**
     * Used only to inflate the row layouts.
     */
    private Context context;

    public CharacteristicsAdapter(List<? extends ExpandableGroup> groups, Platja beach, Context context)
    {
        super(groups);
        this.context = context;
    }

    /**
     * Builds a child holder for view type 3 or 4 as returned by getChildViewType; any other number
     * throws.
     */
    @Override
    public CharacteristicViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType)
    {
        CharacteristicViewHolder cvh;

        switch (viewType) {
            // characteristic without value
            case 3:

                View noValue = LayoutInflater.from(context).inflate(R.layout.fragment_beach_detail_characteristics_characteristic_row, parent, false);

                cvh = new CharacteristicViewHolder(noValue);

                break;

            // characteristic with value
            case 4:

                View withValue = LayoutInflater.from(context).inflate(
                        R.layout.fragment_beach_detail_characteristics_characteristic_row_value, parent, false);

                cvh = new CharacteristicViewHolderValue(withValue);

                break;

            default:
                throw new BugException("Unnexpected viewType " + viewType);
        }

        return cvh;
    }

    /**
     * Builds a group holder for view type 5 or 6 as returned by getGroupViewType. The boolean
     * tells the holder whether its view is the description layout.
     */
    @Override
    public CharacteristicsViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType)
    {
        CharacteristicsViewHolder gvh;

        switch (viewType) {
            // group header row
            case 5:

                View v = LayoutInflater.from(context).inflate(R.layout.fragment_beach_detail_characteristics_group_row, parent, false);

                gvh = new CharacteristicsViewHolder(v, false);

                break;

            // description row
            case 6:

                View dv = LayoutInflater.from(context).inflate(R.layout.fragment_beach_detail_characteristics_description_row,
                        parent, false);

                // The description layout's root is expected to be a TextView, which
                // CharacteristicsViewHolder casts directly.
                gvh = new CharacteristicsViewHolder(dv, true);

                break;

            default:
                throw new BugException("Unnexpected viewType " + viewType);
        }

        return gvh;
    }

    @Override
    public void onBindChildViewHolder(CharacteristicViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex)
    {
        // Groups are cast to Characteristics, so every group passed to this adapter must be one.
        Characteristic characteristic = ((Characteristics)group).getItems().get(childIndex);
        holder.bind(characteristic);
    }

    @Override
    public void onBindGroupViewHolder(CharacteristicsViewHolder holder, int flatPosition, ExpandableGroup group)
    {
        holder.bind((Characteristics) group);
    }

    @Override
    public int getChildViewType(int flatPosition, ExpandableGroup group, int childIndex)
    {
        Characteristic characteristic = ((Characteristics)group).getItems().get(childIndex);
        // hasValue was copied from CharacteristicType.isWithValue when the entry was added; it
        // decides which layout and holder the row gets.
        if ( characteristic.hasValue) {
            return 4;
        } else {
            return 3;
        }
    }

    @Override
    public int getGroupViewType(int flatPosition, ExpandableGroup group) {
        // The group's own expanded flag, set through setExpanded, chooses the layout. Example:
        // setExpanded(true) makes the group render as description row 6, whose holder has no
        // expand arrow.
        if (((Characteristics)group).isExpanded()) {
            return 6;
        }
        return 5;
    }

    @Override
    public boolean isChild(int viewType)
    {
        // The library uses this to decide whether a view type belongs to a child row when creating
        // view holders.
        return viewType == 3 ||
                viewType == 4;
    }

    @Override
    public boolean isGroup(int viewType)
    {
        return viewType == 5 ||
                viewType == 6;
    }
}

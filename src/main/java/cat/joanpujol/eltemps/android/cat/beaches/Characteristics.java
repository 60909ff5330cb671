/*
 * Expandable group of Characteristic rows with a title, icon and optional description. Callers
 * add, update or remove entries by type through updateCharacteristic, which edits the group's item
 * list in place. The expanded flag makes the adapter render this group as a description row
 * instead of a header.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import cat.joanpujol.android.util.CollectionsUtils;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.HashSet;
import java.util.List;

class Characteristics extends ExpandableGroup<Characteristic>
{
    /**
     * Not the library's expand state: when true, getGroupViewType returns 6 and the group is drawn
     * as a description row.
     */
    private boolean expanded = false;

    private int iconRes;

    private String description = "";

    /**
     * Reusable probe whose type is reset on each update, so indexOf can match by type through
     * Characteristic.equals.
     */
    private Characteristic lookup = new Characteristic();

    public Characteristics(String title, int iconRes, List<Characteristic> items)
    {
        super(title, items);

        new HashSet<>();
        this.iconRes = iconRes;
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

    public String getDescription()
    {
        return description;
    }

    public int getIconRes()
    {
        return iconRes;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @param enabledValue true - add or update; false or null - remove
     */
    public void updateCharacteristic(CharacteristicType type, Boolean enabledValue, String value)
    {
        int index;

        List<Characteristic> list = getItems();
        lookup.setType(type);
        // Finds the entry with the same type, or -1 when the list has none.
        index = CollectionsUtils.indexOf(list, lookup);

        // Example: updateCharacteristic(SERVEIS_WIFI, true) on a list without WIFI appends a
        // Characteristic named "WIFI" with value "?", its WIFI icon and hasValue false. Calling it
        // again with false removes that entry.
        if (enabledValue != null && enabledValue) {

            Characteristic characteristic;

            if (index != -1) {
                characteristic = getItems().get(index);
            } else {
                characteristic = new Characteristic(type);
                getItems().add(characteristic);
            }
            characteristic.name = type.getLabel();
            // A null value is shown as "?" so value rows never display empty text.
            characteristic.value = value == null ? "?" : value;
            characteristic.iconRes = type.getIconRes();
            characteristic.hasValue = type.isWithValue();

        } else if (index != -1) {
            // Removing an absent type with false or null does nothing.
            getItems().remove(index);
        }
    }

    /**
     * @param enabledValue true - add or update; false or null - remove
     */
    public void updateCharacteristic(CharacteristicType type, Boolean enabledValue)
    {
        // Passes a null value, so a value-bearing type shows "?".
        updateCharacteristic(type, enabledValue, null);
    }
}

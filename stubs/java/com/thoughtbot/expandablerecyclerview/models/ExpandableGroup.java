// Stand-in for thoughtbot expandablerecyclerview's
// com.thoughtbot.expandablerecyclerview.models.ExpandableGroup: a titled group of child items.
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableGroup<T> {

    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    /** The live list: changes to it show after the adapter is told the data changed. */
    public List<T> getItems() {
        return items;
    }
}

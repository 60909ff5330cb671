/*
 * Tracks which of three day tabs is selected, starting at today, and maps the tab to that day's
 * date through DateUtils.
 */
package cat.joanpujol.eltemps.android.cat.fragments.prediction.model;

import cat.joanpujol.android.util.DateUtils;

import java.util.Date;

public class MSTownPredictionTextModel {
    private Tab tab = Tab.TODAY;

    public enum Tab {
        TODAY("today"), TOMORROW("tomorrow"), DAY_AFTER_TOMORROW("dayAfterTomorrow");

        Tab(String key) {}
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    public Tab getTab() {
        return tab;
    }

    public Date getDate() {
        if (tab == Tab.TODAY) {
            return DateUtils.getToday();
        } else if (tab == Tab.TOMORROW) {
            return DateUtils.getTomorrow();
        } else if (tab == Tab.DAY_AFTER_TOMORROW) {
            return DateUtils.getDayAfterTomorrow();
        } else {
            // Reached only when the tab was set to null, since each enum value has its own branch.
            return null;
        }
    }
}

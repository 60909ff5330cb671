/*
 * Keyed collection of per-warning records. Its markAllNotified sets the notified flag on every
 * stored entry and does nothing when the map is empty.
 */
package cat.joanpujol.android.notify.bean;

import java.util.HashMap;
import java.util.Map;

public class NotifiedWarnings {

    private Map<String, NotifiedWarning> notifiedWarnings = new HashMap<String, NotifiedWarning>();

    public void markAllNotified() {
        for (NotifiedWarning notifiedWarning : notifiedWarnings.values()) {
            notifiedWarning.setNotified(true);
        }
    }
}

/*
 * Per-warning record holding its key, severity and its notified and launched flags; only the
 * notified flag has a setter here.
 */
package cat.joanpujol.android.notify.bean;

import cat.joanpujol.eltemps.android.base.services.bean.Warning;

public class NotifiedWarning {
    private String warningKey;
    private Warning.Severity severity;
    private boolean notified;
    private boolean launched;

    public void setNotified(boolean notified) {
        this.notified = notified;
    }
}

/*
 * Enumerates notification kinds, each carrying a fixed integer code that getCode returns.
 */
package cat.joanpujol.android.notify;

public enum Notifications {
    WEATHER_ALERT(1);


    private int code;

    Notifications(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

/*
 * Pairs the previous and new LoadingResult of a change; only the new value has a getter, and the
 * old one appears only in toString.
 */
package cat.joanpujol.eltemps.android.base.loadtask;

public class LoadingResultChangedEvent {
    private LoadingResult oldValue;
    private LoadingResult newValue;

    public LoadingResultChangedEvent(LoadingResult oldValue, LoadingResult newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public LoadingResult getNewValue() {
        return newValue;
    }

    @Override
    public String toString() {
        return "LoadingResultChangedEvent [oldValue=" + oldValue + ", newValue=" + newValue + "]";
    }

}

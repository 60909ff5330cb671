package cat.joanpujol.eltemps.android.cat.fragments.prediction.model;

/**
 * Load status for the screen and the selected next-hours / next-days panel. reset clears all
 * flags, so a new load starts neither ready nor in error, with no panel selected.
 */
public class MSTownPredictionMainViewModel {
    private boolean ready;
    private boolean error;
    private boolean nextHoursSelected;
    private boolean nextDaysSelected;


    public void setError(boolean error) {
        this.error = error;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    public void reset() {
        this.ready = false;
        this.error = false;
        this.nextHoursSelected = false;
        this.nextDaysSelected = false;
    }

    public boolean isError() {
        return error;
    }

    public boolean isNextHoursSelected() {
        return nextHoursSelected;
    }

    public void setNextHoursSelected(boolean nextHoursSelected) {
        this.nextHoursSelected = nextHoursSelected;
    }

    public boolean isNextDaysSelected() {
        return nextDaysSelected;
    }

    public void setNextDaysSelected(boolean nextDaysSelected) {
        this.nextDaysSelected = nextDaysSelected;
    }
}

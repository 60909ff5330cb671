package cat.joanpujol.eltemps.android.cat.fragments.prediction.model;

/**
 * Load status for the screen. reset clears both flags, so a new load starts neither ready nor in
 * error.
 */
public class MSTownPredictionMainViewModel {
    private boolean ready;
    private boolean error;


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
    }

    public boolean isError() {
        return error;
    }
}

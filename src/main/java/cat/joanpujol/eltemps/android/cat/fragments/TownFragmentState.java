package cat.joanpujol.eltemps.android.cat.fragments;

import android.os.Handler;

import cat.joanpujol.android.util.LeaveTrace;
import cat.joanpujol.eltemps.android.base.loadtask.LoadingResult;
import cat.joanpujol.eltemps.android.base.loadtask.LoadingResultChangedEvent;
import cat.joanpujol.eltemps.android.base.view.model.Place;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Estat de la càrrega de dades de temps d'una població.
 */
class TownFragmentState {

    /**
     * Estat de la càrrega.
     */
    public enum State {
        LOADING_PLACE_DATA,
        WAITING_PLACE_INFO,
        LOADING_SECONDARY_DATA,
        FINISHED
    }

    /**
     * Null until setState is first called.
     */
    private State state;

    /**
     * Població actual
     */
    private Place place;

    /**
     * Si la població s'ha seleccionat manualment
     */
    private boolean placeManuallySelected = false;

    /**
     * Població pendent de carregar las dades de temps
     */
    private Place queuedPlace;

    /**
     * Si la {@link #place} és provisional.
     */
    private boolean provisionalPlace;

    /**
     * Indica si s'ha de forçar la carrega de las dades de temps encara que ja estiguin carregades.
     */
    private boolean forceRefresh = false;

    /**
     * Indica que no hi ha cap població disponible.
     */
    private boolean noPlaceAvailable;

    /**
     * Both results start at DEFAULT and return to it on reset.
     */
    private LoadingResult predictionResult = LoadingResult.DEFAULT;
    private LoadingResult textualPredictionResult = LoadingResult.DEFAULT;

    /** Handlers que s'han de notificar quan canvii un valor d'aquest objecte */
    private List<Handler> handlers = new ArrayList<>();

    /** Reinicia els resultats */
    public void reset() {
        // Unlike invalidate, this does not touch noPlaceAvailable and drops the results
        // completely.
        predictionResult = LoadingResult.DEFAULT;
        textualPredictionResult = LoadingResult.DEFAULT;
        queuedPlace = null;
    }

    /** Invalida els resultats actuals */
    public void invalidate() {
        // Derives each result with withFallback instead of returning to DEFAULT. It also clears
        // noPlaceAvailable.
        predictionResult = predictionResult.withFallback();
        textualPredictionResult = textualPredictionResult.withFallback();
        queuedPlace = null;
        noPlaceAvailable = false;
    }

    /**
     * Torna a notificar els resultats que ja tenen dades
     */
    public void softRefresh() {
        // Sets each result that has data to itself, which notifies handlers again with matching
        // old and new values.
        Timber.d("doSoftRefresh()");
        if (predictionResult.hasData()) setPredictionResult(predictionResult);
        if (textualPredictionResult.hasData()) setTextualPredictionResult(textualPredictionResult);
    }

    public Place getPlace() {
        return place;
    }

    public LoadingResult getPredictionResult() {
        return predictionResult;
    }

    public Place getQueuedPlace() {
        return queuedPlace;
    }

    public State getState() {
        return state;
    }

    public LoadingResult getTextualPredictionResult() {
        return textualPredictionResult;
    }

    /**
     * Counts as resolved when no place exists, even though no result is complete.
     */
    public boolean isResolved() {
        return noPlaceAvailable ||
                (predictionResult.isComplete() && textualPredictionResult.isComplete());
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public boolean isNoPlaceAvailable() {
        return noPlaceAvailable;
    }

    public boolean isPlaceManuallySelected() {
        return placeManuallySelected;
    }

    public boolean isProvisionalPlace() {
        return provisionalPlace;
    }

    /**
     * Lists only the incomplete results. It returns an empty string when both are complete.
     */
    public String describe() {
        String s = "";
        if (!predictionResult.isComplete()) s += "prediction:" + predictionResult + "  ";
        if (!textualPredictionResult.isComplete()) s += "textualPrediction:" + textualPredictionResult + "  ";
        return s;
    }

    /**
     * Returns the queued place once; a second call returns null until another place is queued.
     */
    public Place consumeQueuedPlace() {
        Place result = queuedPlace;
        queuedPlace = null;
        return result;
    }

    public boolean hasPendingWork() {
        return noPlaceAvailable ||
                predictionResult.isError() || textualPredictionResult.isError();
    }

    @Override
    public String toString() {
        return "TownFragmentState [" + "state=" + state + ", place=" + place
                + ", placeManuallySelected=" + placeManuallySelected
                + ", queuedPlace=" + queuedPlace
                + ", provisonalPlace=" + provisionalPlace
                + ", forceRefresh=" + forceRefresh
                + ", noPlaceAvailable=" + noPlaceAvailable
                + ", predictionLoadedResult=" + predictionResult
                + ", textualPredictionLoadedResult=" + textualPredictionResult + "]";
    }

    public void setProvisionalPlace(boolean provisionalPlace) {
        this.provisionalPlace = provisionalPlace;
    }

    /**
     * Setting a place always clears noPlaceAvailable.
     */
    public void setPlace(Place place, boolean provisionalPlace) {

        LeaveTrace.log("TownFragmentState setPlace " + place + " provisional:" + provisionalPlace);

        noPlaceAvailable = false;
        this.place = place;
        this.provisionalPlace = provisionalPlace;
    }

    /**
     * Always clears place, even when passed false.
     */
    public void setNoPlaceAvailable(boolean noPlaceAvailable) {
        this.noPlaceAvailable = noPlaceAvailable;
        this.place = null;
    }

    public void setPlaceManuallySelected(boolean placeManuallySelected) {
        this.placeManuallySelected = placeManuallySelected;
    }

    public void setTextualPredictionResult(LoadingResult textualPredictionLoadedResult) {
        LoadingResult oldResult = this.textualPredictionResult;
        this.textualPredictionResult = textualPredictionLoadedResult;
        Timber.d("change textualPredictionLoadedResult from %s to %s", oldResult, textualPredictionLoadedResult);
        // Handlers tell this change apart from the prediction change by the message code 7.
        // Receivers must use the same code.
        notifyResultChanged(7, new LoadingResultChangedEvent(oldResult, textualPredictionLoadedResult));
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setQueuedPlace(Place queuedPlace) {
        this.queuedPlace = queuedPlace;
    }

    public void setPredictionResult(LoadingResult predictionLoadedResult) {
        LoadingResult oldResult = this.predictionResult;
        this.predictionResult = predictionLoadedResult;
        Timber.d("change predictionLoadedResult from %s to %s", oldResult, predictionLoadedResult);
        // Code 5 marks a prediction change for handlers, and it must match what receivers test.
        notifyResultChanged(5, new LoadingResultChangedEvent(oldResult, predictionLoadedResult));
    }

    /**
     * Treu un handler de la llista de handlers notificats
     */
    public void removeHandler(Handler handler) {
        // Removes only the first occurrence if the same handler was added more than once.
        handlers.remove(handler);
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /**
     * Afegeix un handler que serà notificat en un canvia del contingut de l'objecte
     *
     * @param handler No es manté una referència dèbil, és responsabilitat del caller treure el handler quan ho consideri
     */
    public void addHandler(Handler handler) {
        // Duplicates are allowed, and a handler added twice is notified twice.
        handlers.add(handler);
    }

    void notifyHandlers(int arg1) {
        for (Handler h : this.handlers) {
            // Sends a message with only the code and no payload.
            h.sendMessage(h.obtainMessage(arg1));
        }
    }

    /**
     * Messages are queued on each handler's thread, so receivers see the change later, not during
     * the setter call.
     */
    private void notifyResultChanged(int arg1, LoadingResultChangedEvent event) {
        for (Handler h : this.handlers) {
            h.sendMessage(h.obtainMessage(arg1, event));
        }
    }
}

/*
 * Records the outcome of a data load: one Result state, the load time and an optional error
 * message. The query methods group the states into ones that carry data and ones where loading has
 * ended, and withFallback derives a downgraded copy.
 */
package cat.joanpujol.eltemps.android.base.loadtask;

public class LoadingResult {
    public enum Result {
        LOADED,
        FAST_LOADED,
        NON_LOADED,
        ERROR,
        OUTDATED,
        PREVIOUS_DATA
    }

    /**
     * Initial value: nothing loaded, time 0, no error message.
     */
    public static final LoadingResult DEFAULT = new LoadingResult(Result.NON_LOADED, 0l);

    private Result result;
    private long loadedTime;
    private String errorMessage;

    public LoadingResult(Result result, long loadedTime) {
        this.result = result;
        this.loadedTime = loadedTime;
    }

    /**
     * Data states become PREVIOUS_DATA and keep the load time, ERROR becomes NON_LOADED with time
     * 0, and NON_LOADED is copied as is; every branch uses the two-argument constructor, so the
     * error message is never carried over.
     */
    public LoadingResult withFallback() {
        if(hasData()) {
            return new LoadingResult(Result.PREVIOUS_DATA, loadedTime);
        } else if(isError()) {
            return new LoadingResult(LoadingResult.Result.NON_LOADED, 0l);
        } else {
            return new LoadingResult(result, loadedTime);
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public long getLoadedTime() {
        return loadedTime;
    }

    public boolean isLoaded() {
        return result == Result.LOADED;
    }

    public boolean hasData() {
        return result == Result.LOADED || result == Result.FAST_LOADED ||
                result == Result.OUTDATED || result == Result.PREVIOUS_DATA;
    }

    public boolean isError() {
        return result == Result.ERROR;
    }

    /**
     * FAST_LOADED and PREVIOUS_DATA carry data but are not complete, while ERROR is complete
     * without data.
     */
    public boolean isComplete() {
        return result == Result.LOADED ||result == Result.ERROR || result == Result.OUTDATED;
    }

    public boolean isOutdated() {
        return result == Result.OUTDATED;
    }

    @Override
    public String toString() {
        return "LoadingResult [result=" + result + ", loadedTime=" + loadedTime + "]";
    }

    public LoadingResult(Result result, long loadedTime, String errorMessage) {
        this.result = result;
        this.loadedTime = loadedTime;
        this.errorMessage = errorMessage;
    }

}

package cat.joanpujol.android.util.task;

/**
 * Listener interface for task callbacks, implemented by components interested in knowing the status of the task.
 */
public interface TaskListenerExt<ResultT> extends TaskListener<ResultT> {

    /**
     * Each call also carries the originating task, so one listener can serve several tasks.
     */
    void onTaskSuccess(JAsyncTask<ResultT> task, ResultT result);

    void onTaskInterrupted(JAsyncTask<ResultT> task, Exception cause);

    void onTaskFinally(JAsyncTask<ResultT> task);

    void onTaskException(JAsyncTask<ResultT> task, Exception cause);
}

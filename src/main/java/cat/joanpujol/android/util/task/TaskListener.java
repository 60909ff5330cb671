package cat.joanpujol.android.util.task;

/**
 * Listener interface for task callbacks, implemented by components interested in knowing the status of a task.
 */
public interface TaskListener<ResultT> {
	
	/*
	 * (non-Javadoc)
	 * @see JAsyncTask#onSuccess(Object)
	 */
	void onSuccess(ResultT result);
	
	/**
	 * Invoked if the task was interrupted.
	 * 
	 * @param cause
	 *            Exception containing details of the interruption.
	 */
	void onInterrupted(Exception cause);
	
	/**
	 * Invoked when the task is completed, either successfully or not.
	 */
	void onFinally();

	/**
	 * Invoked if the task throws an exception and cannot complete properly
	 * 
	 * @param cause
	 *            Exception containing details.
	 */
	void onException(Exception cause);
}

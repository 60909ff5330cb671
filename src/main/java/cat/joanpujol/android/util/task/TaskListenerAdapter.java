package cat.joanpujol.android.util.task;

/**
 * Adapter for task listeners with empty implementations of onInterrupted() and onFinally().
 */
public abstract class TaskListenerAdapter<ResultT> implements TaskListener<ResultT> {

	/*
	 * (non-Javadoc)
	 * @see JAsyncTask#onInterrupted(Exception)
	 */
	public void onInterrupted(Exception cause){
		
	}
	
	/* (non-Javadoc)
	 * @see JAsyncTask#onFinally()
	 */
	public void onFinally() {
		
	}
}

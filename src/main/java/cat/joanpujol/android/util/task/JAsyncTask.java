package cat.joanpujol.android.util.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * Base AsyncTask helper class.
 */
public abstract class JAsyncTask<ResultT> extends SafeAsyncTask<ResultT> {
	private static final int PROGRESS_UPDATE = 10008;

	/**
	 * LinkedHashSet notifies listeners in registration order and ignores a listener added twice.
	 */
	private Set<TaskListener<ResultT>> taskListeners = new LinkedHashSet<>();

	private InternalHandler<ResultT> handler;
	protected Context context;

	public JAsyncTask(Context context) {
		new HashMap<>();
		this.context = context;
	}

	public void addTaskListener(TaskListener<ResultT> listener) {
		taskListeners.add(listener);
	}

	/*
     * (non-Javadoc)
     *
     * @see SafeAsyncTask#onSuccess(Object)
     */
	@Override
	protected void onSuccess(ResultT t) throws Exception {
		// The superclass callback runs before any listener is notified.
		super.onSuccess(t);

		for (TaskListener<ResultT> listener : taskListeners) {
			// Extended listeners get the task-aware callback first, then the plain one as well.
			if (listener instanceof TaskListenerExt) {
				((TaskListenerExt) listener).onTaskSuccess(this, t);
			}
			listener.onSuccess(t);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see SafeAsyncTask#onInterrupted(Exception)
	 */
	@Override
	protected void onInterrupted(Exception e) {
		Timber.e("Task interrupted");
		for (TaskListener<ResultT> listener : taskListeners) {
            if (listener instanceof TaskListenerExt) {
                ((TaskListenerExt) listener).onTaskInterrupted(this, e);
            }
			listener.onInterrupted(e);
		}
	}

	@Override
	protected void onFinally() throws RuntimeException {
		super.onFinally();
		for (TaskListener<ResultT> listener : taskListeners) {
			if (listener instanceof TaskListenerExt) {
				((TaskListenerExt) listener).onTaskFinally(this);
			}
			listener.onFinally();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see SafeAsyncTask#onException(Exception)
	 */
	@Override
	protected void onException(Exception e) throws RuntimeException {
		super.onException(e);

		for (TaskListener<ResultT> listener : taskListeners) {
            if (listener instanceof TaskListenerExt) {
                ((TaskListenerExt) listener).onTaskException(this, e);
            }
			listener.onException(e);
		}
	}

	/**
	 * Method to update progress. Posts the value to be handled on the UI Thread by onProgressUpdate().
	 */
	protected void publishProgress(int progress) {
		// The handler is created on the first progress update. It is bound to the main looper, so
		// onProgressUpdate runs on the UI thread whichever thread publishes.
		if (handler == null) {
			handler = new InternalHandler<>(this);
		}
		// Progress is boxed into Message.obj, and handleMessage reads it back as an Integer.
		handler.obtainMessage(PROGRESS_UPDATE, progress).sendToTarget();
	}

	/**
	 * Method executed on UI Thread to update progress.
	 * Override this method in the implementation of the task; this default does nothing.
	 *
	 * @param progress current progress value
	 */
	protected void onProgressUpdate(int progress) {
	}

	/*
	 * Handler to update progress. Handler is set with Main Looper to executed
	 * on the UI Thread.
	 */
	private static class InternalHandler<T> extends Handler {

		/**
		 * Held weakly, so a queued progress message does not keep the task reachable.
		 */
		private WeakReference<JAsyncTask<T>> task;

		InternalHandler(JAsyncTask<T> task) {
			super(Looper.getMainLooper());
			this.task = new WeakReference<>(task);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Only PROGRESS_UPDATE messages are acted on; every other message is dropped.
			switch (msg.what) {
				case PROGRESS_UPDATE:
					JAsyncTask<T> t = task.get();
					if (t != null) {
						t.onProgressUpdate((Integer) msg.obj);
					}
					break;
				default:
					// IGNORE
					break;
			}
		}
	}
}

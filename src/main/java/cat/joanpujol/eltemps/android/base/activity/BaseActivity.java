package cat.joanpujol.eltemps.android.base.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.VersionTracker;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.HashSet;
import java.util.Set;

import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Base {@link android.app.Activity} for our application that exposes its lifecycle to observables.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final int REQUEST_LOCATION_PERMISIONS = 50;

    /**
     * Whether {@link #onDestroy()} has been called
     */
    private boolean destroyed = false;
    /**
     * The rx life cycle subject we are using to bind observables to activity life cycle.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Operations currently in progress.
     */
    private Set<String> loadingOperations = new HashSet<String>();

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        Timber.d(getClass().getSimpleName() + " onConfigurationChanged()");

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.d(getClass().getSimpleName() + " onCreate()");

        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        lifecycleSubject.onNext(ActivityEvent.CREATE);

        setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    protected void onDestroy() {
        Timber.d(getClass().getSimpleName() + " onDestroy()");

        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        destroyed = true;

        super.onDestroy();
    }


    @Override
    protected void onPause() {
        Timber.d(getClass().getSimpleName() + " onPause()");
        // Subject notification when this activity reach PAUSE state
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        Timber.d(getClass().getSimpleName() + " onRestart()");

        super.onRestart();
    }

    @Override
    protected void onResume() {
        Timber.d(getClass().getSimpleName() + " onResume()");

        super.onResume();
        // Subject notification when this activity reach RESUME state
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onStart() {
        Timber.d(getClass().getSimpleName() + " onStart()");

        super.onStart();
        // Subject notification when this activity reach START state
        lifecycleSubject.onNext(ActivityEvent.START);

        // Start time tracking
        ApplicationStats.initialize(this, VersionTracker.getCurrentVersionName());
    }

    @Override
    protected void onStop() {
        Timber.d(getClass().getSimpleName() + " onStop()");

        super.onStop();
        // Subject notification when this activity reach STOP state
        lifecycleSubject.onNext(ActivityEvent.STOP);

        // Stop time tracking
        ApplicationStats.endSession(this);
    }

    /**
     * Binds the lifecycle of observables to the lifecycle of this activity.
     *
     * @param <T> type of observable
     * @return a lifecycle transformer bound to this activity's lifecycle events.
     */
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // show progress while there are loading operations
        setSupportProgressBarIndeterminateVisibility(!loadingOperations.isEmpty());
    }

    public boolean isActivityDestroyed() {
        return destroyed;
    }

    @Override
    public void setContentView(final int layoutResId) {
        super.setContentView(layoutResId);

        // show progress while there are loading operations
        setSupportProgressBarIndeterminateVisibility(!loadingOperations.isEmpty());
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        // show progress while there are loading operations
        setSupportProgressBarIndeterminateVisibility(!loadingOperations.isEmpty());
    }

}

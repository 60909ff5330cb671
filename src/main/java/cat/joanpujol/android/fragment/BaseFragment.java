package cat.joanpujol.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cat.joanpujol.android.activity.BaseFragmentActivity;
import cat.joanpujol.android.util.LeaveTrace;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Base class for all fragments.
 * Create a subclass in order to override a specific behavior.
 * <p/>
 * Store in the fragment a lifecycle subject to communicate the state transitions.
 * Logs the fragment lifecycle events using Timber and LeaveTrace.
 */
public class BaseFragment extends Fragment
{
    /**
     * Fragment lifecycle subject to communicate and bind to RxJava threads.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * True after onStop, false again on create, create view and start.
     */
    private boolean stopped;

    /**
     * Auto increment counter to assign unique ids to fragments.
     */
    private static int instanceCounter = 0;

    /**
     * Instance id to distinguish between different fragments of the same class.
     */
    private int instanceId;

    /**
     * Ids start at 0 in every process and only grow, so they tell instances apart within one
     * process run. A recreated fragment gets a new id.
     */
    public BaseFragment()
    {
        instanceId = instanceCounter++;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        Timber.d("%s onActivityCreated() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());
        LeaveTrace.log(getClass().getName() + ".onActivityCreated(): " + instanceId);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity)
    {
        Timber.d("%s onAttach() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());
        LeaveTrace.log(getClass().getName() + ".onAttach(): " + instanceId);

        super.onAttach(activity);
        // Each event on lifecycleSubject is kept and replayed to later subscribers, so a binding
        // made late still sees the latest state.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Timber.d("%s onActivityResult() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());
        LeaveTrace.log(getClass().getName() + ".onActivityResult(): " + instanceId);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        Timber.d("%s onConfigurationChanged() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());
        LeaveTrace.log(getClass().getName() + ".onConfigurationChanged(): " + instanceId);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // stopped is cleared here, in the view-creating override and in the START override. It is
        // only set in the STOP override.
        stopped = false;

        Timber.d("%s onCreate() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());
        LeaveTrace.log(getClass().getName() + ".onCreate(): " + instanceId);

        super.onCreate(savedInstanceState);
        // Published after the super call, so subscribers see CREATE only once the superclass has
        // run.
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    /**
     * Publishes the view creation through the lifecycle subject.
     * Returns no view by default; subclasses provide their own.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Timber.d("%s onCreateView() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());

        stopped = false;
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);

        // An override that does not call this method skips both the CREATE_VIEW event and the
        // stopped reset.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Timber.d("%s onViewCreated() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());
        LeaveTrace.log(getClass().getName() + ".onViewCreate(): " + instanceId);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause()
    {
        Timber.d("%s onPause() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());
        LeaveTrace.log(getClass().getName() + ".onPause(): " + instanceId);
        // PAUSE, DESTROY_VIEW, DESTROY and DETACH are published before the super call. ATTACH,
        // CREATE, START and STOP are published after it.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        Timber.d("%s onSaveInstanceState() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());
        LeaveTrace.log(getClass().getName() + ".onSaveInstanceState(): " + instanceId);

        super.onSaveInstanceState(outState);
    }

    /**
     * Publish the state change through the lifecycle subject.
     */
    @Override
    public void onStart()
    {
        Timber.d("%s onStart() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());
        LeaveTrace.log(getClass().getName() + ".onStart(): " + instanceId);
        stopped = false;
        super.onStart();
        // START is published only after stopped is cleared and the superclass has run.
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    /**
     * Publish the state change through the lifecycle subject.
     */
    @Override
    public void onStop()
    {
        Timber.d("%s onStop() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());
        LeaveTrace.log(getClass().getName() + ".onStop(): " + instanceId);
        stopped = true;
        super.onStop();
        // stopped is already true when STOP reaches subscribers.
        lifecycleSubject.onNext(FragmentEvent.STOP);
    }

    /**
     * Publish the state change through the lifecycle subject.
     */
    @Override
    public void onDestroyView()
    {
        Timber.d("%s onDestroyView() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());
        LeaveTrace.log(getClass().getName() + ".onDestroyView(): " + instanceId);

        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    /**
     * Publish the state change through the lifecycle subject.
     */
    @Override
    public void onDestroy()
    {
        Timber.d("%s onDestroy() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());
        LeaveTrace.log(getClass().getName() + ".onDestroy(): " + instanceId);

        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Publish the state change through the lifecycle subject.
     */
    @Override
    public void onDetach()
    {
        Timber.d("%s onDetach() %d %s %d", this.getClass().getSimpleName(), instanceId, getTag(), getId());
        LeaveTrace.log(getClass().getName() + ".onDetach(): " + instanceId);

        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Both transformers are built from lifecycleSubject, so they react only to the events this
        // class publishes.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public BaseFragmentActivity getBaseActivity()
    {
        // Throws ClassCastException when getActivity() returns anything other than a BaseFragmentActivity. A
        // null value passes the cast unchanged.
        return (BaseFragmentActivity) getActivity();
    }

    /**
     * @return fragment unique instance id
     */
    public int getInstanceId()
    {
        return instanceId;
    }

    protected boolean isStopped()
    {
        // True from the STOP override until the next create, view-creation or START override runs.
        return stopped;
    }
}

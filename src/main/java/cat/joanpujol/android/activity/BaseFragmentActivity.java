package cat.joanpujol.android.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import cat.joanpujol.android.util.ApplicationStats;
import cat.joanpujol.android.util.VersionTracker;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * Base class for all fragment activities.
 * Create a subclass in order to override a specific behavior.
 * <p/>
 * Request progress bar in the window by default using:
 * <p/>
 * requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
 * <p/>
 * Logs the activity lifecycle events using Timber.
 *
 */
public abstract class BaseFragmentActivity extends AppCompatActivity
{
    /**
     * A set, so a tag marked active twice needs only one inactive call to clear it.
     */
    private Set<String> activeTags = new HashSet<>();

    /**
     * Marks a tag as active or inactive. The progress indicator is shown while any tag is active.
     *
     * @param tag          tag to mark
     * @param tagIsActive  true to set the tag active, false to set the tag inactive
     */
    public final void setTagActive(String tag, boolean tagIsActive)
    {
        if (tagIsActive)
        {
            activeTags.add(tag);
        }
        else
        {
            activeTags.remove(tag);
        }
        // The argument is true exactly while at least one tag is still active.
        setProgressBarVisible(!activeTags.isEmpty());
    }

    public void setProgressBarVisible(boolean visible)
    {
        setSupportProgressBarIndeterminateVisibility(visible);
    }

    @Override
    public void onConfigurationChanged(Configuration config)
    {
        Timber.d("%s onConfigurationChanged()", getClass().getSimpleName());
        super.onConfigurationChanged(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Timber.d("%s onCreate()", getClass().getSimpleName());
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and any setContentView call.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        // No tag can be active yet, so this starts from false.
        setProgressBarVisible(false);
    }

    @Override
    protected void onDestroy()
    {
        Timber.d("%s onDestroy()", getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        Timber.d("%s onPause()", getClass().getSimpleName());
        super.onPause();
    }

    @Override
    protected void onRestart()
    {
        Timber.d("%s onRestart()", getClass().getSimpleName());
        super.onRestart();
    }

    @Override
    protected void onResume()
    {
        Timber.d("%s onResume()", getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        Timber.d("%s onStart()", getClass().getSimpleName());
        super.onStart();
        // Paired with the endSession call in onStop.
        ApplicationStats.initialize(this, VersionTracker.getCurrentVersionName());
    }

    @Override
    protected void onStop()
    {
        Timber.d("%s onStop()", getClass().getSimpleName());
        // The session is ended before the superclass stops.
        ApplicationStats.endSession(this);
        super.onStop();
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        // Repeated after new content is set, with the current tag state.
        setProgressBarVisible(!activeTags.isEmpty());
    }

    protected Set<String> getActiveTags()
    {
        // This is the live set, so changes made through it bypass the call in setTagActive.
        return activeTags;
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        setProgressBarVisible(!activeTags.isEmpty());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        Timber.d("setContentView()");
        setProgressBarVisible(!activeTags.isEmpty());
    }
}

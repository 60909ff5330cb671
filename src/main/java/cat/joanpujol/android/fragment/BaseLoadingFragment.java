package cat.joanpujol.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cat.joanpujol.eltemps.android.base.R;

import timber.log.Timber;

/**
 * Base class for fragments which content loading could be delayed.
 * <p>
 * Provide means to switch between loading content (shows a progress bar) and content.
 * Subclasses should override {@link #isContentReady(LayoutInflater, FrameLayout, Bundle)}
 * which returns if fragment content is ready.
 * <p>
 * Shows the progress layout when content is not ready; the state can be changed
 * through {@link #setLoading(boolean, boolean)}.
 */
public class BaseLoadingFragment extends BaseFragment
{
    private FrameLayout rootView;
    private FrameLayout contentFrame;
    /**
     * This flag outlives the view, so onCreateView sets it to the opposite state first, making
     * setLoading apply visibility to the newly inflated layout.
     */
    private boolean loading = false;
    private LinearLayout progressLayout;

    /**
     * Final, so subclasses supply content only through isContentReady. It does not call super, so
     * the base CREATE_VIEW event and stopped reset do not run here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Timber.d("onCreateView()");
        rootView = (FrameLayout) inflater.inflate(R.layout.base_loading_fragment, container, false);

        progressLayout = (LinearLayout) rootView.findViewById(R.id.base_loading_fragment_progress_layout);

        contentFrame = (FrameLayout) rootView.findViewById(R.id.base_loading_fragment_content_frame);

        // isContentReady may add views to contentFrame before the loading state is applied.
        if (isContentReady(inflater, contentFrame, savedInstanceState))
        {
            // Set content ready
            loading = true;
            setLoading(false, false);
        }
        else
        {
            // Set loading
            loading = false;
            setLoading(true, false);
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setRetainInstance(false);
    }

    public FrameLayout getContentFrame()
    {
        return contentFrame;
    }

    /**
     * Indicates if fragment content is ready and doesn't need further loading.
     * <p/>
     * When content is ready the loading state is set to false, otherwise to true.
     *
     * @param inflater inflater to load content view
     * @param content  content frame where to add the inflated content view
     * @return true if already loaded, false if it needs load
     */
    protected boolean isContentReady(LayoutInflater inflater, FrameLayout content, Bundle savedInstanceState)
    {
        // By default content is not ready, needs to be loaded
        return false;
    }

    /**
     * Call only after the view is created, because the frames are null before that. Visibility
     * changes only when the value differs from the current state.
     */
    public void setLoading(boolean loading, boolean animate)
    {
        Timber.d("Set loading %b for %s", loading, this.getClass().getName());

        if (loading && !this.loading)
        {
            if (animate)
            {
                contentFrame.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                progressLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            }
            else
            {
                // Stops any fade still running from an earlier animated switch, so the visibility
                // change below shows at once.
                progressLayout.clearAnimation();
                contentFrame.clearAnimation();
            }

            contentFrame.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        }
        else if (!loading && this.loading)
        {
            if (animate)
            {
                progressLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                contentFrame.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            }
            else
            {
                contentFrame.clearAnimation();
                progressLayout.clearAnimation();
            }
            progressLayout.setVisibility(View.GONE);
            contentFrame.setVisibility(View.VISIBLE);
        }

        this.loading = loading;
    }
}

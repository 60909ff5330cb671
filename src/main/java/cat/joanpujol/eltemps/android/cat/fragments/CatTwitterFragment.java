package cat.joanpujol.eltemps.android.cat.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cat.joanpujol.android.fragment.SwipeRefreshListFragment;
import cat.joanpujol.eltemps.R;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TimelineResult;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;

import timber.log.Timber;

/**
 * List fragment that shows a Twitter search timeline with swipe-to-refresh. The adapter is
 * attached once the first search has ended.
 */
public class CatTwitterFragment extends SwipeRefreshListFragment {

    private TweetTimelineListAdapter adapter;
    private SearchTimeline searchTimeline;

    /**
     * Becomes true once the first search load ends, whether it succeeds or fails. adapterPending
     * marks an adapter that still has to be attached. paused is set in onPause() and cleared in onStart(), onResume() and onCreate().
     */
    private boolean timelineReady = false;
    private boolean adapterPending;
    private boolean paused;

    private long lastRefreshTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        result.setBackgroundResource(R.color.white);
        return result;
    }

    /**
     * A swipe that arrives while a refresh is running is logged and skipped. The refreshing
     * indicator is cleared when the refresh ends, whether it succeeds or fails.
     */
    private void refreshTimeline() {
        if (adapter == null) {
            setRefreshing(false);
            return;
        }
        if (!isRefreshing()) {
            setRefreshing(true);
            adapter.refresh(new Callback<TimelineResult<Tweet>>() {
                @Override
                public void success(Result<TimelineResult<Tweet>> result) {
                    Timber.d("Refreshing finished");
                    setRefreshing(false);
                }

                @Override
                public void failure(TwitterException exception) {
                    Timber.e(exception, "Error refreshing");
                    setRefreshing(false);
                }
            });
        }
        else {
            Timber.e("Ignoring refresh as currectly refreshing");
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshTimeline();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        paused = false;

        Timber.d("TweetTimelineListAdapter.onStart");
        setOnRefreshListener(refreshListener);
        // Covers a first load that succeeded while getActivity() returned null, which left no adapter to
        // attach.
        if (adapter == null && timelineReady) {
            adapter = new TweetTimelineListAdapter(getActivity(), searchTimeline);
        }
        else if (adapter == null) {
            setListShown(false);
        }

        // A pending adapter is attached now. An adapter that is already shown is refreshed
        // instead, but only once its data is older than the threshold below.
        if (adapter !=  null && adapterPending) {
            setListAdapter(adapter);
            setListShown(true);
            adapterPending = false;
        }
        // adapter already shown
        else if (adapter != null) {
            // refresh if the timeline is older than five minutes
            long fiveMins = 5 * 60 * 1000;
            // The limit is 5 * 60 * 1000 = 300,000 ms. lastRefreshTime is set only when the first
            // search load ends.
            if (System.currentTimeMillis() - lastRefreshTime > fiveMins) {
                refreshTimeline();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (adapter != null && adapterPending) {
            setListAdapter(adapter);
            setListShown(true);
            adapterPending = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Marks the adapter for reattachment, so the next onStart() calls setListAdapter(adapter) again.
        adapterPending = true;
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("TweetTimelineListAdapter.onCreate");

        paused = false;

        // search for all recent tweets from the followed accounts
        SearchTimeline.Builder builder = new SearchTimeline.Builder();
        // Recent tweets from the listed accounts, including retweets and excluding replies.
        builder.query("from:meteocat OR from:arameteo OR from:sampleforecaster OR from:sampleweatherfan include:retweets -filter:Replies");
        searchTimeline = builder.build();

        timelineReady = false;

        // The first load is asynchronous, so its result can arrive while the fragment is paused or
        // getActivity() is null. In those cases the adapter is left pending for onStart() to attach.
        searchTimeline.next(null, new Callback<TimelineResult<Tweet>>() {
            @Override
            public void success(Result<TimelineResult<Tweet>> result) {
                lastRefreshTime = System.currentTimeMillis();
                timelineReady = true;
                // create and set adapter as soon as possible, if not paused but activity not ready,
                // set a flag to re-set the adapter once the fragment is started
                if (getActivity() != null) {
                    adapter = new TweetTimelineListAdapter(getActivity(), searchTimeline);
                    // The adapter is attached only when the fragment is not paused and isAdded() is
                    // true. Otherwise it stays pending.
                    if (!paused && isAdded()) {
                        setListAdapter(adapter);
                        setListShown(true);
                        adapterPending = false;
                    } else {
                        adapterPending = true;
                    }
                } else {
                    adapterPending = true;
                }
            }

            @Override
            public void failure(TwitterException e) {
                Timber.e(e, "Error loading twitter info");
                // Set up as after a success: the adapter loads the timeline itself and pull to
                // refresh can try again, instead of the progress showing for ever.
                success(null);
            }
        });
    }
}

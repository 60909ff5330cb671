// Stand-in for the Twitter Kit SDK's com.twitter.sdk.android.tweetui.TweetTimelineListAdapter: a
// list adapter showing a timeline's tweets (author, text, date). It loads the newest tweets when
// made, older ones when the list reaches its end, and reloads them on refresh.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.List;

public class TweetTimelineListAdapter extends BaseAdapter {

    private static final String TAG = "TweetTimelineListAdapter";

    private final Context context;
    private final Timeline<Tweet> timeline;
    private final List<Tweet> tweets = new ArrayList<>();

    private boolean loadingOlder;
    private boolean noOlder;

    public TweetTimelineListAdapter(Context context, Timeline<Tweet> timeline) {
        this.context = context;
        this.timeline = timeline;
        refresh(null);
    }

    /** Reloads the newest tweets, replacing the shown ones, and tells cb how it went. */
    public void refresh(final Callback<TimelineResult<Tweet>> cb) {
        timeline.next(null, new Callback<TimelineResult<Tweet>>() {
            @Override
            public void success(Result<TimelineResult<Tweet>> result) {
                tweets.clear();
                tweets.addAll(result.data.items);
                noOlder = false;
                notifyDataSetChanged();
                if (cb != null) {
                    cb.success(result);
                }
            }

            @Override
            public void failure(TwitterException exception) {
                Log.w(TAG, "Timeline refresh failed", exception);
                if (cb != null) {
                    cb.failure(exception);
                }
            }
        });
    }

    private void loadOlder() {
        // No cap is put on the number of tweets held here; the SDK's timeline stops loading older
        // items once its list reaches a fixed capacity.
        if (loadingOlder || noOlder || tweets.isEmpty()) {
            return;
        }
        loadingOlder = true;
        final long maxId = tweets.get(tweets.size() - 1).id - 1;
        timeline.previous(maxId, new Callback<TimelineResult<Tweet>>() {
            @Override
            public void success(Result<TimelineResult<Tweet>> result) {
                loadingOlder = false;
                // Drop an answer that a refresh made stale.
                if (tweets.isEmpty() || tweets.get(tweets.size() - 1).id - 1 != maxId) {
                    return;
                }
                if (result.data.items.isEmpty()) {
                    noOlder = true;
                } else {
                    tweets.addAll(result.data.items);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void failure(TwitterException exception) {
                loadingOlder = false;
                Log.w(TAG, "Loading older tweets failed", exception);
            }
        });
    }

    @Override
    public int getCount() {
        return tweets.size();
    }

    @Override
    public Tweet getItem(int position) {
        return tweets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return tweets.get(position).id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowViews row;
        if (convertView == null) {
            // Rows are three plain TextViews built in code with fixed colours; the SDK's adapter
            // shows each tweet in a CompactTweetView with avatar, media and style attributes.
            row = new RowViews(context);
            convertView = row.root;
            convertView.setTag(row);
        } else {
            row = (RowViews) convertView.getTag();
        }

        Tweet tweet = tweets.get(position);
        String author = "";
        if (tweet.user != null) {
            author = (tweet.user.name == null ? "" : tweet.user.name)
                    + (tweet.user.screenName == null ? "" : " @" + tweet.user.screenName);
        }
        row.user.setText(author.trim());
        row.text.setText(tweet.text);
        row.date.setText(DateUtils.getRelativeTimeSpanString(tweet.createdAt, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS));

        if (position == tweets.size() - 1) {
            loadOlder();
        }
        return convertView;
    }

    /** The views of one tweet row, built in code. */
    private static class RowViews {
        final LinearLayout root;
        final TextView user;
        final TextView text;
        final TextView date;

        RowViews(Context context) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            root.setPadding(pad, pad, pad, pad);

            user = new TextView(context);
            user.setTypeface(Typeface.DEFAULT_BOLD);
            user.setTextColor(Color.BLACK);
            text = new TextView(context);
            text.setTextColor(Color.DKGRAY);
            date = new TextView(context);
            date.setTextColor(Color.GRAY);
            date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            root.addView(user);
            root.addView(text);
            root.addView(date);
        }
    }
}

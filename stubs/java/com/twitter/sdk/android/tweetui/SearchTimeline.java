// Stand-in for the Twitter Kit SDK's com.twitter.sdk.android.tweetui.SearchTimeline: a timeline of
// the tweets matching a search query, asked of the data server's search
// (GET http://api.twitter.example:5555/search?q=...) off the main thread, told on the main thread.
package com.twitter.sdk.android.tweetui;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchTimeline implements Timeline<Tweet> {

    static final String SEARCH_URL = "http://api.twitter.example:5555/search";

    private final String query;
    private final OkHttpClient client;
    private final Gson gson = new Gson();

    SearchTimeline(String query, OkHttpClient client) {
        this.query = query;
        this.client = client;
    }

    @Override
    public void next(Long sinceId, Callback<TimelineResult<Tweet>> cb) {
        search(sinceId, null, cb);
    }

    @Override
    public void previous(Long maxId, Callback<TimelineResult<Tweet>> cb) {
        search(null, maxId, cb);
    }

    /** The JSON answer of the search. */
    static class SearchResponse {
        List<Tweet> statuses;
    }

    private void search(final Long sinceId, final Long maxId, final Callback<TimelineResult<Tweet>> cb) {
        HttpUrl.Builder url = HttpUrl.parse(SEARCH_URL).newBuilder().addQueryParameter("q", query);
        if (sinceId != null) {
            url.addQueryParameter("since_id", String.valueOf(sinceId));
        }
        if (maxId != null) {
            url.addQueryParameter("max_id", String.valueOf(maxId));
        }
        // The request carries no authorization and no count, result type or language parameter,
        // whereas the SDK's search is signed with a guest or user token and its Builder also takes
        // language, result type and items per request.
        Request request = new Request.Builder().url(url.build()).build();

        client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                deliverFailure(cb, new TwitterException("Search request failed: " + e.getMessage(), e));
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        deliverFailure(cb, new TwitterException("Search answered HTTP " + response.code()));
                        return;
                    }
                    SearchResponse answer = gson.fromJson(response.body().string(), SearchResponse.class);
                    List<Tweet> items = new ArrayList<>();
                    if (answer != null && answer.statuses != null) {
                        // The server may ignore since_id/max_id, so the bounds are applied here too.
                        for (Tweet tweet : answer.statuses) {
                            if (tweet == null || (sinceId != null && tweet.id <= sinceId)
                                    || (maxId != null && tweet.id > maxId)) {
                                continue;
                            }
                            items.add(tweet);
                        }
                    }
                    Collections.sort(items, new Comparator<Tweet>() {
                        @Override
                        public int compare(Tweet a, Tweet b) {
                            return Long.compare(b.id, a.id);
                        }
                    });
                    deliverSuccess(cb, new TimelineResult<>(items));
                } catch (IOException | JsonParseException e) {
                    deliverFailure(cb, new TwitterException("Search answer unreadable: " + e.getMessage(), e));
                }
            }
        });
    }

    private static void deliverSuccess(final Callback<TimelineResult<Tweet>> cb, final TimelineResult<Tweet> result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.success(new Result<>(result));
                }
            }
        });
    }

    private static void deliverFailure(final Callback<TimelineResult<Tweet>> cb, final TwitterException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.failure(e);
                }
            }
        });
    }

    public static class Builder {

        private String query;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        /**
         * A null query is passed on unchecked, unlike the SDK's builder, which fails when no query
         * was set.
         */
        public SearchTimeline build() {
            return new SearchTimeline(query, Twitter.getInstance().getClient());
        }
    }
}

// Stand-in for the social network's tweet search, used by the Twitter SDK replacement in stubs/java:
// GET http://api.twitter.example:5555/search?q=<query>[&count=<n>][&since_id=<id>][&max_id=<id>] answers
// {"statuses":[{"id","text","created_at" (epoch ms),"user":{"name","screen_name"}}]}, newest first, from
// stubs/data/tweets.json. The query: terms joined by OR; a term is from:<screen_name> or a word the text must hold;
// -filter:replies and -filter:retweets drop replies and retweets; include:<x> is accepted.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.server.DataServer.Reply;
import static stubs.server.DataServer.error;
import static stubs.server.DataServer.json;

final class Tweets {

    private static final int DEFAULT_COUNT = 20;

    /** Newest (highest id) first. */
    private final List<JsonObject> tweets = new ArrayList<>();

    Tweets(JsonObject json) {
        for (JsonElement element : json.getAsJsonArray("tweets")) {
            tweets.add(element.getAsJsonObject());
        }
        tweets.sort(Comparator.comparingLong((JsonObject tweet) -> tweet.get("id").getAsLong()).reversed());
    }

    Reply answer(String path, Map<String, String> query, ZonedDateTime now) {
        if (!path.equals("/search")) {
            return error(404, "Unknown path " + path);
        }
        String q = query.get("q");
        if (q == null || q.isBlank()) {
            return error(400, "q required");
        }
        int count;
        long sinceId;
        long maxId;
        try {
            // With no count this stub returns up to 20 tweets and never caps a larger count,
            // unlike Twitter's standard search, which defaults to 15 and returns at most 100.
            count = Integer.parseInt(query.getOrDefault("count", "" + DEFAULT_COUNT));
            sinceId = Long.parseLong(query.getOrDefault("since_id", "" + Long.MIN_VALUE));
            maxId = Long.parseLong(query.getOrDefault("max_id", "" + Long.MAX_VALUE));
        } catch (NumberFormatException e) {
            return error(400, "Bad count, since_id or max_id");
        }

        // Alternatives (joined by OR), each a list of conditions that must all hold; filters apply to all.
        List<List<String>> alternatives = new ArrayList<>();
        List<String> current = new ArrayList<>();
        boolean noReplies = false;
        boolean noRetweets = false;
        for (String token : q.trim().split("\\s+")) {
            String lower = token.toLowerCase(Locale.ROOT);
            if (token.equals("OR")) {
                alternatives.add(current);
                current = new ArrayList<>();
            } else if (lower.equals("-filter:replies")) {
                noReplies = true;
            } else if (lower.equals("-filter:retweets")) {
                noRetweets = true;
            } else if (!lower.startsWith("include:")) {
                current.add(lower);
            }
        }
        alternatives.add(current);

        JsonArray statuses = new JsonArray();
        for (JsonObject tweet : tweets) {
            long id = tweet.get("id").getAsLong();
            boolean reply = tweet.has("reply") && tweet.get("reply").getAsBoolean();
            boolean retweet = tweet.has("retweet") && tweet.get("retweet").getAsBoolean();
            if (id <= sinceId || id > maxId || (noReplies && reply) || (noRetweets && retweet) || !matches(tweet, alternatives)) {
                continue;
            }
            if (statuses.size() == count) {
                break;
            }
            JsonObject status = new JsonObject();
            status.addProperty("id", id);
            status.add("text", tweet.get("text"));
            // created_at is written as epoch milliseconds, where Twitter's API gives a formatted
            // date string.
            status.addProperty("created_at", now.minusMinutes(tweet.get("minutesAgo").getAsLong()).toInstant().toEpochMilli());
            status.add("user", tweet.get("user"));
            statuses.add(status);
        }
        JsonObject root = new JsonObject();
        root.add("statuses", statuses);
        return json(root);
    }

    private static boolean matches(JsonObject tweet, List<List<String>> alternatives) {
        String screenName = tweet.getAsJsonObject("user").get("screen_name").getAsString().toLowerCase(Locale.ROOT);
        String text = tweet.get("text").getAsString().toLowerCase(Locale.ROOT);
        for (List<String> conditions : alternatives) {
            if (conditions.isEmpty()) {
                continue;
            }
            boolean all = true;
            for (String condition : conditions) {
                // A word is found as a plain substring of the lowercased text, so part of a longer
                // word matches too, unlike Twitter, which matches whole words.
                all &= condition.startsWith("from:") ? screenName.equals(condition.substring(5)) : text.contains(condition);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}

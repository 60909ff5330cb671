/*
 * Fetches the messages to show for an app build from an HTTP endpoint and exposes them as an
 * RxJava Observable. getMessages defers all work to subscription through Observable.create.
 * requestMessages then makes a blocking OkHttp call on the subscribing thread and passes a 200
 * body to parseMessages, which turns the JSON "data" array into Message beans. Each outcome ends
 * either in onNext followed by onCompleted, or in onError.
 */
package cat.joanpujol.eltemps.android.base.services.observables;

import cat.joanpujol.eltemps.android.base.services.bean.Message;
import cat.joanpujol.error.ExternalDataParsingError;
import cat.joanpujol.error.NetworkException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class MessagesObservable
{
    /**
     * Package-private so the members injector can assign it; if used before injection the
     * NullPointerException is caught in getMessages and sent to onError.
     */
    OkHttpClient client;

    private void requestMessages(String rawPackageName, int versionCode, int useCount, boolean premiumVersion, Subscriber<? super List<Message>> subscriber) throws IOException, ExternalDataParsingError
    {
        // Parameters are concatenated as they are; for example versionCode 12, useCount 3 and
        // premiumVersion false yield "&version=12&useCount=3&premiumVersion=false".
        String url = "http://messages.example:5555/messages?program=" + rawPackageName +
                "&version=" + versionCode + "&useCount=" + useCount + "&premiumVersion=" + premiumVersion;
        Request request = new Request.Builder()
                .url(url)
                .build();
        Timber.d("GET " + url);

        // IOException from this call propagates to getMessages, which wraps it in
        // NetworkException.
        Response response = client.newCall(request).execute();

        try
        {
            // Only 200 counts as success; any other code, including other 2xx codes, emits onError
            // and never onCompleted.
            if (response.code() == 200)
            {
                subscriber.onNext(parseMessages(response.body().charStream()));
                subscriber.onCompleted();
            }
            else
            {
                subscriber.onError(new NetworkException("Error retrieving data. Response status code is " + response.code()));
            }
        }
        finally
        {
            // Runs on both branches and also when parsing throws, so the response body is always
            // released.
            response.body().close();
        }
    }

    public Observable<List<Message>> getMessages(final String rawPackageName, final int versionCode, final int useCount, final boolean premiumVersion)
    {
        return Observable.create(subscriber ->
        {
            try
            {
                requestMessages(rawPackageName, versionCode, useCount, premiumVersion, subscriber);
            }
            catch (IOException e)
            {
                subscriber.onError(new NetworkException("Network error loading messages from server", e));
            }
            catch (Exception e)
            {
                // Receives ExternalDataParsingError and runtime errors such as a missing client,
                // passing them on unchanged.
                subscriber.onError(e);
            }
        });
    }

    private List<Message> parseMessages(Reader stringReader) throws ExternalDataParsingError
    {
        try
        {
            JsonParser parser = new JsonParser();
            JsonElement json = parser.parse(stringReader);
            List<Message> result = new ArrayList<>();
            JsonObject root = json.getAsJsonObject();
            // Each element must be an object with id, showAlways, title and message; a missing
            // field or a wrong type throws and the whole list is rejected.
            JsonArray messagesArray = root.getAsJsonArray("data");
            for (JsonElement element : messagesArray)
            {
                JsonObject messageJson = element.getAsJsonObject();

                Message message = new Message();
                message.setId((long) messageJson.get("id").getAsInt());
                message.setShowAlways(messageJson.get("showAlways").getAsBoolean());
                message.setTitle(messageJson.get("title").getAsString());
                message.setMessage(messageJson.get("message").getAsString());

                result.add(message);
            }

            return result;
        }
        catch (Exception e)
        {
            // Wraps every parse failure, including a non-object root or a missing data array, as
            // ExternalDataParsingError.
            throw new ExternalDataParsingError("Error parsing messages", e);
        }
    }
}

/*
 * Finds which radar timesteps have tile images by downloading the meteo.cat current-weather page
 * and reading two timestamps from a script call in its HTML. getTileTimesteps wraps the blocking
 * fetch in an Observable run on the io scheduler. fetchTimesteps performs the GET and hands the
 * body to parseTimesteps, which turns the time window into timesteps six minutes apart, oldest
 * first.
 */
package cat.joanpujol.eltemps.android.cat.services.meteocat;

import cat.joanpujol.error.ExternalDataParsingError;
import cat.joanpujol.error.NetworkException;

import com.google.common.io.CharStreams;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Reader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Provides information about images that can be requested from the server.
 * Response data is parsed to detect minute times for which there is data.
 */
public class MeteocatTileClient implements IMeteocatTileClient {
    /**
     * Set by MeteocatTileClient_MembersInjector after construction, so these are still null inside
     * the constructor.
     */
    @Inject
    OkHttpClient okHttpClient;
    @Inject
    Gson gson;

    /**
     * Creates the MeteocatTileClient
     */
    public MeteocatTileClient() {
        super();
    }

    /**
     * Get the timesteps for the tiles images available on the server.
     * @return Observable with the list.
     */
    @Override
    public Observable<List<MeteocatTileTimestep>> getTileTimesteps() {
        // Cold: each subscription issues a new request, and the subscriber receives either one
        // list followed by completion or a single error.
        Observable<List<MeteocatTileTimestep>> observable = Observable.create(new Observable.OnSubscribe<List<MeteocatTileTimestep>>() {
            @Override
            public void call(final Subscriber<? super List<MeteocatTileTimestep>> subscriber) {
                try {
                    fetchTimesteps(subscriber);

                } catch (IOException e) { // Network errors
                    subscriber.onError(new NetworkException("Network error loading tiles : " + e.getMessage(), e));
                } catch (Exception e) { // Other unexpected errors
                    // ParseException from parseTimesteps and any runtime failure arrive here.
                    subscriber.onError(new ExternalDataParsingError("Error parsing tile timesteps", e));
                }
            }
        });

        // Moves the blocking HTTP call off the subscribing thread.
        observable = observable.subscribeOn(Schedulers.io());

        return observable;
    }

    /**
     * Uses the synchronous execute(), so it blocks. A non-200 status goes to onError instead of
     * being thrown, and the body is closed on both paths.
     */
    private void fetchTimesteps(Subscriber<? super List<MeteocatTileTimestep>> subscriber) throws IOException, ParseException {
        String url = "http://m.meteo.cat/temps-actual";
        Request request = new Request.Builder()
                .url(url)
                .build();
        Timber.d("GET " + url);
        Response response = okHttpClient.newCall(request).execute();
        try {
            if (response.code() == 200) {
                List<MeteocatTileTimestep> timesteps = parseTimesteps(response.body().charStream());

                Timber.i("Meteocat timesteps get from server");

                subscriber.onNext(timesteps);
                subscriber.onCompleted();

            } else {
                subscriber.onError(new NetworkException("Error retrieving data. Response status code is " + response.code()));
            }
        } finally {
            response.body().close();
        }
    }

    /**
     * Parses the meteo.cat html page to extract timesteps for which there are available tiles.
     * @param reader Input html data
     * @return List of timestep
     * @throws ParseException If the start/end times can't be found or parsed
     * @throws IOException Read errors
     */
    static List<MeteocatTileTimestep> parseTimesteps(Reader reader) throws ParseException, IOException {
        // Reads the whole page into one string. Groups 1 and 2 are the two single-quoted arguments
        // at the end of the init call; a page without that call fails with ParseException.
        Matcher matcher = Pattern.compile("Meteocat.tempsActual.init\\(.*,\\s*'(.*)'\\s*,\\s*'(.*)'\\s*\\)").matcher(CharStreams.toString(reader));
        if (!matcher.find()) {
            throw new ParseException("Ha fallat patro d'encaix temps inicial/final radar", 0);
        }
        String strDataFirst = matcher.group(1);
        String strDataLast = matcher.group(2);
        // 'Z' is quoted, so it is matched as a literal letter and the text is parsed in the
        // default time zone. The Calendar in the loop uses the same zone, so the fields read back
        // match the text.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
        Date dataFirst = sdf.parse(strDataFirst);
        Date dataLast = sdf.parse(strDataLast);

        // If the first time is more than 30 minutes after the last, the end of the window becomes
        // the first time floored to a 6-minute step by integer division. With first 10:47 and last
        // 10:00 the difference is 47 minutes, so the end becomes 10:42.
        if (60 * 30 * 1000 < dataFirst.getTime() - dataLast.getTime()) {
            // Align the minutes to a 6 minute step
            int minuts = Math.round(dataFirst.getMinutes() / 6) * 6;
            dataLast.setTime(dataFirst.getTime());
            dataLast.setMinutes(minuts);
        }
        // Timesteps cover the last hour
        dataFirst.setTime(dataLast.getTime() - 60 * 60 * 1000L);

        List<MeteocatTileTimestep> timesteps = new ArrayList<MeteocatTileTimestep>();


        if (dataFirst == null || dataLast == null) {
            throw new ParseException("No s'ha pogut calcular hora inici/fi imatges radar", 0);
        }
        // Both ends are inclusive: a window from 09:42 to 10:42 in 6-minute steps gives 11
        // timesteps.
        long minGaps = 6 * 60 * 1000L;
        for (long timeBase = dataFirst.getTime(), timeLast = dataLast.getTime(), timeCurrent = timeBase; timeCurrent <= timeLast; timeCurrent += minGaps) {

            // Calendar months start at 0, hence the +1 below so timesteps hold 1-based months.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeCurrent);

            MeteocatTileTimestep timestep = new MeteocatTileTimestep(
                    cal.get(Calendar.DAY_OF_MONTH),
                    cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE));
            timesteps.add(timestep);
        }
        return timesteps;
    }
}

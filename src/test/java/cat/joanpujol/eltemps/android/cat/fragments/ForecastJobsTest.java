/*
 * Launches the main activity from a launcher intent against the stub data server and checks each
 * forecast page, the search box, favourites, station choice and refresh through the views a user
 * would see. start() commits the eula flag, sets the device's location, builds and resumes the
 * activity, and keeps its controller in a static field. It then lets pending work finish with
 * settle(). The other helpers need that started activity: page() switches the pager, item() reads
 * the options menu, and state() reaches the fragment that holds the loaded forecast. Where the
 * framework offers no public entry point, reflection supplies the searchable info and the refresh
 * listener.
 */
package cat.joanpujol.eltemps.android.cat.fragments;

import static cat.joanpujol.eltemps.Launch.setDeviceLocation;
import static cat.joanpujol.eltemps.Launch.settle;
import static cat.joanpujol.eltemps.Launch.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cat.joanpujol.eltemps.DataServerTest;
import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParser;

import stubs.server.DataServer;

/**
 * The forecast screens, run from the launcher with the data server and a device location. Native
 * graphics mark the windows visible, as on a device: the search box lists suggestions only then.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForecastJobsTest extends DataServerTest {

    /** The device's place, or with null its location providers off. */
    private static void setLocation(Double lat, Double lng) {
        // The non-null branch passes the place as one "lat,lng" string, for example "41.39,2.17".
        Application application = RuntimeEnvironment.getApplication();
        if (lat != null) {
            setDeviceLocation(application, lat + "," + lng);
            return;
        }
        // Granting both permissions and then disabling both providers leaves the app allowed to
        // ask for a location but with no provider to give one.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    /**
     * Static so a test can hand the intent a search choice starts back to the same activity with
     * newIntent.
     */
    private static ActivityController<MainActivity> controller;

    private static MainActivity start(Double lat, Double lng) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the flag is stored before the activity is built.
        application.getSharedPreferences("eula", Context.MODE_PRIVATE).edit().putBoolean("eula.accepted", true).commit();
        setLocation(lat, lng);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start, resume and visible; settle() then lets
        // the forecast load finish.
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        settle();
        return controller.get();
    }

    private static boolean anyStartsWith(List<String> texts, String prefix) {
        return texts.stream().anyMatch(t -> t.startsWith(prefix));
    }

    /** Shows the pager page and returns its fragment (pages: 0 now, 1 next days, 2 text, 3 observations, 4 social). */
    private static <T extends Fragment> T page(MainActivity activity, int index, Class<T> type) throws Exception {
        // Switching without smooth scrolling and settling makes the page's fragment exist before
        // the search below.
        ViewPager pager = activity.findViewById(R.id.prediction_view_pager_pager);
        pager.setCurrentItem(index, false);
        settle();
        // Searches the activity's fragment manager and returns the first fragment of the type; if
        // none is found, the AssertionError names the missing type.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static MenuItem item(MainActivity activity, String title) {
        // Only menu items that are already inflated can be found; titles are CharSequences, so
        // they are compared with contentEquals.
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * The main screen's search box, given the searchable info that Android reads from the manifest's
     * meta-data (res/xml/searchable.xml); Robolectric's SearchManager has none.
     */
    private static SearchView searchBox(MainActivity activity) throws Exception {
        SearchView searchView = (SearchView) item(activity, "Search").getActionView();
        // getActivityMetaData is a hidden static method, so it is reached by reflection and
        // invoked with a null receiver.
        Method read = SearchableInfo.class.getDeclaredMethod("getActivityMetaData", Context.class, XmlPullParser.class, ComponentName.class);
        read.setAccessible(true);
        searchView.setSearchableInfo((SearchableInfo) read.invoke(null, activity, activity.getResources().getXml(R.xml.searchable),
                activity.getComponentName()));
        return searchView;
    }

    /** Types the text into the search box and returns the suggestions it lists: text, distance, icon and key of each (null for a missing column). */
    private static List<List<String>> suggest(SearchView searchView, String text) throws Exception {
        // false sets the text without submitting it, so only the suggestions change.
        searchView.setQuery(text, false);
        settle();
        Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
        List<List<String>> rows = new ArrayList<>();
        // Stops when the cursor is null or when moveToPosition fails past the last row; an empty
        // cursor gives an empty list.
        for (int i = 0; cursor != null && cursor.moveToPosition(i); i++) {
            List<String> row = new ArrayList<>();
            for (String column : new String[] {SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2,
                    SearchManager.SUGGEST_COLUMN_ICON_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA}) {
                // getColumnIndex returns -1 for an absent column, which is recorded as null so
                // every row keeps four entries.
                int index = cursor.getColumnIndex(column);
                row.add(index < 0 ? null : cursor.getString(index));
            }
            rows.add(row);
        }
        return rows;
    }

    /** What a pull on the social page's list does: its refresh layout tells its listener. */
    private static void pullToRefresh(CatTwitterFragment social) throws Exception {
        // The fragment's view is taken to be the refresh layout itself; calling its private
        // listener directly stands in for the drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(social.getView())).onRefresh();
    }

    private static CatTownPredictionStateFragment state(MainActivity activity) {
        // Found by the "state_fragment" tag; it holds the forecast and loading state that the
        // pages show.
        return (CatTownPredictionStateFragment) activity.getSupportFragmentManager().findFragmentByTag("state_fragment");
    }

    /**
     * Barcelona's coordinates; the labels are checked by their Catalan prefixes and suffixes
     * because their values come from the server data.
     */
    @Test
    public void currentPlaceShowsItsMainPage() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        View main = page(activity, 0, CatTownPredictionMainFragment.class).getView();
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Barcelona"));
        assertTrue(texts.toString(), anyStartsWith(texts, "Vent ") && anyStartsWith(texts, "Pressió ")
                && texts.stream().anyMatch(t -> t.endsWith("% humitat")) && anyStartsWith(texts, "Índex UV"));
        assertTrue(texts.toString(), anyStartsWith(texts, "M ") && anyStartsWith(texts, "m ") && anyStartsWith(texts, "Sensació"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Lluna") || t.startsWith("Quart") || t.startsWith("Gibosa")));
        // A bare percentage such as "45%", followed by an hour such as "7:32" or "19:05".
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d+%")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d{1,2}:\\d{2}")));
        // The tab titles are read from the whole window, because they sit outside the page's own
        // view.
        List<String> titles = texts(activity.getWindow().getDecorView());
        assertTrue(titles.toString(), titles.containsAll(List.of("Ara", "Propers dies", "Textual", "Observacions", "Social")));
    }

    /**
     * With no location, the error view offers both manual choice and enabling location; its big
     * button opens the search box.
     */
    @Test
    public void withLocationOffTheErrorViewOffersItsActionsAndChoosingManuallySuggestsPlaces() throws Exception {
        MainActivity noLocation = start(null, null);
        View main = page(noLocation, 0, CatTownPredictionMainFragment.class).getView();
        List<String> error = texts(main);
        assertTrue(error.toString(), error.contains("Disculpa\nNo puc obtenir la teva posició"));
        assertTrue(error.toString(), error.contains("Tria una manualment") && error.contains("Habilita la localització"));

        main.findViewById(R.id.mo_loading_error_bigbutton).performClick();
        // The big button expands the search action view rather than starting a new screen.
        assertTrue(item(noLocation, "Search").isActionViewExpanded());
        SearchView searchBox = searchBox(noLocation);
        List<List<String>> rows = suggest(searchBox, "Giro");
        // The single row has an empty distance because there is no location, the transparent icon
        // resource id as a string, and the key 17079.
        assertEquals(List.of(List.of("Girona", "", String.valueOf(R.drawable.transparent), "17079")), rows);

        // A chosen place that fails to load offers retry alone, not the location's action.
        server.stop();
        // The inner text field of the SearchView; its item listener is called for row 0 as a tap
        // would call it.
        AutoCompleteTextView field = searchBox.findViewById(androidx.appcompat.R.id.search_src_text);
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The chosen place starts an activity intent, which is delivered to the running activity
        // through the saved controller.
        controller.newIntent(shadowOf(noLocation).getNextStartedActivity());
        settle();
        error = texts(main);
        assertTrue(error.toString(), error.contains("Reintentar") && !error.contains("Habilita la localització"));
    }

    /**
     * The expected box is INVISIBLE, not GONE, after the days box replaces it.
     */
    @Test
    public void nextHoursPanelShowsAndNextDaysReplacesIt() throws Exception {
        MainActivity activity = start(41.98, 2.82);
        View main = page(activity, 0, CatTownPredictionMainFragment.class).getView();
        View hours = main.findViewById(R.id.mo_detail_next_hours_box);
        View days = main.findViewById(R.id.mo_detail_next_days_box);
        assertEquals(View.VISIBLE, hours.getVisibility());
        assertTrue(texts(hours).stream().anyMatch(t -> t.startsWith("Prob. pluja")));
        main.findViewById(R.id.mo_detail_next_days_button).performClick();
        settle();
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals(View.INVISIBLE, hours.getVisibility());
        // Four temperatures ending in "º C" are expected in the days box.
        assertEquals(4, texts(days).stream().filter(t -> t.endsWith("º C")).count());
        assertTrue(texts(days).toString(), anyStartsWith(texts(days), "Avui ") || anyStartsWith(texts(days), "Demà "));
        // The temperature variation passes either as text or as a visible view.
        assertTrue(texts(main).stream().anyMatch(t -> t.endsWith("C respecte ahir"))
                || main.findViewById(R.id.mo_detail_temperature_variation).getVisibility() == View.VISIBLE);
    }

    /**
     * The list starts collapsed, with day headers; a header's expand button changes the row count,
     * and a second click restores it.
     */
    @Test
    public void hourListGroupsByDayAndADayExpandsAndCollapses() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        ListView list = page(activity, 1, CatTownPredictionHourListFragment.class).getView().findViewById(android.R.id.list);
        assertTrue(texts(list).toString(), texts(list).stream().anyMatch(t -> t.startsWith("AVUI - ") || t.startsWith("DEMÀ - ")));
        int collapsed = list.getAdapter().getCount();
        // Starts from the first expand button in the list, then walks the rows until the candidate
        // is visible.
        View expand = list.findViewById(R.id.mo_list_row_header_expand_button);
        for (int i = 0; i < list.getChildCount() && expand.getVisibility() != View.VISIBLE; i++) {
            View button = list.getChildAt(i).findViewById(R.id.mo_list_row_header_expand_button);
            if (button != null) {
                expand = button;
            }
        }
        expand.performClick();
        settle();
        assertNotEquals(collapsed, list.getAdapter().getCount());
        expand.performClick();
        settle();
        assertEquals(collapsed, list.getAdapter().getCount());
    }

    /**
     * After the forecast is refreshed, the day-after-tomorrow tab loses its selection and today is
     * selected again.
     */
    @Test
    public void textForecastShowsTodayTomorrowAndTheDayAfterWithSections() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        View text = page(activity, 2, CatTownPredictionTextualFragment.class).getView();
        List<String> today = texts(text);
        assertTrue(today.toString(), today.containsAll(List.of("Avui", "Demà", "Demà passat", "Catalunya")));
        ViewGroup holder = text.findViewById(R.id.mo_weather_text_holder);
        assertTrue(holder.getChildCount() > 0);
        text.findViewById(R.id.mo_weather_text_forecast_dayAfterTomorrow).performClick();
        settle();
        // The holder must still have content after switching to the third day, not only on the
        // first.
        assertTrue(text.findViewById(R.id.mo_weather_text_forecast_dayAfterTomorrow).isSelected());
        assertTrue(holder.getChildCount() > 0);

        // A refreshed forecast starts again from today, with only that tab selected.
        activity.onOptionsItemSelected(item(activity, "Refresh"));
        settle();
        assertTrue(text.findViewById(R.id.mo_weather_text_forecast_today).isSelected());
        assertFalse(text.findViewById(R.id.mo_weather_text_forecast_dayAfterTomorrow).isSelected());
    }

    /**
     * Headers run newest first: "AVUI - " (today), then "AHIR - " (yesterday).
     */
    @Test
    public void observationsListPreviousReadingsByDay() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        View observations = page(activity, 3, CatTownPredictionObsListFragment.class).getView();
        // The page is built after the forecast has loaded: it shows its list, not the progress.
        assertEquals(View.GONE, observations.findViewById(R.id.base_loading_fragment_progress_layout).getVisibility());
        ListView list = observations.findViewById(android.R.id.list);
        List<String> headers = new ArrayList<>();
        // getView with a null convertView builds each row fresh, so rows that are off screen are
        // checked as well.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView header = list.getAdapter().getView(i, null, list).findViewById(R.id.mo_list_row_header);
            if (header != null) {
                headers.add(header.getText().toString());
            }
        }
        assertTrue(headers.toString(), headers.size() >= 2 && headers.get(0).startsWith("AVUI - ") && headers.get(1).startsWith("AHIR - "));
        assertTrue(list.getAdapter().getCount() > 10);
    }

    /**
     * The station list in the observation dialog must be laid out by hand before its rows exist as
     * child views.
     */
    @Test
    public void choosingANearStationMakesItPreferredAndTheReloadUsesIt() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        View main = page(activity, 0, CatTownPredictionMainFragment.class).getView();
        main.findViewById(R.id.mo_detail_observation_detail).performClick();
        settle();
        MSStationDetailFragment detail = (MSStationDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("observationDetail");
        RecyclerView stations = detail.getDialog().findViewById(R.id.station_detail_stations);
        assertTrue(stations.getAdapter().getItemCount() > 1);
        // Without measure and layout, the RecyclerView has no child views to click; a 1000 x 2000
        // area fits several rows.
        stations.measure(0, 0);
        stations.layout(0, 0, 1000, 2000);
        View last = stations.getChildAt(stations.getChildCount() - 1);
        // Station names in the list include ", a " followed by their distance.
        assertTrue(((TextView) last.findViewById(R.id.station_item_name)).getText().toString().contains(", a "));
        last.performClick();
        settle();
        CatTownPredictionStateFragment state = state(activity);
        // A new PlacesManager reads what has been stored, so equality shows that the choice was
        // both persisted and used by the reload.
        String preferred = new PlacesManager((BaseApplication) RuntimeEnvironment.getApplication(), new Gson())
                .getPreferredStation(state.getForecast().getPlace().getKey());
        assertEquals(preferred, state.getForecast().getObservationStation().getKey());
    }

    /**
     * The "Zzzyx" query gives a single row whose intent data is "placeNotFound" rather than an
     * empty list.
     */
    @Test
    public void searchSuggestsMatchesFavouritesAndNotFoundAndAChoiceLoadsItsForecast() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        // The action view must be expanded before searchBox() is called, because searchBox() casts
        // it to a SearchView.
        item(activity, "Search").expandActionView();
        SearchView searchBox = searchBox(activity);
        List<List<String>> girona = suggest(searchBox, "Giro");
        assertEquals(girona.toString(), 1, girona.size());
        assertEquals("Girona", girona.get(0).get(0));
        // With a known location, the distance column ends in " km".
        assertTrue(girona.toString(), girona.get(0).get(1).endsWith(" km"));
        // A cleared box lists the favourites, then the places near by.
        assertTrue(suggest(searchBox, "").size() > 1);
        List<List<String>> none = suggest(searchBox, "Zzzyx");
        assertEquals(none.toString(), 1, none.size());
        assertEquals("placeNotFound", none.get(0).get(3));

        // The box last held "Zzzyx", so it is queried again to make row 0 Girona before the click.
        suggest(searchBox, "Giro");
        AutoCompleteTextView field = searchBox.findViewById(androidx.appcompat.R.id.search_src_text);
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        settle();
        assertEquals("Girona", state(activity).getForecast().getPlace().getName());
    }

    /**
     * The star button's effect is checked through storage and through the search suggestion's
     * icon.
     */
    @Test
    public void aFavouriteStaysAcrossARestartAndGetsThePinnedStarIcon() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        View main = page(activity, 0, CatTownPredictionMainFragment.class).getView();
        main.findViewById(R.id.mo_detail_favourite).performClick();
        settle();
        // A fresh manager proves the favourite reached storage; 08019 is the key of the place
        // loaded for these coordinates.
        PlacesManager restarted = new PlacesManager((BaseApplication) RuntimeEnvironment.getApplication(), new Gson());
        assertTrue(restarted.isFavourite("08019"));
        item(activity, "Search").expandActionView();
        List<List<String>> rows = suggest(searchBox(activity), "Barcelona");
        // Column 2 is the icon, given as a resource id string.
        assertEquals(String.valueOf(R.drawable.star_gold), rows.get(0).get(2));
    }

    /**
     * isRefreshing is true between the pull and settle(), and it must be false again after both a
     * successful and a failed reload.
     */
    @Test
    public void socialPageListsTheTimelineAndPullToRefreshReloads() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        CatTwitterFragment social = page(activity, 4, CatTwitterFragment.class);
        assertTrue(social.getListAdapter().getCount() > 0);
        pullToRefresh(social);
        assertTrue(social.isRefreshing());
        settle();
        assertTrue(!social.isRefreshing() && social.getListAdapter().getCount() > 0);

        // A failed refresh clears the indicator too, so a later pull tries again.
        server.stop();
        pullToRefresh(social);
        settle();
        assertFalse(social.isRefreshing());
    }

    @Test
    public void aSocialPageWhoseFirstLoadFailsShowsItsListAndPullToRefreshLoadsIt() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        // The server stops before page 4 is first shown, so that page's first load fails.
        server.stop();
        CatTwitterFragment social = page(activity, 4, CatTwitterFragment.class);
        // Even after the failure, the list view is shown, so the pull gesture stays available.
        assertTrue(social.getListView().isShown());

        // start() returns the restarted server, which is set as the proxy again so the next load
        // reaches it.
        DataServer.useAsProxy(server.start());
        pullToRefresh(social);
        settle();
        assertTrue(social.getListAdapter().getCount() > 0);
    }

    @Test
    public void anUnknownPlaceShowsRetryAndRetryOrRefreshReloads() throws Exception {
        // No forecast exists for these coordinates, so the error view shows retry along with the
        // server's message.
        MainActivity activity = start(48.85, 2.35);
        View main = page(activity, 0, CatTownPredictionMainFragment.class).getView();
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Reintentar"));
        assertTrue(texts.toString(), texts.contains("No forecast for this location"));
        // The device location moves to Barcelona before retry, so the reload finds a forecast.
        setLocation(41.39, 2.17);
        main.findViewById(R.id.mo_loading_error_bigbutton).performClick();
        settle();
        assertTrue(texts(main).toString(), texts(main).contains("Barcelona"));

        // The loaded time is compared before and after the refresh; a later value shows that a new
        // load happened.
        long loaded = state(activity).getFragmentState().getPredictionResult().getLoadedTime();
        activity.onOptionsItemSelected(item(activity, "Refresh"));
        settle();
        assertTrue(state(activity).getFragmentState().getPredictionResult().getLoadedTime() > loaded);
    }
}

package cat.joanpujol.eltemps.android.cat.fragments;

import static cat.joanpujol.eltemps.Launch.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cat.joanpujol.eltemps.MainActivity;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.cat.providers.MSPlacesContentProvider;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.DataServer;

/** The forecast screens, run from the launcher with the data server and a device location. */
@RunWith(RobolectricTestRunner.class)
public class ForecastJobsTest {

    private static DataServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new DataServer();
        DataServer.useAsProxy(server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        DataServer.clearProxy();
    }

    private static void setLocation(Double lat, Double lng) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locationManager).setProviderEnabled(provider, lat != null);
            if (lat != null) {
                Location location = new Location(provider);
                location.setLatitude(lat);
                location.setLongitude(lng);
                location.setAccuracy(20f);
                location.setTime(System.currentTimeMillis());
                shadowOf(locationManager).simulateLocation(location);
            }
        }
    }

    private static ActivityController<MainActivity> controller;

    private static MainActivity start(Double lat, Double lng) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences("eula", Context.MODE_PRIVATE).edit().putBoolean("eula.accepted", true).commit();
        setLocation(lat, lng);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        settle();
        return controller.get();
    }

    /** Runs the main looper along with real time until it has been idle for 2 s (as the Launch command does). */

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static boolean anyStartsWith(List<String> texts, String prefix) {
        return texts.stream().anyMatch(t -> t.startsWith(prefix));
    }

    /** Shows the pager page and returns its fragment (pages: 0 now, 1 next days, 2 text, 3 observations, 4 social). */
    private static <T extends Fragment> T page(MainActivity activity, int index, Class<T> type) throws Exception {
        ViewPager pager = activity.findViewById(R.id.prediction_view_pager_pager);
        pager.setCurrentItem(index, false);
        settle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static CatTownPredictionStateFragment state(MainActivity activity) {
        return (CatTownPredictionStateFragment) activity.getSupportFragmentManager().findFragmentByTag("state_fragment");
    }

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
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d+%")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d{1,2}:\\d{2}")));
    }

    @Test
    public void withLocationOffAndNoPlaceTheErrorViewOffersItsActions() throws Exception {
        MainActivity noLocation = start(null, null);
        List<String> error = texts(page(noLocation, 0, CatTownPredictionMainFragment.class).getView());
        assertTrue(error.toString(), error.contains("Disculpa\nNo puc obtenir la teva posició"));
        assertTrue(error.toString(), error.contains("Tria una manualment") && error.contains("Habilita la localització"));
    }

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
        assertEquals(4, texts(days).stream().filter(t -> t.endsWith("º C")).count());
        assertTrue(texts(days).toString(), anyStartsWith(texts(days), "Avui ") || anyStartsWith(texts(days), "Demà "));
        assertTrue(texts(main).stream().anyMatch(t -> t.endsWith("C respecte ahir"))
                || main.findViewById(R.id.mo_detail_temperature_variation).getVisibility() == View.VISIBLE);
    }

    @Test
    public void hourListGroupsByDayAndADayExpandsAndCollapses() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        ListView list = page(activity, 1, CatTownPredictionHourListFragment.class).getView().findViewById(android.R.id.list);
        assertTrue(texts(list).toString(), texts(list).stream().anyMatch(t -> t.startsWith("AVUI - ") || t.startsWith("DEMÀ - ")));
        int collapsed = list.getAdapter().getCount();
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
        assertTrue(text.findViewById(R.id.mo_weather_text_forecast_dayAfterTomorrow).isSelected());
        assertTrue(holder.getChildCount() > 0);
    }

    @Test
    public void observationsListPreviousReadingsByDay() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        ListView list = page(activity, 3, CatTownPredictionObsListFragment.class).getView().findViewById(android.R.id.list);
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView header = list.getAdapter().getView(i, null, list).findViewById(R.id.mo_list_row_header);
            if (header != null) {
                headers.add(header.getText().toString());
            }
        }
        assertTrue(headers.toString(), headers.size() >= 2 && headers.get(0).startsWith("AVUI - ") && headers.get(1).startsWith("AHIR - "));
        assertTrue(list.getAdapter().getCount() > 10);
    }

    @Test
    public void choosingANearStationMakesItPreferredAndTheReloadUsesIt() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        View main = page(activity, 0, CatTownPredictionMainFragment.class).getView();
        main.findViewById(R.id.mo_detail_observation_detail).performClick();
        settle();
        MSStationDetailFragment detail = (MSStationDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("observationDetail");
        RecyclerView stations = detail.getDialog().findViewById(R.id.station_detail_stations);
        assertTrue(stations.getAdapter().getItemCount() > 1);
        stations.measure(0, 0);
        stations.layout(0, 0, 1000, 2000);
        View last = stations.getChildAt(stations.getChildCount() - 1);
        assertTrue(((TextView) last.findViewById(R.id.station_item_name)).getText().toString().contains(", a "));
        last.performClick();
        settle();
        CatTownPredictionStateFragment state = state(activity);
        String preferred = new PlacesManager((BaseApplication) RuntimeEnvironment.getApplication(), new Gson())
                .getPreferredStation(state.getForecast().getPlace().getKey());
        assertEquals(preferred, state.getForecast().getObservationStation().getKey());
    }

    @Test
    public void searchSuggestsMatchesFavouritesAndNotFoundAndAChoiceLoadsItsForecast() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        Uri suggest = Uri.parse("content://" + MSPlacesContentProvider.authority + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        try (Cursor cursor = activity.getContentResolver().query(suggest, null, null, new String[] {"Giro"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Girona", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        }
        try (Cursor cursor = activity.getContentResolver().query(suggest, null, null, new String[] {""}, null)) {
            assertTrue(cursor.getCount() > 1);
        }
        try (Cursor cursor = activity.getContentResolver().query(suggest, null, null, new String[] {"Zzzyx"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("placeNotFound", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
        }
        controller.newIntent(new Intent("cat.joanpujol.eltemps.android.cat.SUGGEST_CLICKED", Uri.parse("17079")));
        settle();
        assertEquals("Girona", state(activity).getForecast().getPlace().getName());
    }

    @Test
    public void aFavouriteStaysAcrossARestartAndGetsThePinnedStarIcon() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        View main = page(activity, 0, CatTownPredictionMainFragment.class).getView();
        main.findViewById(R.id.mo_detail_favourite).performClick();
        settle();
        PlacesManager restarted = new PlacesManager((BaseApplication) RuntimeEnvironment.getApplication(), new Gson());
        assertTrue(restarted.isFavourite("08019"));
        Uri suggest = Uri.parse("content://" + MSPlacesContentProvider.authority + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        try (Cursor cursor = activity.getContentResolver().query(suggest, null, null, new String[] {"Barcelona"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(String.valueOf(R.drawable.star_gold), cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)));
        }
    }

    @Test
    public void socialPageListsTheTimelineAndPullToRefreshReloads() throws Exception {
        MainActivity activity = start(41.39, 2.17);
        CatTwitterFragment social = page(activity, 4, CatTwitterFragment.class);
        assertTrue(social.getListAdapter().getCount() > 0);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) social.getView();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(social.isRefreshing());
        settle();
        assertTrue(!social.isRefreshing() && social.getListAdapter().getCount() > 0);
    }

    @Test
    public void anUnknownPlaceShowsRetryAndRetryOrRefreshReloads() throws Exception {
        MainActivity activity = start(48.85, 2.35);
        View main = page(activity, 0, CatTownPredictionMainFragment.class).getView();
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Reintentar"));
        setLocation(41.39, 2.17);
        main.findViewById(R.id.mo_loading_error_bigbutton).performClick();
        settle();
        assertTrue(texts(main).toString(), texts(main).contains("Barcelona"));

        long loaded = state(activity).getFragmentState().getPredictionResult().getLoadedTime();
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if ("Refresh".contentEquals(menu.getItem(i).getTitle())) {
                activity.onOptionsItemSelected(menu.getItem(i));
            }
        }
        settle();
        assertTrue(state(activity).getFragmentState().getPredictionResult().getLoadedTime() > loaded);
    }
}

/*
 * A read-only content provider that answers place searches and search-suggestion queries with
 * cursors laid out in SearchManager suggestion columns. query routes matched URIs to searchPlaces,
 * which injects dependencies on first use and blocks until the favourite places arrive. An empty
 * query then gets a default list of favourites plus nearby places, a query with matches gets the
 * name-search results, and a query without matches gets a single "not found" row. Result rows get
 * calculated icon and distance columns. insert, update and delete always throw.
 */
package cat.joanpujol.eltemps.android.cat.providers;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.net.Uri;

import cat.joanpujol.android.location.FastDistanceCalculator;
import cat.joanpujol.android.location.PlaceResult;
import cat.joanpujol.android.util.UnitsSerializer;
import cat.joanpujol.android.util.content.ExtendedCursorWrapper;
import cat.joanpujol.eltemps.ElTempsBaseApplication;
import cat.joanpujol.eltemps.android.base.providers.PlacesContentProvider;
import cat.joanpujol.eltemps.android.base.services.PlacesService;
import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.view.model.Place;
import cat.joanpujol.error.ErrorUtils;
import cat.joanpujol.error.RuntimeOperationError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MSPlacesContentProvider extends PlacesContentProvider {

    /**
     * Static initialisers run in source order, so authority must stay above contentUri and
     * uriMatcher, which read it.
     */
    public static String authority = MSPlacesContentProvider.class.getName();

    public static final Uri contentUri = Uri.parse("content://" + authority + "/places");

    /**
     * Codes that uriMatcher returns for each registered URI pattern.
     */
    private static final int PLACES = 0;
    private static final int PLACES_ID = 1;
    private static final int SEARCH_SUGGEST = 2;
    private static final int SEARCH_SHORTCUT = 3;

    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * These four fields are set by MSPlacesContentProvider_MembersInjector and stay null until
     * injectDependencies first runs.
     */
    CurrentApplicationState applicationState;

    UnitsSerializer unitsSerializer;

    PlacesManager placesManager;

    PlacesService placesService;

    /**
     * Static and never reset, so ids keep growing across queries and instances. For example, two
     * queries of three rows each get ids 0,1,2 and then 3,4,5.
     */
    public static int rowCounter = 0;

    /**
     * Both suggestion patterns, with or without a trailing segment, map to SEARCH_SUGGEST. query
     * still reads the search text only from selectionArgs.
     */
    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(authority, "places", PLACES);
        matcher.addURI(authority, "places/#", PLACES_ID);

        // to get suggestions...
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST);

        return matcher;
    }

    /**
     * A non-null placesManager is taken as the sign that injection already ran, so later searches
     * reuse the same dependencies.
     */
    private void injectDependencies() {
        getContext().getApplicationContext();
        if(placesManager == null) {
            ElTempsBaseApplication.getInstance().getComponent().injectContentProvider(this);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        // An unrecognised URI throws IllegalArgumentException instead of returning null.
        switch (uriMatcher.match(uri)) {
            case PLACES:
                return "vnd.android.cursor.dir/cat.sampledev.eltemps.android.cat.places";
            case PLACES_ID:
                return "vnd.android.cursor.item/cat.sampledev.eltemps.android.cat.places";
            case SEARCH_SUGGEST:
                // search suggestions
                return SearchManager.SUGGEST_MIME_TYPE;
            case SEARCH_SHORTCUT:
                return SearchManager.SHORTCUT_MIME_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    /**
     * Does no setup here; dependencies are injected later, on the first search.
     */
    @Override
    public boolean onCreate() {
        Timber.d("PlacesContentProvider.onCreate()");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {

        // PLACES_ID is known to getType, but query rejects it. Only the first selection argument
        // is used, and null arguments become a null query, which searchPlaces answers with the
        // default list.
        switch (uriMatcher.match(uri)) {
            case PLACES:
                return searchPlaces(selectionArgs != null ? selectionArgs[0] : null);
            case SEARCH_SUGGEST:
                // Search for suggestions
                return querySearchSuggest(selectionArgs != null ? selectionArgs[0] : null);
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }


    private Cursor querySearchSuggest(String query) {
        return searchPlaces(query);
    }

    /**
     * Synchronized so that searches on one instance run one at a time. A caller may be blocked for
     * up to 5 seconds waiting for favourites, plus up to 10 seconds for a name search or 3 seconds
     * for nearby places.
     */
    private synchronized Cursor searchPlaces(String query) {

        injectDependencies();

        Timber.d("Searching place with query=%s", query);

        List<Place> matchSearchResults = Collections.emptyList();
        Cursor resultCursor;

        try {
            // If the stream completes without emitting, single() throws NoSuchElementException,
            // which the catch below turns into the default list.
            List<Place> favouritePlaces = placesManager.observeFavouritePlaces().timeout(5, TimeUnit.SECONDS).toBlocking().single();
            Set<String> favouritePlaceKeys = new HashSet<>();
            for (Place place : favouritePlaces) {
                favouritePlaceKeys.add(place.getKey());
            }

            // These columns apply only to name-search results; getDefaultPlacesCursor builds its
            // own set.
            List<ExtendedCursorWrapper.CalculatedColumn> calculatedColumns = new ArrayList<>();
            calculatedColumns.add(createIconColumn(favouritePlaceKeys));
            calculatedColumns.add(createDistanceColumn());

            if(query == null || query.length() == 0) {
                resultCursor = getDefaultPlacesCursor();
            }
            else {
                matchSearchResults = searchPlacesByName(query);
                if(matchSearchResults.isEmpty()) {
                    // The not-found cursor is returned unwrapped, so it has no icon or distance
                    // columns.
                    resultCursor = getPlaceNotFoundCursor();
                }
                else {
                    Cursor queryCursor = toCursor(matchSearchResults);
                    // With an empty alias map, result rows keep the suggestionColumns names,
                    // unlike the default list.
                    resultCursor = ExtendedCursorWrapper.create(queryCursor, Collections.emptyMap(), calculatedColumns);
                }
            }

        } catch (NoSuchElementException e) {
            // The fallback reads favourites again, through the synchronous getFavouritePlaces.
            // Name-search failures are not caught here and propagate out of query.
            Timber.e(e, "Error getting favourite places");
            resultCursor = getDefaultPlacesCursor();
        }

        return resultCursor;
    }

    /**
     * Favourites come first, then nearby places, in that order. LinkedHashSet drops repeats by
     * Place equality and keeps the first one seen, so a nearby place that is also a favourite
     * keeps its favourite position. The aliases expose name and placeKey under the suggestion text
     * and intent-data column names.
     */
    private Cursor getDefaultPlacesCursor() {
        MatrixCursor defaultPlacesCursor;
        Map<String, String> aliasColumns = new HashMap<>();
        aliasColumns.put("name", SearchManager.SUGGEST_COLUMN_TEXT_1);
        aliasColumns.put("placeKey", SearchManager.SUGGEST_COLUMN_INTENT_DATA);

        Set<Place> defaultPlaces = new LinkedHashSet<>();
        List<Place> favouritePlaces = placesManager.getFavouritePlaces();
        defaultPlaces.addAll(favouritePlaces);

        Set<String> favouritePlaceKeys = new HashSet<>();
        for (Place place : favouritePlaces) {
            favouritePlaceKeys.add(place.getKey());
        }

        // Nearby places are added only when a location is known. getNearPlaces returns an empty
        // list on failure, so a slow or failed lookup only shortens the list.
        Location currentLocation = applicationState.getBestCurrentLocation();
        if (currentLocation != null) {

            List<Place> nearPlaces = getNearPlaces(currentLocation);
            defaultPlaces.addAll(nearPlaces);
        }

        ExtendedCursorWrapper.CalculatedColumn iconColumn = createIconColumn(favouritePlaceKeys);
        List<ExtendedCursorWrapper.CalculatedColumn> calculatedColumns = new ArrayList<>();
        calculatedColumns.add(iconColumn);
        calculatedColumns.add(createDistanceColumn());

        defaultPlacesCursor = new MatrixCursor(suggestionColumns, suggestionColumns.length);
        for (Place place : defaultPlaces) {
            defaultPlacesCursor.addRow(toRow(place));
        }

        return ExtendedCursorWrapper.create(defaultPlacesCursor, aliasColumns, calculatedColumns);
    }

    /**
     * The single row uses a fixed id of 1 instead of rowCounter, the key "placeNotFound" and null
     * coordinates.
     */
    private Cursor getPlaceNotFoundCursor() {
        MatrixCursor resultCursor;// place not found, return a single not found row
        resultCursor = new MatrixCursor(suggestionColumns, 1);// search not found result
        resultCursor.addRow(new Object[] { 1, "No s'ha trobat localitat", "placeNotFound", null, null });
        return resultCursor;
    }

    private List<Place> searchPlacesByName(String query) {
        try {
            // Waits up to 10 seconds. Any failure, including a timeout, is logged and rethrown as
            // RuntimeOperationError, which reaches the caller of query.
            return placesService.searchPlaces(query).timeout(10, TimeUnit.SECONDS).toBlocking().single();
        } catch (Exception e) {
            ErrorUtils.logError(e);
            throw new RuntimeOperationError("Error while searching location by name", e);
        }
    }

    private List<Place> getNearPlaces(Location currentLocation) {
        try {
            // Waits up to 3 seconds; on any failure it logs and returns an empty list, so the
            // default list still builds.
            return placesService.getNearPlaces(currentLocation).timeout(3, TimeUnit.SECONDS).toBlocking().single();
        } catch (Exception e) {
            Timber.e(e, "Not able to get near places");
            return Collections.emptyList();
        }
    }

    private Cursor toCursor(List<Place> places) {
        MatrixCursor queryCursor;

        // Rows are added in list order, and the cursor capacity matches the number of places.
        queryCursor = new MatrixCursor(suggestionColumns, places.size());

        for (Place place : places) {
            queryCursor.addRow(toRow(place));
        }
        return queryCursor;
    }

    private Object[] toRow(Place place) {
        // The five values must line up with the order of suggestionColumns. Post-increment means
        // the very first row gets id 0.
        return new Object[] { rowCounter++, place.getName(), place.getKey(), place.getLatitude(), place.getLongitude() };
    }

    /**
     * Each row's key is read from the intent-data column. A row whose key is among the favourite
     * keys gets the second string, and any other row gets the first.
     */
    private ExtendedCursorWrapper.CalculatedColumn createIconColumn(final Set<String> favouritePlaceKeys) {
        return new ExtendedCursorWrapper.CalculatedColumn(SearchManager.SUGGEST_COLUMN_ICON_1) {
            @Override
            public Object calculate(Cursor c) {

                final int placeKeyIndex = c.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA);
                String placeKey = c.getString(placeKeyIndex);
                // icon resource ids
                if (!favouritePlaceKeys.contains(placeKey)) {
                    return "2131231362";
                } else {
                    return "2131231334";
                }
            }
        };
    }

    private ExtendedCursorWrapper.CalculatedColumn createDistanceColumn() {

        // A one-element array lets the anonymous column read a value that is only assigned
        // conditionally, since captured locals must be effectively final.
        final FastDistanceCalculator[] distanceCalculator = { null };

        // The reference point is read once here, so every row in one cursor is measured from the
        // same place.
        PlaceResult currentPlace = applicationState.getBestCurrentPlace();
        // Distances are shown only when the best place has a usable quality. Otherwise every row
        // gets an empty string.
        if (currentPlace.getQuality().isUsable()) {
            distanceCalculator[0] = new FastDistanceCalculator(currentPlace.getLocation().getLatitude(),
                    currentPlace.getLocation().getLongitude());
        }

        return new ExtendedCursorWrapper.CalculatedColumn(SearchManager.SUGGEST_COLUMN_TEXT_2) {
            @Override
            public Object calculate(Cursor c) {
                if (distanceCalculator[0] != null) {
                    // Coordinates are looked up by the column names latitude and longitude, and
                    // unitsSerializer turns the metre distance into display text.
                    final int placeLatitudeIndex = c.getColumnIndex("latitude");
                    final int placeLongitudeIndex = c.getColumnIndex("longitude");

                    double placeLatitude = c.getDouble(placeLatitudeIndex);
                    double placeLongitude = c.getDouble(placeLongitudeIndex);

                    double distanceInMeters = distanceCalculator[0].distanceTo(placeLatitude, placeLongitude);

                    return unitsSerializer.format(distanceInMeters);
                } else {
                    return "";
                }
            }
        };
    }

}

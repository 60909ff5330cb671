/*
 * Declares the cursor columns shared by place suggestion providers; subclasses implement the
 * ContentProvider methods.
 */
package cat.joanpujol.eltemps.android.base.providers;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.provider.BaseColumns;

/**
 * Base class to implement suggestion provider for app
 */
public abstract class PlacesContentProvider extends ContentProvider {

    /**
     * Row id, suggestion text and intent data from the search framework, followed by custom
     * latitude and longitude columns.
     */
    public static final String[] suggestionColumns = {
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA,
            "latitude", "longitude"};

}

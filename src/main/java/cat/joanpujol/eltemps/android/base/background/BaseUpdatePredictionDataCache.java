/*
 * Keeps in memory, for each widget id, the widget's data and the display data built from it, with
 * the time the display data was stored. Only putCachedValue sets that time, so an entry that holds
 * only widget data is never valid. Entries are created on first write and never removed.
 */
package cat.joanpujol.eltemps.android.base.background;

import cat.joanpujol.android.widget.PredictionWidgetData;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache for the update prediction service that stores, per widget id, the widget data and
 * the generated display data together with the time it was stored.
 */
class BaseUpdatePredictionDataCache {

    private Map<Integer, WidgetDataCache> widgetCache = new HashMap<>();

    /**
     * Creates an empty entry on first use, so the two put methods can each fill their own half.
     */
    private WidgetDataCache getOrCreateCache(Integer widgetId) {

        WidgetDataCache cache = widgetCache.get(widgetId);

        if (cache == null) {
            cache = new WidgetDataCache();
            widgetCache.put(widgetId, cache);
        }

        return cache;
    }

    public boolean isCacheValid(Integer widgetId, Long maxAge) {

        WidgetDataCache cache = widgetCache.get(widgetId);

        // Valid up to and including timestamp + maxAge. Example: stored at 1000 with maxAge 500,
        // the entry stays valid while currentTimeMillis is at most 1500.
        return (cache != null && cache.getTimestamp() != null && cache.getTimestamp() + maxAge >= System.currentTimeMillis());
    }

    public PredictionWidgetData getWidgetData(Integer widgetId) {
        WidgetDataCache cache = widgetCache.get(widgetId);
        return cache != null ? cache.getWidgetData() : null;
    }

    public Object getCachedValue(Integer widgetId) {
        WidgetDataCache cache = widgetCache.get(widgetId);
        return cache != null ? cache.getDisplayData() : null;
    }

    public void putCachedValue(Integer widgetId, Object displayData) {

        WidgetDataCache cache = getOrCreateCache(widgetId);

        // Storing widget data alone does not refresh this timestamp.
        cache.setTimestamp(System.currentTimeMillis());
        cache.setDisplayData(displayData);
    }

    public void putWidgetData(Integer widgetId, PredictionWidgetData widgetData) {
        getOrCreateCache(widgetId).setWidgetData(widgetData);
    }
}

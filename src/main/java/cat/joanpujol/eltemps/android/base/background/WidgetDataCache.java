/*
 * Holds one widget's cached prediction input, its display data and a timestamp. Every field is
 * mutable and stays null until its setter runs, including the boxed Long timestamp, which is null
 * rather than zero before setTimestamp.
 */
package cat.joanpujol.eltemps.android.base.background;

import cat.joanpujol.android.widget.PredictionWidgetData;

class WidgetDataCache
{
    private PredictionWidgetData widgetData;
    private Object displayData;
    private Long timestamp;

    public void setWidgetData(PredictionWidgetData widgetData)
    {
        this.widgetData = widgetData;
    }

    public Object getDisplayData()
    {
        return displayData;
    }

    public PredictionWidgetData getWidgetData()
    {
        return widgetData;
    }

    public void setDisplayData(Object displayData)
    {
        this.displayData = displayData;
    }

    public Long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(Long timestamp)
    {
        this.timestamp = timestamp;
    }
}

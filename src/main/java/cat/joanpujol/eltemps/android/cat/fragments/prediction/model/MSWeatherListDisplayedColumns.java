/*
 * Works out which weather columns a list shows and splits them into pages that fit a view width.
 * The constructor first scans the rows to record which fields appear in any row. It then lays out
 * the Column values in declaration order, showing a column when the mode supports it, its
 * preference is on and some row has data for it. Columns fill the current page until the next one
 * would overflow, which starts a new page that again begins with HOUR. Finally, a lone trailing
 * column may move back a page, leftover width is stored on each page for spacing, and paging
 * buttons are assigned.
 */
package cat.joanpujol.eltemps.android.cat.fragments.prediction.model;

import cat.joanpujol.android.util.Preferences;
import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;
import cat.joanpujol.error.BugException;

import java.util.ArrayList;
import java.util.List;

public class MSWeatherListDisplayedColumns {
    // Internal info to calculate the layout
    private MSForecast forecast;
    /**
     * True for the forecast list, which scans hourly and daily rows; false for observations, which
     * scan the current and previous rows.
     */
    private boolean isForecast;
    /**
     * Each has* flag becomes true once any scanned row has a non-null value for that field, and
     * then stays true.
     */
    private boolean hasTemperature;
    private boolean hasFeelsLike;
    private boolean hasRainProbability;
    private boolean hasWind;
    private boolean hasWindGust;
    private boolean hasWeather;
    private boolean hasUvLevel;
    private boolean hasHumidity;
    private boolean hasSnowLevel;
    private boolean hasPrecipitation;
    private boolean hasPressure;

    // Calculated pages layout
    private List<Page> pages = new ArrayList<>();
    /**
     * The page that columns are being added to; replaced each time addPage creates a page.
     */
    private Page currentPage;
    /**
     * Number of page breaks so far; addPage creates a page only while pages.size() does not exceed
     * it.
     */
    private int overflowCount = 0;
    /**
     * Width taken by the columns on the current page, not counting padding.
     */
    private float usedWidth = 0;


    public MSWeatherListDisplayedColumns(float viewWidth, boolean isForecast, MSForecast forecast) {
        this.forecast = forecast;
        this.isForecast = isForecast;

        // Availability must be known before the layout is computed, because isColumnEnabled reads
        // these flags.
        collectAvailability();
        computeLayout(viewWidth, isForecast);
    }

    private void updateAvailability(MSForecastLine line) {
        hasWeather = hasWeather || line.getWeather() != null;
        hasTemperature = hasTemperature || line.getTemperature() != null;
        hasFeelsLike = hasFeelsLike || line.getApparentTemperature() != null;
        hasRainProbability = hasRainProbability || line.getRainProbability() != null;
        hasWind = hasWind || line.getWindSpeed() != null;
        hasWindGust = hasWindGust || line.getMaxWindSpeed() != null;
        hasHumidity = hasHumidity || line.getHumidity() != null;
        hasSnowLevel = hasSnowLevel || line.getSnowLevel() != null;
        hasUvLevel = hasUvLevel || line.getUvLevel() != null;
        hasPrecipitation = hasPrecipitation || line.getTotalRain() != null;
        hasPressure = hasPressure || line.getPressure() != null;
    }

    private void collectAvailability() {
        // Only hourly and daily rows are scanned; 12-hour rows are not.
        if (isForecast) {
            for (MSForecastLine line: forecast.getHourly()) {
                updateAvailability(line);
            }

            for (MSForecastLine line: forecast.getDaily()) {
                updateAvailability(line);
            }
        } else {
            if (forecast.getCurrent() != null) {
                updateAvailability(forecast.getCurrent());
            }

            for (MSForecastLine line: forecast.getPrevious()) {
                updateAvailability(line);
            }
        }
    }

    private void addPage() {
        // A page is created only when none exists yet or overflowCount was just raised, so
        // repeated calls add at most one page per break. Each new page starts with the HOUR
        // column, and usedWidth is reset to its 38.
        if (pages.size() <= overflowCount) {
            currentPage = new Page();
            currentPage.getColumns().add(Column.HOUR);
            usedWidth = Column.HOUR.getWidth();
            pages.add(currentPage);
        }
    }

    public int getPageCount() {
        return pages.size();
    }

    public Page getPage(int position) {
        return pages.get(position);
    }

    private void computeLayout(float viewWidth, boolean isPrediction) {

        addPage(); // Always one page to start the layout process

        for (Column column: Column.values()) {
            if (column != Column.HOUR) {
                // A column shows when it is supported in this mode, its preference key is null or
                // the stored preference is true (defaulting to true), and some row has data for
                // it.
                boolean showColumn = isPrediction? column.isForecastSupported() && (column.getForecastPrefKey() == null || Preferences.getBoolean(column.getForecastPrefKey(), true, BaseApplication.getInstance()))
                        && isColumnEnabled(column) : column.isObservationSupported() && (column.getObservationPrefKey() == null || Preferences.getBoolean(column.getObservationPrefKey(), true, BaseApplication.getInstance()))
                        && isColumnEnabled(column);

                if (showColumn) {
                    addPage();
                    // A column fits if its width plus 30 of padding stays within the view. With
                    // viewWidth 200, HOUR 38 and WEATHER 48.5 give usedWidth 86.5. TEMPERATURE
                    // fits (86.5 + 42.5 + 30 = 159), but FEELS_LIKE does not (129 + 42.5 + 30 =
                    // 201.5).
                    if (usedWidth + column.getWidth() + 30 <= viewWidth) {
                        currentPage.getColumns().add(column);
                        usedWidth += column.getWidth();
                    } else {
                        // New page needed; total free space = viewWidth - usedWidth - 30 (padding)
                        currentPage.setRemaining(viewWidth - usedWidth - 30);
                        // Raising overflowCount first is what lets the next addPage create a page.
                        // In the example, page one keeps 200 - 129 - 30 = 41, and the new page
                        // holds HOUR and FEELS_LIKE with usedWidth 38 + 42.5 = 80.5.
                        overflowCount++;
                        addPage();
                        currentPage.getColumns().add(column);
                        usedWidth += column.getWidth();
                    }
                }
            }
        }

        // Leftover on last page
        pages.get(pages.size() - 1).setRemaining(viewWidth - usedWidth - 30);

        // If the last page holds a single column besides HOUR and it fits in the previous page, move it there
        if (pages.size() > 1) {
            Page lastPage = pages.get(pages.size() - 1);
            // Size 2 means HOUR plus one column.
            if (lastPage.getColumns().size() == 2) {
                Page prevPage = pages.get(pages.size() - 2);
                // In the example, FEELS_LIKE needs 42.5 but page one has only 41 left, so it stays
                // on its own page.
                if (prevPage.getRemaining() >= lastPage.getColumns().get(1).getWidth()) {
                    prevPage.getColumns().add(lastPage.getColumns().get(1));
                    prevPage.setRemaining(prevPage.getRemaining() - lastPage.getColumns().get(1).getWidth() + 30);
                    pages.remove(lastPage);
                }
            }

            // Only the first two pages get a button here: the first points forward and the second
            // back.
            pages.get(0).setAdvanceButton(Page.AdvanceButton.NEXT);
            pages.get(1).setAdvanceButton(Page.AdvanceButton.PREVIOUS);
        } else if (pages.size() == 1) {
            // With a single page, the 30 of padding reserved by the last fit test is given back to
            // the spacing.
            pages.get(0).setRemaining(pages.get(0).getRemaining() + 30); // Add last separator
            pages.get(0).setAdvanceButton(Page.AdvanceButton.NONE);
        }

    }


    private boolean isColumnEnabled(Column column) {
        switch (column) {
            // computeLayout never passes HOUR here, but it is treated as always enabled.
            case HOUR:
                return true;
            case WEATHER:
                return hasWeather;
            case TEMPERATURE:
                return hasTemperature;
            case FEELS_LIKE:
                return hasFeelsLike;
            case RAIN_PROBABILITY:
                return hasRainProbability;
            case WIND:
                return hasWind;
            case WIND_GUST:
                return hasWindGust;
            case HUMIDITY:
                return hasHumidity;
            case UV_LEVEL:
                return hasUvLevel;
            case SNOW_LEVEL:
                return hasSnowLevel;
            case PRECIPITATION:
                return hasPrecipitation;
            case PRESSURE:
                return hasPressure;
            default:
                // Every current Column value has a case, so this is reached only if a value is
                // added without one.
                throw new BugException("Unexpected value " + column);
        }
    }


    /**
     * Each column has a width, an optional header title and unit, flags for whether forecast and
     * observation lists can show it, and preference keys that can hide it; a null key means no
     * preference is checked.
     */
    public enum Column {
        HOUR(38f, null, null, true, true, null, null),
        WEATHER(48.5f, null, null, true, false, "MS_FORECAST_SHOW_WEATHER", "MS_OBSERVATION_SHOW_WEATHER"),
        TEMPERATURE(42.5f, "Temp.", "(\u00baC)", true, true,"MS_FORECAST_SHOW_TEMPERATURE", "MS_OBSERVATION_SHOW_TEMPERATURE"),
        FEELS_LIKE(42.5f, "Sensaci\u00f3", "(\u00baC)", true, false,"MS_FORECAST_SHOW_FEELS_LIKE_TEMPERATURE", "MS_OBSERVATION_SHOW_FEELS_LIKE_TEMPERATURE"),
        RAIN_PROBABILITY(42.5f, "Prob.", "Pluja", true, false, "MS_FORECAST_SHOW_PRECIPITATION_PROBABILITY", null),
        WIND(42.5f, "Vent", "(km/h)", true, true, "MS_FORECAST_SHOW_WIND", "MS_OBSERVATION_SHOW_WIND"),
        WIND_GUST(42.5f, "R\u00e0fegues", "(km/h)", true, false, "MS_FORECAST_SHOW_WIND_GUST", null),
        PRESSURE(42.5f, "Pressi\u00f3", "(hPa)", false, true, "MS_FORECAST_SHOW_PRESSURE", "MS_OBSERVATION_SHOW_PRESSURE"),
        PRECIPITATION(42.5f, "Precip. dia", "(mm)", false, true, null, "MS_FORECAST_SHOW_PRECIPITATION24H"),
        HUMIDITY(65f, "Humitat", null, true ,true, "MS_FORECAST_SHOW_HUMIDITY", "MS_OBSERVATION_SHOW_HUMIDITY"),
        UV_LEVEL(42.5f, "\u00cdndex UV", null, true, false, "MS_FORECAST_SHOW_UV", null),
        SNOW_LEVEL(42.5f, "Cota neu", "(m)", true, false, "MS_FORECAST_SHOW_SNOW_LEVEL", null);

        private float width;
        private String title;
        private String unit;
        private boolean forecastSupported;
        private boolean observationSupported;
        private String forecastPrefKey;
        private String observationPrefKey;


        Column(float width, String title, String unit, boolean forecastSupported, boolean observationSupported, String forecastPrefKey, String observationPrefKey) {
            this.width = width;
            this.title = title;
            this.unit = unit;
            this.forecastSupported = forecastSupported;
            this.observationSupported = observationSupported;
            this.forecastPrefKey = forecastPrefKey;
            this.observationPrefKey = observationPrefKey;
        }

        public String getTitle() {return title;}

        public String getForecastPrefKey() {return forecastPrefKey;}

        public String getObservationPrefKey() {return observationPrefKey;}

        public String getUnit() {return unit;}

        public float getWidth() {return width;}

        public boolean isForecastSupported() {return forecastSupported;}

        public boolean isObservationSupported() {return observationSupported;}
    } // End enum Column


    /**
     * One page of columns. The first column is HOUR on every page, and remaining is the free width
     * used to spread the columns.
     */
    public static class Page {
        private List<Column> columns = new ArrayList<>();
        private float remaining = 0;
        private AdvanceButton advanceButton;

        public enum AdvanceButton {
            NEXT, PREVIOUS, BOTH, NONE
        }

        public void setRemaining(float remaining) {
            this.remaining = remaining;
        }

        public float getSpacing() {
            // Splits the free width into one more gap than there are columns, capped at 20. For 3
            // columns, 41 gives 10.25, while 120 gives 30 and is capped to 20. A page with at most
            // one column gets no spacing.
            return columns.size() > 1? Math.min(remaining / (columns.size() + 1), 20) : 0;
        }

        public List<Column> getColumns() {
            return columns;
        }

        public float getRemaining() {
            return remaining;
        }

        public AdvanceButton getAdvanceButton() {
            return advanceButton;
        }

        public void setAdvanceButton(AdvanceButton advanceButton) {
            this.advanceButton = advanceButton;
        }
    }
}

/*
 * Checks which forecast columns the hour list shows and how they are split into pages by the
 * available width. A column appears only when the forecast has data for it and its display
 * preference is on. When the width cannot hold every column, the remaining columns start a new
 * page, each page begins with HOUR, and NEXT and PREVIOUS buttons link the pages.
 */
package cat.joanpujol.eltemps.android.cat.fragments.prediction.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;

import cat.joanpujol.eltemps.android.base.BaseApplication;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSWeatherListDisplayedColumns.Column;
import cat.joanpujol.eltemps.android.cat.fragments.prediction.model.MSWeatherListDisplayedColumns.Page;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MSWeatherListDisplayedColumnsTest {

    /**
     * One hourly line with temperature, rain probability, wind speed and humidity but no gust, so
     * a wind column is expected and a gust column is not.
     */
    private static MSForecast forecastWithWindButNoGust() {
        MSForecast forecast = new MSForecast();
        MSForecastLine line = new MSForecastLine();
        line.setStartDate(new Date());
        line.setTemperature(12.0);
        line.setRainProbability(10.0);
        line.setWindSpeed(15.0);
        line.setHumidity(70.0);
        forecast.getHourly().add(line);
        return forecast;
    }

    @Test
    public void onlyColumnsWithDataAndAnOnPreferenceAreShown() {
        // At 1000 wide, every column with data fits on page 0.
        List<Column> columns = new MSWeatherListDisplayedColumns(1000, true, forecastWithWindButNoGust()).getPage(0).getColumns();
        assertEquals(List.of(Column.HOUR, Column.TEMPERATURE, Column.RAIN_PROBABILITY, Column.WIND, Column.HUMIDITY), columns);

        // The key is written to the default shared preferences; WIND then disappears although the
        // line has wind data.
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit()
                .putBoolean("MS_FORECAST_SHOW_WIND", false).commit();
        assertFalse(new MSWeatherListDisplayedColumns(1000, true, forecastWithWindButNoGust()).getPage(0).getColumns()
                .contains(Column.WIND));
    }

    @Test
    public void narrowListsPageColumnsWithNextAndPreviousButtons() {
        MSWeatherListDisplayedColumns columns = new MSWeatherListDisplayedColumns(200, true, forecastWithWindButNoGust());
        // Page 0 uses 38 + 3 × 42.5 + 30 = 195.5 of 200; adding HUMIDITY's 65 would reach 260.5,
        // so HUMIDITY moves to a second page.
        assertEquals(2, columns.getPageCount());
        // The first page offers NEXT and the last page PREVIOUS.
        assertEquals(Page.AdvanceButton.NEXT, columns.getPage(0).getAdvanceButton());
        assertEquals(Page.AdvanceButton.PREVIOUS, columns.getPage(1).getAdvanceButton());
        // 200 wide: HOUR 38 + three 42.5 columns + 30 padding fit; HUMIDITY (65) opens page 2, every page starts with HOUR
        assertEquals(List.of(Column.HOUR, Column.TEMPERATURE, Column.RAIN_PROBABILITY, Column.WIND), columns.getPage(0).getColumns());
        assertEquals(List.of(Column.HOUR, Column.HUMIDITY), columns.getPage(1).getColumns());
    }
}

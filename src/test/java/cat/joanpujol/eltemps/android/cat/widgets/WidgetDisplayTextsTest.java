/*
 * Checks the text and icon choices of the Catalan widget updaters without any home screen. It
 * covers the near-rain text chosen from a NearestRain, the 2x1 updater's min-max temperature label
 * and icon lookup through a ThemeManager holding one resource theme. Each helper fills only the
 * beans the case under test reads.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import cat.joanpujol.android.widget.PredictionWidgetData;
import cat.joanpujol.android.widget.Theme;
import cat.joanpujol.android.widget.ThemeManager;
import cat.joanpujol.android.widget.WidgetDisplayNearRain1x1;
import cat.joanpujol.eltemps.R;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;
import cat.joanpujol.eltemps.android.cat.data.beans.MSWeatherType;
import cat.joanpujol.eltemps.android.cat.data.beans.NearestRain;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetDisplayTextsTest {

    /**
     * Builds an updater with only the application context and runs updateData on a forecast
     * holding the given NearestRain. It reads the rain text from the result, which the cast
     * requires to be a WidgetDisplayNearRain1x1.
     */
    private static String rainInfo(NearestRain nearestRain) throws Exception {
        MSWidgetRemoteViewUpdaterNearRain1x1 updater = new MSWidgetRemoteViewUpdaterNearRain1x1();
        updater.context = RuntimeEnvironment.getApplication();
        MSForecast forecast = new MSForecast();
        forecast.setNearestRain(nearestRain);
        return ((WidgetDisplayNearRain1x1) updater.updateData(new PredictionWidgetData(), forecast)).getRainInfo();
    }

    private static NearestRain rain(boolean correct, boolean found, Integer distance) {
        NearestRain nearestRain = new NearestRain();
        nearestRain.setCorrect(correct);
        nearestRain.setFound(found);
        nearestRain.setDistance(distance);
        return nearestRain;
    }

    @Test
    public void nearRainTexts() throws Exception {
        // Distance 2 reads "Plou" while 3 reads "3Km"; not found gives "Sense\npluja", and an
        // incorrect result or no NearestRain at all gives "?".
        assertEquals("Plou", rainInfo(rain(true, true, 2)));
        assertEquals("3Km", rainInfo(rain(true, true, 3)));
        assertEquals("Sense\npluja", rainInfo(rain(true, false, null)));
        assertEquals("?", rainInfo(rain(false, true, 1)));
        assertEquals("?", rainInfo(null));
    }

    @Test
    public void temperatureRangeIsWidenedByTheCurrentTemperature() {
        MSWidgetRemoteViewUpdater2x1 updater = new MSWidgetRemoteViewUpdater2x1();
        MSForecastLine line = new MSForecastLine();
        line.setStartDate(new Date());
        line.setMaxTemperature(20.4);
        line.setMinTemperature(11.6);
        PredictionWidgetData data = new PredictionWidgetData();

        // 11.6 and 20.4 round to 12 and 20. A current temperature of 10 lowers the minimum and 25
        // raises the maximum, and a range whose ends are equal shows one value, "15º".
        assertEquals("12º-20º", updater.getTemperatureRange(line, data, null, null));
        assertEquals("10º-20º", updater.getTemperatureRange(line, data, null, 10L));
        assertEquals("12º-25º", updater.getTemperatureRange(line, data, null, 25L));
        line.setMaxTemperature(15.0);
        line.setMinTemperature(15.0);
        assertEquals("15º", updater.getTemperatureRange(line, data, null, 15L));
    }

    @Test
    public void weatherIconsResolveByDayAndNight() {
        // Keys are weather type names; the night variant adds "_NIT", and CUBIERTO is given no
        // night entry.
        Map<String, Integer> icons = new HashMap<>();
        icons.put("DESPEJADO", R.drawable.ms_despejado);
        icons.put("DESPEJADO_NIT", R.drawable.ms_despejado_nit);
        icons.put("CUBIERTO", R.drawable.ms_cubierto);
        ThemeManager themeManager = new ThemeManager(RuntimeEnvironment.getApplication(), null, null);
        themeManager.addTheme(new Theme("eltemps", "El Temps", Theme.ThemePlace.RESOURCES, ".png", null, icons.size(), icons), true);
        MSWidgetRemoteViewUpdater2x1 updater = new MSWidgetRemoteViewUpdater2x1();
        updater.themeManager = themeManager;

        // The boolean argument is true for day and false for night.
        assertIcon(R.drawable.ms_despejado, updater.getIconUri(line(MSWeatherType.DESPEJADO), true, "eltemps"));
        assertIcon(R.drawable.ms_despejado_nit, updater.getIconUri(line(MSWeatherType.DESPEJADO), false, "eltemps"));
        // A type without a night icon keeps its day icon at night, also under an unknown theme.
        assertIcon(R.drawable.ms_cubierto, updater.getIconUri(line(MSWeatherType.CUBIERTO), false, "other"));
    }

    private static MSForecastLine line(MSWeatherType weather) {
        MSForecastLine line = new MSForecastLine();
        line.setWeather(weather);
        return line;
    }

    private static void assertIcon(int resource, Uri uri) {
        // Only the URI's ending is checked against the resource id, and the URI is the failure
        // message.
        assertTrue(uri.toString(), uri.toString().endsWith(String.valueOf(resource)));
    }
}

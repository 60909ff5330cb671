/*
 * Builds the observation list model by grouping the forecast's previous observation rows into
 * days. It copies and reverses those rows, then walks them, starting a new day each time the date
 * changes. Each day gets the run of rows since the last change. update lays out the columns first,
 * because each day takes its page count from them.
 */
package cat.joanpujol.eltemps.android.cat.fragments.prediction.model;

import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MSTownPredictionObsListModel extends MSTownPredictionBaseListModel {

    private void createColumns(float viewWidth, MSForecast observation) {
        displayedColumns = new MSWeatherListDisplayedColumns(viewWidth, false, observation);
    }


    public void update(float viewWidth, MSForecast observation) {
        createColumns(viewWidth, observation);
        fillDayStates(observation);
    }

    private void fillDayStates(MSForecast observation) {

        // Reverses a copy, so the forecast's own list keeps its order and each day's lines are
        // subList views of the copy.
        List<MSForecastLine> previousLines = new ArrayList<>(observation.getPrevious());
        Collections.reverse(previousLines);

        int index = 0;
        Calendar lastDate = null;
        int lastStartIndex = 0;
        DayState lastDayState = null;

        for (MSForecastLine prediction: previousLines) {
            if (!prediction.getDate().equals(lastDate)) {
                lastDate = prediction.getDate();
                DayState dayState = new DayState();
                dayState.setDate(lastDate.getTime());
                // Every observation day is marked recent; complete is never set here and stays
                // false.
                dayState.setRecent(true);
                dayState.setCount(displayedColumns.getPageCount());
                dayState.setOffset(0);
                dayStates.put(lastDate.getTime(), dayState);

                if (lastDayState != null) {
                    lastDayState.setLines(previousLines.subList(lastStartIndex, index));
                }
                lastDayState = dayState;
                lastStartIndex = index;
            }

            index++;
        }

        if (lastDayState != null) {
            lastDayState.setLines(previousLines.subList(lastStartIndex, index));
        }
    }
}

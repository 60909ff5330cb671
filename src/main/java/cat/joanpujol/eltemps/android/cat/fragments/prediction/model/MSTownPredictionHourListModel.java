/*
 * Builds the forecast list model from one forecast by grouping its rows into days in three passes,
 * from finest to coarsest. Hourly rows from the current one onward become each day's main lines.
 * 12-hour rows from now onward become secondary lines, creating any days the hourly pass did not
 * reach. Daily rows after the latest known day add further days that have only secondary lines.
 * The last hourly day may then be topped up with 12-hour rows so it reaches the end of the day.
 */
package cat.joanpujol.eltemps.android.cat.fragments.prediction.model;

import cat.joanpujol.android.util.DateUtils;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;
import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;
import cat.joanpujol.eltemps.android.cat.data.util.MSForecastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class MSTownPredictionHourListModel extends MSTownPredictionBaseListModel {

    private void createColumns(float viewWidth, MSForecast predictionHour) {
        displayedColumns = new MSWeatherListDisplayedColumns(viewWidth, true, predictionHour);
    }


    /**
     * Columns come first because createDayState reads displayedColumns.getPageCount(); on a first
     * update the layout would otherwise still be null.
     */
    public void update(float viewWidth, MSForecast predictionHour) {
        createColumns(viewWidth, predictionHour);
        fillDayStates(predictionHour);
    }

    private DayState createDayState(Date date) {
        DayState dayState = new DayState();
        dayState.setDate(date);
        // A day counts as recent when it is tomorrow, or when DateUtils.millisBetween of its date
        // and now is under 6 * 3600 * 1000 = 21,600,000 ms.
        dayState.setRecent(DateUtils.isTomorrow(date) || DateUtils.millisBetween(date, new Date()) < 6 * 3600 * 1000);
        dayState.setCount(displayedColumns.getPageCount());
        dayState.setOffset(0);
        // Days from the hourly pass stay complete; the later passes reset this to false on the
        // days they create.
        dayState.setComplete(true);
        return dayState;
    }


    private void fillDayStates(MSForecast predictionHour) {
        DayState lastHourDaySate = null;
        DayState lastDaySate = null;


        // Now
        int index = MSForecastUtils.findCurrentLineIndex(predictionHour);
        Calendar lastDate = null;
        int lastStartIndex = 0;
        if (index != -1) {
            // index tracks each row's absolute position, so subList bounds refer to the full
            // hourly list. A new day starts whenever a row's date differs from the previous row's
            // date, which groups only contiguous rows.
            for (MSForecastLine prediction: predictionHour.getHourly().subList(index, predictionHour.getHourly().size())) {
                if (!prediction.getDate().equals(lastDate)) {
                    lastDate = prediction.getDate();
                    DayState dayState = createDayState(lastDate.getTime());
                    dayStates.put(lastDate.getTime(), dayState);
                    if (lastHourDaySate != null) {
                        // Closes the previous day. For example, rows 5 and 6 on day A and rows 7
                        // to 9 on day B give day A subList(5, 7) when row 7 is reached, and day B
                        // subList(7, 10) after the loop.
                        lastHourDaySate.setLines(predictionHour.getHourly().subList(lastStartIndex, index));
                    }
                    lastHourDaySate = dayState;
                    lastStartIndex = index;
                }

                index++;
            }

            if (lastHourDaySate != null) {
                // The last day has no later date change, so its rows are closed here up to the end
                // of the list.
                lastHourDaySate.setLines(predictionHour.getHourly().subList(lastStartIndex, index));
            }
        }

        // Captured before the 12-hour pass. That pass only fills lines for days whose lines are
        // null or empty, so this is still the last hourly day's own rows.
        List<MSForecastLine> lastDayHourLines = lastHourDaySate != null ? lastHourDaySate.getLines() : null;



        // Day, Night and additional week days

        index = MSForecastUtils.findIndexAtNow(predictionHour);

        if (index != -1) {
            lastDate = null;
            DayState realLastHourDaySate = null;
            lastStartIndex = 0;

            for (MSForecastLine prediction: predictionHour.getBy12Hours().subList(index, predictionHour.getBy12Hours().size())) {
                if (!prediction.getDate().equals(lastDate)) {
                    lastDate = prediction.getDate();
                    DayState dayState = dayStates.get(lastDate.getTime());
                    if (dayState == null) {
                        dayState = createDayState(lastDate.getTime());
                        // A day first seen here has no hourly rows, so it is marked incomplete.
                        dayState.setComplete(false);
                        dayStates.put(lastDate.getTime(), dayState);
                    }

                    if (realLastHourDaySate != null) {
                        realLastHourDaySate.setExtraLines(predictionHour.getBy12Hours().subList(lastStartIndex, index));
                        if (realLastHourDaySate.getLines() == null || realLastHourDaySate.getLines().isEmpty()) {
                            // A day without hourly rows gets the same 12-hour rows as its main
                            // lines. Its lines then equal its extraLines, so isExpandable returns
                            // false for it.
                            realLastHourDaySate.setLines(predictionHour.getBy12Hours().subList(lastStartIndex, index));
                        }
                    }
                    realLastHourDaySate = dayState;
                    lastStartIndex = index;
                }

                index++;
            }

            if (realLastHourDaySate != null) {
                realLastHourDaySate.setExtraLines(predictionHour.getBy12Hours().subList(lastStartIndex, index));
            }
        }


        // Append extra line at hour hourly list if near ending

        if (lastDayHourLines != null && !lastDayHourLines.isEmpty()) {
            MSForecastLine lastHourLine = lastDayHourLines.get(lastDayHourLines.size() - 1);
            // 12-hour rows are appended only when the last hourly row ends before 23:00, e.g. at
            // 15:00.
            if (DateUtils.toCalendar(lastHourLine.getEndDate()).get(Calendar.HOUR_OF_DAY) < 23) {
                int pos = MSForecastUtils.findIndexAtDate(predictionHour, lastHourLine.getStartDate());
                if (pos != -1) {
                    // Copies into a new list because lastDayHourLines is a subList view of the
                    // hourly list; adding to it directly would insert into the forecast's hourly
                    // rows.
                    List<MSForecastLine> lines = new ArrayList<>(lastDayHourLines);

                    MSForecastLine line = predictionHour.getBy12Hours().get(pos);
                    lines.add(line);

                    // When the 12-hour row starts before noon, e.g. at 07:00, the following
                    // 12-hour row is appended too, if one exists.
                    if (DateUtils.toCalendar(line.getStartDate()).get(Calendar.HOUR_OF_DAY) < 12
                            && pos + 1 < predictionHour.getBy12Hours().size()) {

                        lines.add(predictionHour.getBy12Hours().get(pos + 1));
                    }



                    // This is non-null here, since lastDayHourLines was taken from it.
                    lastHourDaySate.setLines(lines);
                }
            }
        }


        // Daily


        Date lastDay = getLastDate();
        // The daily pass starts at the day after the latest day already in the map, so it begins
        // beyond the days filled from hourly or 12-hour rows.
        if (lastDay != null) {
            index = MSForecastUtils.findLineIndexForDate(predictionHour, DateUtils.getNextDay(lastDay));
        } else {
            Timber.e("LastDay is null. Prediction is %s. dayState is %s", predictionHour, dayStates);
        }

        if (index != -1) {

            lastDate = null;
            lastStartIndex = 0;


            for (MSForecastLine prediction: predictionHour.getDaily().subList(index, predictionHour.getDaily().size())) {
                if (!prediction.getDate().equals(lastDate)) {
                    lastDate = prediction.getDate();

                    DayState dayState = dayStates.get(lastDate.getTime());
                    if (dayState == null) {
                        dayState = createDayState(lastDate.getTime());
                        dayState.setComplete(false);
                        dayStates.put(lastDate.getTime(), dayState);
                    }

                    if (lastDaySate != null) {
                        // Daily rows go only to extraLines. A day created here has null lines, so
                        // both its expanded and collapsed views show its daily rows.
                        lastDaySate.setExtraLines(predictionHour.getDaily().subList(lastStartIndex, index));
                    }
                    lastDaySate = dayState;
                    lastStartIndex = index;
                }

                index++;
            }

            if (lastDaySate != null) {
                lastDaySate.setExtraLines(predictionHour.getDaily().subList(lastStartIndex, index));
            }
        }

    }
}

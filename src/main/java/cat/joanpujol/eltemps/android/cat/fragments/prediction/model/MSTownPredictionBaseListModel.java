/*
 * Holds a town's weather list as per-day states keyed by day in insertion order, along with the
 * column layout and the town's coordinates. Subclasses fill dayStates and displayedColumns. The
 * getters let the view look up a day, walk the days in the order they were added, and find the
 * latest day. Each DayState carries a main row list and a secondary row list, and picks which one
 * to show from its expanded flag. clear empties the map and nulls the layout and coordinates so
 * the model can be refilled.
 */
package cat.joanpujol.eltemps.android.cat.fragments.prediction.model;

import cat.joanpujol.eltemps.android.cat.data.beans.MSForecastLine;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class MSTownPredictionBaseListModel {

    /**
     * The LinkedHashMap keeps the order in which subclasses put the days, so getDayStates iterates
     * in fill order. Putting a date that is already present replaces its state but keeps its
     * original position.
     */
    protected LinkedHashMap<Date, DayState> dayStates = new LinkedHashMap<>();

    protected MSWeatherListDisplayedColumns displayedColumns;

    private String latitude;
    private String longitude;

    public DayState getDayState(Date date) {
        return dayStates.get(date);
    }

    public Collection<DayState> getDayStates() {
        return dayStates.values();
    }

    public MSWeatherListDisplayedColumns getDisplayedColumns() {
        return displayedColumns;
    }

    /**
     * Scans every key instead of taking the last one inserted, so the result is the latest date
     * even if days were not added in order. Returns null when the map is empty.
     */
    public Date getLastDate() {
        Date lastDay = null;
        for (Date day: dayStates.keySet()) {
            if (lastDay == null || lastDay.getTime() < day.getTime()) {
                lastDay = day;
            }
        }

        return lastDay;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "MSTownPredictionBaseListModel{" +
                "daysState=" + dayStates +
                ", displayedColumnsInfo=" + displayedColumns +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void clear() {
        dayStates.clear();
        displayedColumns = null;
        latitude = null;
        longitude = null;
    }

    /**
     * Display state of one day: its rows, how many column pages it spans and which page is shown,
     * whether its data is complete, and whether the user has expanded it.
     */
    public static class DayState {
        private Date date;
        private boolean recent;
        private List<MSForecastLine> lines;
        /**
         * Secondary rows; may be null, in which case both the expanded and collapsed views fall
         * back to lines.
         */
        private List<MSForecastLine> extraLines;
        /**
         * Number of column pages for this day, copied from the layout's page count when the day is
         * created.
         */
        private int count;
        private int offset;
        /**
         * The hour list sets this true for days built from hourly rows and false for days added
         * only from 12-hour or daily rows. The observation list never sets it, so it stays false
         * there.
         */
        private boolean complete;
        private boolean expanded;


        public void setCount(int count) {
            this.count = count;
        }

        public void setRecent(boolean recent) {
            this.recent = recent;
        }

        public List<MSForecastLine> getLines() {
            return lines;
        }

        public int getCount() {
            return count;
        }

        public int getOffset() {
            return offset;
        }

        public boolean isComplete() {
            return complete;
        }

        public boolean isRecent() {
            return recent;
        }

        public List<MSForecastLine> getExtraLines() {
            return extraLines;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setExtraLines(List<MSForecastLine> extraLines) {
            this.extraLines = extraLines;
        }

        public void setLines(List<MSForecastLine> lines) {
            this.lines = lines;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        /**
         * A day expands when it has both main and secondary rows and they differ, e.g. today's
         * hourly rows against its day/night rows.
         */
        public boolean isExpandable() {
            return lines != null && !lines.isEmpty() && extraLines != null && !extraLines.isEmpty()
                    && !lines.equals(extraLines);
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        /**
         * Expanded, a day shows its main rows, or its secondary rows when it has no main rows.
         */
        public List<MSForecastLine> getExpandedLines() {
            return lines != null && !lines.isEmpty() ? lines : extraLines;
        }

        /**
         * Collapsed, a day shows its secondary rows (day/night or daily), or its main rows when it
         * has no secondary rows.
         */
        public List<MSForecastLine> getCollapsedLines() {
            return extraLines != null && !extraLines.isEmpty() ? extraLines : lines;
        }
    }
}

/*
 * Holds dated text forecast lines plus the time they were last fetched; findLine scans the lines
 * in order, and hasLine builds on it.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MSTextForecast {

    private List<MSTextForecastLine> lines = new ArrayList<>();

    private Date lastUpdatedFromServer;

    private String source;

    public Date getLastUpdatedFromServer() {

        return lastUpdatedFromServer;
    }

    public List<MSTextForecastLine> getLines() {

        return lines;
    }

    public void setLastUpdatedFromServer(Date lastUpdatedFromServer) {

        this.lastUpdatedFromServer = lastUpdatedFromServer;
    }

    /**
     * Returns the first line whose Date equals date to the millisecond, or null when none matches;
     * every stored line needs a non-null date.
     */
    public MSTextForecastLine findLine(Date date) {

        for (MSTextForecastLine line: lines) {

            if (line.getDate().equals(date)) {

                return line;
            }
        }

        return null;
    }

    public boolean hasLine(Date date) {

        return findLine(date) != null;
    }
}

/*
 * Groups one station's latest observed line with its earlier lines; previous starts empty, has no
 * setter, and is filled by adding to the list getPrevious returns.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import java.util.ArrayList;
import java.util.List;

public class MSObservation {

    private MSForecastLine current;

    private List<MSForecastLine> previous = new ArrayList<>();

    private MSStationInfo station;

    public void setStation(MSStationInfo station) {

        this.station = station;
    }

    public List<MSForecastLine> getPrevious() {

        return previous;
    }

    public MSStationInfo getStation() {

        return station;
    }

    public MSForecastLine getCurrent() {

        return current;
    }

    public void setCurrent(MSForecastLine current) {

        this.current = current;
    }
}

/*
 * One dated text forecast entry holding named sections, which are added through the list returned
 * by getSections since there is no setter.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MSTextForecastLine {

    private Date date;

    private List<MSTextForecastSection> sections = new ArrayList<>();

    public Date getDate() {

        return date;
    }

    public List<MSTextForecastSection> getSections() {

        return sections;
    }

    public void setDate(Date date) {

        this.date = date;
    }
}

/*
 * Mutable holder for a nearest-rain result: a distance, a found flag, a correctness flag and a
 * date, each with its own getter and setter.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import java.util.Date;

public class NearestRain {

    /**
     * Boxed, so it stays null until setDistance is called, unlike found and correct, which default
     * to false. The date field likewise starts null.
     */
    private Integer distance;
    private boolean found;
    private boolean correct;
    private Date date;
    private Double latitude;
    private Double longitude;

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public void setFound(boolean found) {
        this.found = found;
    }

    public boolean isCorrect() {
        return correct;
    }

    public boolean isFound() {
        return found;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getDistance() {
        return distance;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}

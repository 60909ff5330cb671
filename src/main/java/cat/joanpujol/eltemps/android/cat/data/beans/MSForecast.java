/*
 * Mutable holder for one place's forecast data: the current line, daily, 12-hour, hourly and
 * previous lines, observation station, nearest rain, air quality, aerobiology data and beach
 * codes. The list fields start as empty ArrayLists, and their getters hand back the live list.
 * Code that builds a forecast therefore fills them by adding to the returned list; only previous
 * can be swapped wholesale through setPrevious.
 */
package cat.joanpujol.eltemps.android.cat.data.beans;

import cat.joanpujol.eltemps.android.base.view.model.Place;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MSForecast {

    /**
     * lastUpdated and lastUpdateFromServer are two separate timestamps, set independently; nothing
     * here keeps them in step.
     */
    private Date lastUpdated;

    private Date lastUpdateFromServer;

    private Place place;

    private MSForecastLine current;

    private MSAirQuality airQuality;

    private NearestRain nearestRain;

    private MSAereobiologia aereoBiologia;

    /**
     * No setter exists for daily, by12Hours, hourly or beachCodes, so these lists are never null
     * and are only changed through the references their getters return.
     */
    private List<MSForecastLine> daily = new ArrayList<>();

    private List<MSForecastLine> by12Hours = new ArrayList<>();

    private List<MSForecastLine> hourly = new ArrayList<>();

    private List<MSForecastLine> previous = new ArrayList<>();

    private MSStationInfo observationStation;

    private List<String> beachCodes = new ArrayList<>();

    private String createdBy;

    private String creditUrl;

    public void setPlace(Place place) {

        this.place = place;
    }

    public void setLastUpdated(Date lastUpdated) {

        this.lastUpdated = lastUpdated;
    }

    public List<String> getBeachCodes() {

        return beachCodes;
    }

    public List<MSForecastLine> getBy12Hours() {

        return by12Hours;
    }

    public MSForecastLine getCurrent() {

        return current;
    }

    public List<MSForecastLine> getDaily() {

        return daily;
    }

    public List<MSForecastLine> getHourly() {

        return hourly;
    }

    public Date getLastUpdateFromServer() {

        return lastUpdateFromServer;
    }

    public Date getLastUpdated() {

        return lastUpdated;
    }

    public NearestRain getNearestRain() {

        return nearestRain;
    }

    public MSStationInfo getObservationStation() {

        return observationStation;
    }

    public Place getPlace() {

        return place;
    }

    public List<MSForecastLine> getPrevious() {

        return previous;
    }

    @Override
    public String toString() {

        return "MSForecast for place=" + place;
    }

    public void setCurrent(MSForecastLine current) {

        this.current = current;
    }

    public MSAirQuality getAirQuality() {

        return airQuality;
    }

    public void setLastUpdateFromServer(Date lastUpdateFromServer) {

        this.lastUpdateFromServer = lastUpdateFromServer;
    }

    public void setObservationStation(MSStationInfo observationStation) {

        this.observationStation = observationStation;
    }

    /**
     * Replaces the list reference: callers still holding the old list from getPrevious keep seeing
     * the old contents, and passing null makes getPrevious return null.
     */
    public void setPrevious(List<MSForecastLine> previous) {

        this.previous = previous;
    }

    public void setNearestRain(NearestRain nearestRain) {

        this.nearestRain = nearestRain;
    }

    public void setAirQuality(MSAirQuality airQuality) {

        this.airQuality = airQuality;
    }

    public MSAereobiologia getAereoBiologia() {

        return aereoBiologia;
    }

    public void setAereoBiologia(MSAereobiologia aereoBiologia) {

        this.aereoBiologia = aereoBiologia;
    }
}

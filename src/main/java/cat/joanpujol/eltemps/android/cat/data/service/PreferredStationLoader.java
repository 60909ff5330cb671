/*
 * Adapts MSForecastService.enrichWithStationData to an Rx mapping function so the server forecast
 * pipeline can apply the preferred-station swap in a map step.
 */
package cat.joanpujol.eltemps.android.cat.data.service;

import cat.joanpujol.eltemps.android.cat.data.beans.MSForecast;

import rx.functions.Func1;

public final class PreferredStationLoader implements Func1<MSForecast, MSForecast> {
  private final MSForecastService forecastService;

  public PreferredStationLoader(MSForecastService forecastService) {
    this.forecastService = forecastService;
  }

  /**
   * Returns the same forecast object, possibly with its station observation replaced. It may block
   * while the station data loads.
   */
  @Override
  public MSForecast call(MSForecast forecast) {
    return forecastService.enrichWithStationData(forecast);
  }
}

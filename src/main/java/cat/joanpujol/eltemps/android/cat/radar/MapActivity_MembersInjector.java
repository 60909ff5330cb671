/*
 * Fills the injectable fields of a MapActivity. It first runs the base-class injector for the
 * members of ElTempsBaseActivity, then takes one value from each provider for the premium info,
 * radar manager, ad unit id and new-options stats. The providers are supplied once through the
 * constructor or create and reused for every injection.
 */
package cat.joanpujol.eltemps.android.cat.radar;

import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.eltemps.android.base.activity.ElTempsBaseActivity;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.cat.maps.meteocat.MeteocatRadarMapManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final MembersInjector<ElTempsBaseActivity> baseInjector;

  private final Provider<PremiumVersionInfo> premiumInfoProvider;

  private final Provider<MeteocatRadarMapManager> radarManagerProvider;

  private final Provider<String> adUnitIdProvider;

  private final Provider<NewOptionsStats> statsProvider;

  public MapActivity_MembersInjector(
      MembersInjector<ElTempsBaseActivity> baseInjector,
      Provider<PremiumVersionInfo> premiumInfoProvider,
      Provider<MeteocatRadarMapManager> radarManagerProvider,
      Provider<String> adUnitIdProvider,
      Provider<NewOptionsStats> statsProvider) {
    this.baseInjector = baseInjector;
    this.premiumInfoProvider = premiumInfoProvider;
    this.radarManagerProvider = radarManagerProvider;
    this.adUnitIdProvider = adUnitIdProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public void injectMembers(MapActivity instance) {
    // Rejects null at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own fields.
    baseInjector.injectMembers(instance);
    // Each get call yields the value the provider's binding defines, so whether instances are
    // shared depends on that binding.
    instance.premiumInfo = premiumInfoProvider.get();
    instance.radarManager = radarManagerProvider.get();
    instance.adUnitId = adUnitIdProvider.get();
    instance.newOptionsStats = statsProvider.get();
  }

  /**
   * Static factory that builds the injector from the same five arguments as the constructor.
   */
  public static MembersInjector<MapActivity> create(
      MembersInjector<ElTempsBaseActivity> baseInjector,
      Provider<PremiumVersionInfo> premiumInfoProvider,
      Provider<MeteocatRadarMapManager> radarManagerProvider,
      Provider<String> adUnitIdProvider,
      Provider<NewOptionsStats> statsProvider) {
    return new MapActivity_MembersInjector(baseInjector, premiumInfoProvider, radarManagerProvider, adUnitIdProvider, statsProvider);
  }
}

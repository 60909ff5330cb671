/*
 * Dagger members injector for ElTempsBaseFragmentActivity. create bundles the base-class injector
 * with one Provider per dependency. injectMembers runs the base injector first, then assigns a
 * value from each provider to the matching field. The premium info goes into a static field, so
 * every activity instance sees the value from the last injection.
 */
package cat.joanpujol.eltemps.android.base.activity;

import android.app.NotificationManager;

import cat.joanpujol.android.activity.BaseFragmentActivity;
import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.android.util.newoptions.NewOptionsStats;
import cat.joanpujol.android.util.offer.OfferManager;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.services.MessagesService;
import cat.joanpujol.eltemps.android.base.state.PlacesManager;
import cat.joanpujol.eltemps.android.base.view.ViewCustomizer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElTempsBaseFragmentActivity_MembersInjector implements MembersInjector<ElTempsBaseFragmentActivity> {
  /**
   * Fills the BaseFragmentActivity fields before this class assigns its own.
   */
  private final MembersInjector<BaseFragmentActivity> baseInjector;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ViewCustomizer> viewCustomizerProvider;

  private final Provider<String> adUnitIdProvider;

  /**
   * Supplies a static field of the activity rather than an instance field.
   */
  private final Provider<PremiumVersionInfo> premiumVersionInfoProvider;

  private final Provider<PlacesManager> placesManagerProvider;

  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<MessagesService> messagesServiceProvider;

  private final Provider<NewOptionsStats> newOptionsStatsProvider;

  public ElTempsBaseFragmentActivity_MembersInjector(
      MembersInjector<BaseFragmentActivity> baseInjector,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ViewCustomizer> viewCustomizerProvider,
      Provider<String> adUnitIdProvider,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<OfferManager> offerManagerProvider,
      Provider<MessagesService> messagesServiceProvider,
      Provider<NewOptionsStats> newOptionsStatsProvider) {
    this.baseInjector = baseInjector;
    this.notificationManagerProvider = notificationManagerProvider;
    this.viewCustomizerProvider = viewCustomizerProvider;
    this.adUnitIdProvider = adUnitIdProvider;
    this.premiumVersionInfoProvider = premiumVersionInfoProvider;
    this.placesManagerProvider = placesManagerProvider;
    this.storeManagerProvider = storeManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.messagesServiceProvider = messagesServiceProvider;
    this.newOptionsStatsProvider = newOptionsStatsProvider;
  }

  @Override
  public void injectMembers(ElTempsBaseFragmentActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so they are already set when the subclass fields are
    // assigned.
    baseInjector.injectMembers(instance);
    instance.notificationManager = notificationManagerProvider.get();
    instance.viewCustomizer = viewCustomizerProvider.get();
    instance.adUnitId = adUnitIdProvider.get();
    // Writes the static field, so each injection replaces the value that all other instances and
    // the static helpers read.
    ElTempsBaseFragmentActivity.premiumVersionInfo = premiumVersionInfoProvider.get();
    instance.placesManager = placesManagerProvider.get();
    instance.storeManager = storeManagerProvider.get();
    instance.offerManager = offerManagerProvider.get();
    instance.messagesService = messagesServiceProvider.get();
    instance.newOptionsStats = newOptionsStatsProvider.get();
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<ElTempsBaseFragmentActivity> create(
      MembersInjector<BaseFragmentActivity> baseInjector,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ViewCustomizer> viewCustomizerProvider,
      Provider<String> adUnitIdProvider,
      Provider<PremiumVersionInfo> premiumVersionInfoProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<OfferManager> offerManagerProvider,
      Provider<MessagesService> messagesServiceProvider,
      Provider<NewOptionsStats> newOptionsStatsProvider) {
    return new ElTempsBaseFragmentActivity_MembersInjector(baseInjector, notificationManagerProvider, viewCustomizerProvider, adUnitIdProvider, premiumVersionInfoProvider, placesManagerProvider, storeManagerProvider, offerManagerProvider, messagesServiceProvider, newOptionsStatsProvider);
  }
}

/*
 * Fills the four package-private dependency fields of BaseUpdatePredictionService from their
 * providers, after first letting the Job injector handle inherited members. create builds the
 * injector from the same five arguments as the constructor. Each injectMembers call invokes get()
 * on every provider once, so the providers' scoping decides whether instances are shared between
 * jobs.
 */
package cat.joanpujol.eltemps.android.base.background;

import cat.joanpujol.android.location.CurrentPlaceObservable;
import cat.joanpujol.android.util.StoreManager;
import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;

import com.evernote.android.job.Job;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseUpdatePredictionService_MembersInjector implements MembersInjector<BaseUpdatePredictionService> {
  private final MembersInjector<Job> jobMembersInjector;
  private final Provider<PremiumVersionInfo> premiumVersionInfoProvider;
  private final Provider<BasePredictionServiceHelper> predictionServiceHelperProvider;
  private final Provider<CurrentPlaceObservable> currentPlaceObservableProvider;
  private final Provider<StoreManager> storeManagerProvider;

  public BaseUpdatePredictionService_MembersInjector(MembersInjector<Job> jobMembersInjector, Provider<PremiumVersionInfo> premiumVersionInfoProvider, Provider<BasePredictionServiceHelper> predictionServiceHelperProvider, Provider<CurrentPlaceObservable> currentPlaceObservableProvider, Provider<StoreManager> storeManagerProvider) {  
    this.jobMembersInjector = jobMembersInjector;
    this.premiumVersionInfoProvider = premiumVersionInfoProvider;
    this.predictionServiceHelperProvider = predictionServiceHelperProvider;
    this.currentPlaceObservableProvider = currentPlaceObservableProvider;
    this.storeManagerProvider = storeManagerProvider;
  }

  @Override
  public void injectMembers(BaseUpdatePredictionService instance) {
    // Rejects a null target before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent injection runs first so inherited members are set before the subclass fields.
    jobMembersInjector.injectMembers(instance);
    instance.premiumVersionInfo = premiumVersionInfoProvider.get();
    instance.predictionServiceHelper = predictionServiceHelperProvider.get();
    instance.currentPlaceObservable = currentPlaceObservableProvider.get();
    instance.storeManager = storeManagerProvider.get();
  }

  /**
   * Static factory, equivalent to calling the constructor with the same five arguments.
   */
  public static MembersInjector<BaseUpdatePredictionService> create(MembersInjector<Job> jobMembersInjector, Provider<PremiumVersionInfo> premiumVersionInfoProvider, Provider<BasePredictionServiceHelper> predictionServiceHelperProvider, Provider<CurrentPlaceObservable> currentPlaceObservableProvider, Provider<StoreManager> storeManagerProvider) {  
      return new BaseUpdatePredictionService_MembersInjector(jobMembersInjector, premiumVersionInfoProvider, predictionServiceHelperProvider, currentPlaceObservableProvider, storeManagerProvider);
  }
}

/*
 * Fills the prefix field of BaseIntentNames from a string provider; the factory calls it right
 * after construction.
 */
package cat.joanpujol.eltemps.android.base.intent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseIntentNames_MembersInjector
    implements MembersInjector<BaseIntentNames> {
  private final Provider<String> stringProvider;

  public BaseIntentNames_MembersInjector(Provider<String> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public void injectMembers(BaseIntentNames instance) {
    // A null target is rejected with NullPointerException rather than silently skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so each instance receives whatever it returns at
    // that moment.
    instance.intentPrefix = stringProvider.get();
  }

  public static MembersInjector<BaseIntentNames> create(Provider<String> stringProvider) {
    return new BaseIntentNames_MembersInjector(stringProvider);
  }
}

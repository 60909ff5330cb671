/*
 * Fills the four injected fields of DefaultMessagesService, each from its own provider, when the
 * factory builds an instance. It takes no supertype injector, so only these fields are set.
 */
package cat.joanpujol.eltemps.android.base.services;

import cat.joanpujol.eltemps.android.base.billing.PremiumVersionInfo;
import cat.joanpujol.eltemps.android.base.services.observables.MessagesObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultMessagesService_MembersInjector
    implements MembersInjector<DefaultMessagesService> {
  private final Provider<Integer> applicationUsesProvider;
  private final Provider<String> languageProvider;
  private final Provider<PremiumVersionInfo> premiumInfoProvider;
  private final Provider<MessagesObservable> messagesObservableProvider;

  public DefaultMessagesService_MembersInjector(
      Provider<Integer> applicationUsesProvider,
      Provider<String> languageProvider,
      Provider<PremiumVersionInfo> premiumInfoProvider,
      Provider<MessagesObservable> messagesObservableProvider) {
    this.applicationUsesProvider = applicationUsesProvider;
    this.languageProvider = languageProvider;
    this.premiumInfoProvider = premiumInfoProvider;
    this.messagesObservableProvider = messagesObservableProvider;
  }

  @Override
  public void injectMembers(DefaultMessagesService instance) {
    // A null target fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection, in declaration order. The factory runs this
    // before returning the instance, so all four fields are set before getMessages can be called.
    instance.applicationUses = applicationUsesProvider.get();
    instance.language = languageProvider.get();
    instance.premiumInfo = premiumInfoProvider.get();
    instance.messagesObservable = messagesObservableProvider.get();
  }

  /**
   * Static entry point that builds the injector from the four providers, taken in the same order
   * as the constructor.
   */
  public static MembersInjector<DefaultMessagesService> create(
      Provider<Integer> applicationUsesProvider,
      Provider<String> languageProvider,
      Provider<PremiumVersionInfo> premiumInfoProvider,
      Provider<MessagesObservable> messagesObservableProvider) {
    return new DefaultMessagesService_MembersInjector(
        applicationUsesProvider, languageProvider, premiumInfoProvider, messagesObservableProvider);
  }
}

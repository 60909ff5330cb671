/*
 * Dagger factory that exposes a MessagesService by taking a DefaultMessagesService from its
 * provider and passing it through the module, which returns it unchanged. Each get() calls the
 * provider again, so whether the service is shared depends on that provider.
 */
package cat.joanpujol.eltemps.android.base;

import cat.joanpujol.eltemps.android.base.services.DefaultMessagesService;
import cat.joanpujol.eltemps.android.base.services.MessagesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseApplicationModule_MessagesServiceFactory implements Factory<MessagesService> {
  private final BaseApplicationModule module;

  private final Provider<DefaultMessagesService> messagesServiceProvider;

  public BaseApplicationModule_MessagesServiceFactory(BaseApplicationModule module,
      Provider<DefaultMessagesService> messagesServiceProvider) {
    this.module = module;
    this.messagesServiceProvider = messagesServiceProvider;
  }

  @Override
  public MessagesService get() {
    // The provider is resolved first; a null result from the module then raises a
    // NullPointerException.
    MessagesService instance = module.provideMessagesService(messagesServiceProvider.get());
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<MessagesService> create(BaseApplicationModule module,
      Provider<DefaultMessagesService> messagesServiceProvider) {
    return new BaseApplicationModule_MessagesServiceFactory(module, messagesServiceProvider);
  }
}

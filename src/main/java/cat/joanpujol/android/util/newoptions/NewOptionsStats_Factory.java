/*
 * Dagger factory for NewOptionsStats: each get() builds a new instance from whatever Context the
 * provider returns at that moment, and the static create method simply wraps the provider.
 */
package cat.joanpujol.android.util.newoptions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewOptionsStats_Factory implements Factory<NewOptionsStats> {
  private final Provider<Context> contextProvider;

  public NewOptionsStats_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NewOptionsStats get() {
    return new NewOptionsStats(contextProvider.get());
  }

  public static Factory<NewOptionsStats> create(Provider<Context> contextProvider) {
    return new NewOptionsStats_Factory(contextProvider);
  }
}

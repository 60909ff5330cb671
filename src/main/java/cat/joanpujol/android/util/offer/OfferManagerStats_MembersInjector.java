/*
 * Sets the context field of an OfferManagerStats from a provider. The factory calls it on every
 * new instance, and the preference methods of that class need the context before they can read or
 * write anything.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferManagerStats_MembersInjector implements MembersInjector<OfferManagerStats> {
  private final Provider<Context> contextProvider;

  public OfferManagerStats_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(OfferManagerStats instance) {
    // Rejects null with a NullPointerException before touching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static MembersInjector<OfferManagerStats> create(Provider<Context> contextProvider) {
    return new OfferManagerStats_MembersInjector(contextProvider);
  }
}

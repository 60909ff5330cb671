/*
 * Fills the context and currentApplicationState fields of an existing ReleaseNotesOffer from two
 * providers, so the offer can be constructed elsewhere and have its dependencies set afterwards
 * through Dagger's MembersInjector contract.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;

import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReleaseNotesOffer_MembersInjector implements MembersInjector<ReleaseNotesOffer> {
  private final Provider<Context> contextProvider;
  private final Provider<CurrentApplicationState> appStateProvider;

  public ReleaseNotesOffer_MembersInjector(
      Provider<Context> contextProvider,
      Provider<CurrentApplicationState> appStateProvider) {
    this.contextProvider = contextProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public void injectMembers(ReleaseNotesOffer instance) {
    // A null target fails at once with a clear message, before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are queried on every call, so two offers share these objects only if the
    // providers return the same instances.
    instance.context = contextProvider.get();
    instance.currentApplicationState = appStateProvider.get();
  }

  public static MembersInjector<ReleaseNotesOffer> create(
      Provider<Context> contextProvider,
      Provider<CurrentApplicationState> appStateProvider) {
    return new ReleaseNotesOffer_MembersInjector(contextProvider, appStateProvider);
  }
}

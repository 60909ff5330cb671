/*
 * Sets the context and CurrentApplicationState fields of a NewUserOffer from two providers.
 * NewUserOffer_Factory invokes it right after construction, and both fields must be set before the
 * offer's methods run.
 */
package cat.joanpujol.android.util.offer;

import android.content.Context;

import cat.joanpujol.eltemps.android.base.state.CurrentApplicationState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewUserOffer_MembersInjector implements MembersInjector<NewUserOffer> {
  private final Provider<Context> contextProvider;

  private final Provider<CurrentApplicationState> currentApplicationStateProvider;

  public NewUserOffer_MembersInjector(
      Provider<Context> contextProvider,
      Provider<CurrentApplicationState> currentApplicationStateProvider) {
    this.contextProvider = contextProvider;
    this.currentApplicationStateProvider = currentApplicationStateProvider;
  }

  @Override
  public void injectMembers(NewUserOffer instance) {
    // Null is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes fresh values from the providers, so whether two offers share a context
    // depends on how those providers are bound.
    instance.context = contextProvider.get();
    instance.currentApplicationState = currentApplicationStateProvider.get();
  }

  public static MembersInjector<NewUserOffer> create(
      Provider<Context> contextProvider,
      Provider<CurrentApplicationState> currentApplicationStateProvider) {
    return new NewUserOffer_MembersInjector(contextProvider, currentApplicationStateProvider);
  }
}

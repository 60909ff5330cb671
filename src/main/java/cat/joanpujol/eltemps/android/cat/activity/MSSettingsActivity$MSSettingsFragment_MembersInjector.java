/*
 * Dagger members injector for MSSettingsFragment. It runs the PreferenceFragment injector first
 * and then sets the fragment's storeManager field from its provider.
 */
package cat.joanpujol.eltemps.android.cat.activity;

import android.preference.PreferenceFragment;

import cat.joanpujol.android.util.StoreManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSSettingsActivity$MSSettingsFragment_MembersInjector implements MembersInjector<MSSettingsActivity.MSSettingsFragment> {
  private final MembersInjector<PreferenceFragment> fragmentInjector;
  private final Provider<StoreManager> storeManagerProvider;

  public MSSettingsActivity$MSSettingsFragment_MembersInjector(MembersInjector<PreferenceFragment> fragmentInjector, Provider<StoreManager> storeManagerProvider) {
    this.fragmentInjector = fragmentInjector;
    this.storeManagerProvider = storeManagerProvider;
  }

  @Override
  public void injectMembers(MSSettingsActivity.MSSettingsFragment instance) {
    // A null instance is rejected with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the fragment's own field.
    fragmentInjector.injectMembers(instance);
    instance.storeManager = storeManagerProvider.get();
  }

  public static MembersInjector<MSSettingsActivity.MSSettingsFragment> create(MembersInjector<PreferenceFragment> fragmentInjector, Provider<StoreManager> storeManagerProvider) {
    return new MSSettingsActivity$MSSettingsFragment_MembersInjector(fragmentInjector, storeManagerProvider);
  }
}

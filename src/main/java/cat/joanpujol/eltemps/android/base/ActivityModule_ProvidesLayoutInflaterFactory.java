/*
 * Dagger factory that supplies a LayoutInflater by asking its ActivityModule on every get(). It
 * keeps no copy, so each call reaches the module's Activity again.
 */
package cat.joanpujol.eltemps.android.base;

import android.view.LayoutInflater;

import dagger.internal.Factory;

public final class ActivityModule_ProvidesLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ActivityModule module;

  public ActivityModule_ProvidesLayoutInflaterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public LayoutInflater get() {
    LayoutInflater instance = module.getLayoutInflater();
    // A null inflater becomes a NullPointerException here instead of being handed to the injection
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<LayoutInflater> create(ActivityModule module) {
    return new ActivityModule_ProvidesLayoutInflaterFactory(module);
  }
}

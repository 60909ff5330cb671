package cat.joanpujol.eltemps.android.base;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Factory for the activity as Context. It holds no cache, so every get() asks the module again.
 */
public final class ActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvidesContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context instance = module.getContext();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<Context> create(ActivityModule module) {
    return new ActivityModule_ProvidesContextFactory(module);
  }
}

/*
 * Dagger factory that obtains a Realm from the module's provideRealm each time get() runs, with no
 * caching in this class. It turns a null result into a NullPointerException so the factory never
 * hands out null.
 */
package cat.joanpujol.eltemps;

import dagger.internal.Factory;

import io.realm.Realm;

/**
 * Exposes an injectable {@link Realm}
 *
 */
public final class ElTempsBaseApplicationModule_ProvidesRealmFactory implements Factory<Realm> {
  private final ElTempsBaseApplicationModule module;

  public ElTempsBaseApplicationModule_ProvidesRealmFactory(
      ElTempsBaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    Realm realm = module.provideRealm();
    if (realm == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return realm;
  }

  public static Factory<Realm> create(ElTempsBaseApplicationModule module) {
    return new ElTempsBaseApplicationModule_ProvidesRealmFactory(module);
  }
}

/*
 * Dagger factory that exposes the premium offer Activity as an injectable raw Class. get() reads
 * it from the module's getPremiumActivityClass on every call and rejects null with a
 * NullPointerException.
 */
package cat.joanpujol.eltemps;

import dagger.internal.Factory;

public final class ElTempsBaseApplicationModule_ProvidesPremiumOfferActivityFactory implements Factory<Class> {
  private final ElTempsBaseApplicationModule module;

  public ElTempsBaseApplicationModule_ProvidesPremiumOfferActivityFactory(
      ElTempsBaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public Class get() {
    Class premiumActivityClass = module.getPremiumActivityClass();
    if (premiumActivityClass == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return premiumActivityClass;
  }

  /**
   * Static entry point for the component; it only wraps the module.
   */
  public static Factory<Class> create(ElTempsBaseApplicationModule module) {
    return new ElTempsBaseApplicationModule_ProvidesPremiumOfferActivityFactory(module);
  }
}

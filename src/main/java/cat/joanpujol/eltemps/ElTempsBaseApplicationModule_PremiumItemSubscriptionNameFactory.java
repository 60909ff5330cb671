/*
 * Factory that supplies the premium subscription item name from
 * ElTempsBaseApplicationModule.getPremiumItemSubscriptionName on each get call.
 */
package cat.joanpujol.eltemps;

import dagger.internal.Factory;

public final class ElTempsBaseApplicationModule_PremiumItemSubscriptionNameFactory
    implements Factory<String> {
  private final ElTempsBaseApplicationModule module;

  public ElTempsBaseApplicationModule_PremiumItemSubscriptionNameFactory(
      ElTempsBaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {  
    String provided = module.getPremiumItemSubscriptionName();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(ElTempsBaseApplicationModule module) {    
    // Static creator that wraps the module; the factory holds only the module reference and
    // computes nothing until get.
    return new ElTempsBaseApplicationModule_PremiumItemSubscriptionNameFactory(module);
  }
}

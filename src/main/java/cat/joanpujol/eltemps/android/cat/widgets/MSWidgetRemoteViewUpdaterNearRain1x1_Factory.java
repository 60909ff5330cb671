/*
 * Dagger factory that builds MSWidgetRemoteViewUpdaterNearRain1x1 with its no-argument constructor
 * and then runs the supplied members injector on it. Each get() call returns a new instance.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSWidgetRemoteViewUpdaterNearRain1x1_Factory 
  implements Factory<MSWidgetRemoteViewUpdaterNearRain1x1> {
  private final MembersInjector<MSWidgetRemoteViewUpdaterNearRain1x1> membersInjector;
  
  public MSWidgetRemoteViewUpdaterNearRain1x1_Factory(
      MembersInjector<MSWidgetRemoteViewUpdaterNearRain1x1> membersInjector) {  
    this.membersInjector = membersInjector;
  }
  
  @Override
  public MSWidgetRemoteViewUpdaterNearRain1x1 get() {
    MSWidgetRemoteViewUpdaterNearRain1x1 instance = new MSWidgetRemoteViewUpdaterNearRain1x1();
    // Injection happens before the instance is returned, so getContext and the other injected
    // members are ready for updateData.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static helper that only wraps the constructor around the given injector.
   */
  public static Factory<MSWidgetRemoteViewUpdaterNearRain1x1> create(
      MembersInjector<MSWidgetRemoteViewUpdaterNearRain1x1> membersInjector) {
    return new MSWidgetRemoteViewUpdaterNearRain1x1_Factory(membersInjector);
  }
}

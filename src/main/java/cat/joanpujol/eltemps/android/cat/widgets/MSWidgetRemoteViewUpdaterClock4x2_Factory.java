/*
 * Dagger factory that builds MSWidgetRemoteViewUpdaterClock4x2 with its no-argument constructor
 * and then runs the supplied members injector on it. Each get() call returns a new instance.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSWidgetRemoteViewUpdaterClock4x2_Factory 
  implements Factory<MSWidgetRemoteViewUpdaterClock4x2> {
  private final MembersInjector<MSWidgetRemoteViewUpdaterClock4x2> membersInjector;
  
  public MSWidgetRemoteViewUpdaterClock4x2_Factory(
      MembersInjector<MSWidgetRemoteViewUpdaterClock4x2> membersInjector) {  
    this.membersInjector = membersInjector;
  }
  
  @Override
  public MSWidgetRemoteViewUpdaterClock4x2 get() {
    MSWidgetRemoteViewUpdaterClock4x2 instance = new MSWidgetRemoteViewUpdaterClock4x2();
    // Injection happens before the instance is handed out, so its dependencies are set when get()
    // returns.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static helper that only wraps the constructor around the given injector.
   */
  public static Factory<MSWidgetRemoteViewUpdaterClock4x2> create(
      MembersInjector<MSWidgetRemoteViewUpdaterClock4x2> membersInjector) {
    return new MSWidgetRemoteViewUpdaterClock4x2_Factory(membersInjector);
  }
}

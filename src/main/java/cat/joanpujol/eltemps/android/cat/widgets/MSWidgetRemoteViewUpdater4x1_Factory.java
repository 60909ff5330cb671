/*
 * Dagger factory that builds MSWidgetRemoteViewUpdater4x1 with its no-argument constructor and
 * then runs the supplied members injector on it. Each get() call returns a new, injected instance.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSWidgetRemoteViewUpdater4x1_Factory 
  implements Factory<MSWidgetRemoteViewUpdater4x1> {
  private final MembersInjector<MSWidgetRemoteViewUpdater4x1> membersInjector;
  
  public MSWidgetRemoteViewUpdater4x1_Factory(
      MembersInjector<MSWidgetRemoteViewUpdater4x1> membersInjector) {  
    this.membersInjector = membersInjector;
  }
  
  @Override
  public MSWidgetRemoteViewUpdater4x1 get() {
    MSWidgetRemoteViewUpdater4x1 instance = new MSWidgetRemoteViewUpdater4x1();
    // Injection runs before the instance is returned, so callers never receive an uninjected
    // updater.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static helper that only wraps the constructor around the given injector.
   */
  public static Factory<MSWidgetRemoteViewUpdater4x1> create(
      MembersInjector<MSWidgetRemoteViewUpdater4x1> membersInjector) {
    return new MSWidgetRemoteViewUpdater4x1_Factory(membersInjector);
  }
}

/*
 * Supplies 2x1 widget updaters. Each get call creates a new instance and runs the members injector
 * on it before returning it, so updaters are not shared between calls.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MSWidgetRemoteViewUpdater2x1_Factory
    implements Factory<MSWidgetRemoteViewUpdater2x1> {
  private final MembersInjector<MSWidgetRemoteViewUpdater2x1> membersInjector;

  public MSWidgetRemoteViewUpdater2x1_Factory(
      MembersInjector<MSWidgetRemoteViewUpdater2x1> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MSWidgetRemoteViewUpdater2x1 get() {
    MSWidgetRemoteViewUpdater2x1 instance = new MSWidgetRemoteViewUpdater2x1();
    // Injection runs before the instance is returned, so callers receive an updater with its
    // fields already set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MSWidgetRemoteViewUpdater2x1> create(
      MembersInjector<MSWidgetRemoteViewUpdater2x1> membersInjector) {
    return new MSWidgetRemoteViewUpdater2x1_Factory(membersInjector);
  }
}

/*
 * Dagger members injector for the shared updater base. It runs the injector for
 * BaseWidgetRemoteViewUpdater first, then fills context, themeManager and location from their
 * providers. The providers are asked again on every injectMembers call, so each instance receives
 * whatever they supply at that moment.
 */
package cat.joanpujol.eltemps.android.cat.widgets;

import android.content.Context;
import android.location.Location;

import cat.joanpujol.android.widget.BaseWidgetRemoteViewUpdater;
import cat.joanpujol.android.widget.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSWidgetRemoteViewUpdaterBase_MembersInjector 
  implements MembersInjector<MSWidgetRemoteViewUpdaterBase> {
  private final MembersInjector<BaseWidgetRemoteViewUpdater> baseInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<Location> locationProvider;
  
  public MSWidgetRemoteViewUpdaterBase_MembersInjector(
      MembersInjector<BaseWidgetRemoteViewUpdater> baseInjector,
      Provider<Context> contextProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<Location> locationProvider) {  
    this.baseInjector = baseInjector;
    this.contextProvider = contextProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public void injectMembers(MSWidgetRemoteViewUpdaterBase instance) {
    // A null target is rejected before any injector or provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own three fields.
    baseInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    instance.themeManager = themeManagerProvider.get();
    instance.location = locationProvider.get();
  }

  /**
   * Static helper that only wraps the constructor, taking the same four arguments.
   */
  public static MembersInjector<MSWidgetRemoteViewUpdaterBase> create(
      MembersInjector<BaseWidgetRemoteViewUpdater> baseInjector,
      Provider<Context> contextProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<Location> locationProvider) {
    return new MSWidgetRemoteViewUpdaterBase_MembersInjector(baseInjector,
      contextProvider, themeManagerProvider, locationProvider);
  }
}

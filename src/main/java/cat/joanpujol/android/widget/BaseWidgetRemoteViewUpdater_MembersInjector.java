/*
 * Injects the context and theme manager of a BaseWidgetRemoteViewUpdater from two providers,
 * calling each provider's get once per injectMembers call. create is a static factory wrapping the
 * same constructor.
 */
package cat.joanpujol.android.widget;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWidgetRemoteViewUpdater_MembersInjector implements MembersInjector<BaseWidgetRemoteViewUpdater> {
  private final Provider<Context> contextProvider;
  private final Provider<ThemeManager> themeManagerProvider;

  public BaseWidgetRemoteViewUpdater_MembersInjector(Provider<Context> contextProvider,
      Provider<ThemeManager> themeManagerProvider) {  
    this.contextProvider = contextProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public void injectMembers(BaseWidgetRemoteViewUpdater instance) {
    // Rejects a null target with NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.themeManager = themeManagerProvider.get();
  }

  public static MembersInjector<BaseWidgetRemoteViewUpdater> create(Provider<Context> contextProvider,
      Provider<ThemeManager> themeManagerProvider) {    
    return new BaseWidgetRemoteViewUpdater_MembersInjector(contextProvider, themeManagerProvider);
  }
}

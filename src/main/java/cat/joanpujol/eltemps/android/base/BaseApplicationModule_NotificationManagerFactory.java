/*
 * Dagger factory that looks up the NotificationManager system service through the module on every
 * get().
 */
package cat.joanpujol.eltemps.android.base;

import android.app.NotificationManager;

import dagger.internal.Factory;

public final class BaseApplicationModule_NotificationManagerFactory implements Factory<NotificationManager> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_NotificationManagerFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    NotificationManager instance = module.getNotificationManager();
    // getSystemService can return null; here that ends in a NullPointerException rather than a
    // null injection.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Factory<NotificationManager> create(BaseApplicationModule module) {
    return new BaseApplicationModule_NotificationManagerFactory(module);
  }
}

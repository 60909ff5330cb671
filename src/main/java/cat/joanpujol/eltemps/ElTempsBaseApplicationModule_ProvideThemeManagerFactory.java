/*
 * Factory that passes download and unzip task providers to
 * ElTempsBaseApplicationModule.provideThemeManager and returns the resulting manager. The
 * providers are handed over unresolved, so tasks are only created when the manager calls them.
 * Because the module keeps its manager in a field, every get returns the same instance.
 */
package cat.joanpujol.eltemps;

import cat.joanpujol.android.util.DownloadTask;
import cat.joanpujol.android.util.UnzipTask;
import cat.joanpujol.android.widget.ThemeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElTempsBaseApplicationModule_ProvideThemeManagerFactory implements Factory<ThemeManager> {
  private final ElTempsBaseApplicationModule module;
  /**
   * Stored unresolved; the module receives the provider itself, not a task.
   */
  private final Provider<DownloadTask> downloadTaskProvider;
  private final Provider<UnzipTask> unzipTaskProvider;

  public ElTempsBaseApplicationModule_ProvideThemeManagerFactory(
      ElTempsBaseApplicationModule module,
      Provider<DownloadTask> downloadTaskProvider,
      Provider<UnzipTask> unzipTaskProvider) {
    this.module = module;
    this.downloadTaskProvider = downloadTaskProvider;
    this.unzipTaskProvider = unzipTaskProvider;
  }

  @Override
  public ThemeManager get() {  
    // Only the first call's providers reach the manager; later calls pass these same providers,
    // which the module ignores.
    ThemeManager provided = module.provideThemeManager(downloadTaskProvider, unzipTaskProvider);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ThemeManager> create(
      ElTempsBaseApplicationModule module,
      Provider<DownloadTask> downloadTaskProvider,
      Provider<UnzipTask> unzipTaskProvider) {    
    return new ElTempsBaseApplicationModule_ProvideThemeManagerFactory(
        module, downloadTaskProvider, unzipTaskProvider);
  }
}

/*
 * Fills a DownloadTask's injected fields: first everything JAsyncTask declares, through the
 * superclass injector, then the OkHttp client from its provider.
 */
package cat.joanpujol.android.util;

import cat.joanpujol.android.util.task.JAsyncTask;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadTask_MembersInjector implements MembersInjector<DownloadTask> {
  private final MembersInjector<JAsyncTask<Void>> superMembersInjector;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public DownloadTask_MembersInjector(
      MembersInjector<JAsyncTask<Void>> superMembersInjector,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.superMembersInjector = superMembersInjector;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public void injectMembers(DownloadTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields go first, so base-class state is in place before the subclass field is
    // set.
    superMembersInjector.injectMembers(instance);
    // Writes directly to the package-private field, which requires this injector to sit in the
    // same package; each call asks the provider for a client.
    instance.client = okHttpClientProvider.get();
  }

  public static MembersInjector<DownloadTask> create(
      MembersInjector<JAsyncTask<Void>> superMembersInjector,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new DownloadTask_MembersInjector(superMembersInjector, okHttpClientProvider);
  }
}

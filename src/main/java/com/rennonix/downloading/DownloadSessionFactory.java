/*
 * Each get() call builds a new RealUserVideosDownloadService from six dependencies. Five of them
 * come from calling get() on their providers during that call, in argument order. The remote file
 * size fetcher is taken from a field of a held DelegatingProvider instead.
 */
package com.rennonix.downloading;

import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.commonnet.NetworkMonitor;
import com.rennonix.commonnet.RemoteFileSizeFetcher;
import com.rennonix.i18n.StringResources;
import com.rennonix.videos.metadata.data.VideoMetadataRepository;
import javax.inject.Provider;
import media.storage.SessionStorage;

public final class DownloadSessionFactory implements Provider {
  public final Provider metadataProvider;
  public final Provider localeProvider;
  public final Provider contactsProvider;
  public final Provider networkProvider;
  public final DelegatingProvider authSession;
  public final Provider clientProvider;

  /**
   * Four arguments are DelegatingProvider, but only authSession keeps that type in its field,
   * because get() reads its value field directly.
   */
  public DownloadSessionFactory(Provider metadataProvider, DelegatingProvider localeProvider,
      DelegatingProvider contactsProvider, DelegatingProvider networkProvider,
      DelegatingProvider authSession, Provider clientProvider) {
    this.metadataProvider = metadataProvider;
    this.localeProvider = localeProvider;
    this.contactsProvider = contactsProvider;
    this.networkProvider = networkProvider;
    this.authSession = authSession;
    this.clientProvider = clientProvider;
  }

  @Override
  public final Object get() {
    // Metadata, strings and the downloader are fetched first. The network monitor and storage are
    // then fetched while the constructor arguments are evaluated. A wrong type from any provider
    // throws ClassCastException before construction.
    VideoMetadataRepository metadata = (VideoMetadataRepository) this.metadataProvider.get();
    StringResources strings = (StringResources) this.localeProvider.get();
    FileDownloader downloader = (FileDownloader) this.contactsProvider.get();
    // the fetcher is read straight from the held instance, not through get()
    return new RealUserVideosDownloadService(metadata, strings, downloader,
        (NetworkMonitor) this.networkProvider.get(),
        (RemoteFileSizeFetcher) this.authSession.value, (SessionStorage) this.clientProvider.get());
  }
}

/*
 * Supplies RealOfflineManager instances to injection. get resolves a set, a media repository, an
 * offline video list source and a network monitor from its four providers and passes them to the
 * constructor. Nothing is cached, so each get builds a new manager.
 */
package com.rennonix.offline.manager;

import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.commonnet.NetworkMonitor;
import com.rennonix.player.ServiceProvider;
import com.rennonix.videos.media.data.VideosMediaRepository;
import com.rennonix.videos.metadata.data.OfflineVideosListProvider;

import java.util.Set;

/** Builds a {@link RealOfflineManager} from the dependencies its providers supply. */
public final class OfflineManagerProvider implements javax.inject.Provider {

  public final javax.inject.Provider setProvider;
  public final javax.inject.Provider mediaProvider;
  /**
   * Typed as ServiceProvider rather than javax.inject.Provider; its get result is cast to
   * OfflineVideosListProvider.
   */
  public final ServiceProvider metadataProvider;
  public final javax.inject.Provider commonNetProvider;

  public OfflineManagerProvider(
      javax.inject.Provider setProvider,
      javax.inject.Provider mediaProvider,
      ServiceProvider metadataProvider,
      DelegatingProvider commonNetProvider) {
    this.setProvider = setProvider;
    this.mediaProvider = mediaProvider;
    this.metadataProvider = metadataProvider;
    this.commonNetProvider = commonNetProvider;
  }

  @Override
  public final Object get() {
    // The set is raw, so its element type is not checked here. A provider returning anything other
    // than a Set throws ClassCastException on this cast.
    Set set = (Set) this.setProvider.get();
    VideosMediaRepository macRepo = (VideosMediaRepository) this.mediaProvider.get();
    OfflineVideosListProvider macHeader = (OfflineVideosListProvider) this.metadataProvider.get();
    NetworkMonitor net = (NetworkMonitor) this.commonNetProvider.get();
    RealOfflineManager val = new RealOfflineManager(set, macRepo, macHeader, net);
    return val;
  }
}

/*
 * Builds PlayerViewModel instances one video at a time. create takes the per-video inputs from the
 * caller and the shared services from a PlayerDependencies bundle, then hands all fifteen values
 * to the view model constructor. The factory holds no state beyond that bundle.
 */
package com.rennonix.player;

import com.rennonix.analytics.AnalyticsLogger;
import com.rennonix.analytics.VideoSource;
import com.rennonix.i18n.StringResources;
import com.rennonix.location.LocationProvider;
import com.rennonix.preferences.ViewerPreferences;
import com.rennonix.rateprompt.data.RatePromptManager;
import com.rennonix.usermanagement.UserAccount;
import com.rennonix.videos.media.data.VideosMediaRepository;
import com.rennonix.videos.metadata.data.VideoMetadataRepository;

public final class PlayerFactory implements PlayerItemFactory {

  public final PlayerDependencies dependencies;

  public PlayerFactory(PlayerDependencies dependencies) {
    this.dependencies = dependencies;
  }

  /**
   * Reads all eleven providers on each call. initialVideoPositionInSecs is a boxed Integer, so null is
   * accepted and passed on unchecked.
   */
  @Override
  public final PlayerViewModel create(
      PlayerViewState initialState,
      String videoId,
      VideoSource source,
      Integer initialVideoPositionInSecs) {
    // Each get result is cast to the type the view model needs. A provider wired to the wrong
    // object fails here with ClassCastException, before any view model exists.
    ExoPlayerFactory playback = (ExoPlayerFactory) dependencies.playbackProvider.get();
    PlaybackSourceFactory offline = (PlaybackSourceFactory) dependencies.offlineProvider.get();
    RatePromptManager rate = (RatePromptManager) dependencies.rateProvider.get();
    VideoMetadataRepository metadata = (VideoMetadataRepository) dependencies.metadataProvider.get();
    AnalyticsLogger analytics = (AnalyticsLogger) dependencies.analyticsProvider.get();
    UserAccount user = (UserAccount) dependencies.userProvider.get();
    PlayerMediaLoader playerState = (PlayerMediaLoader) dependencies.playerStateProvider.get();
    VideosMediaRepository media = (VideosMediaRepository) dependencies.mediaProvider.get();
    ViewerPreferences preferences = (ViewerPreferences) dependencies.preferencesProvider.get();
    StringResources locale = (StringResources) dependencies.localeProvider.get();
    LocationProvider location = (LocationProvider) dependencies.locationProvider.get();
    // initialState, videoId, source and the start position come first. The eleven services follow
    // in the same order they were resolved above, so reordering either list means reordering both
    // against the constructor.
    return new PlayerViewModel(
        initialState,
        videoId,
        source,
        initialVideoPositionInSecs,
        playback,
        offline,
        rate,
        metadata,
        analytics,
        user,
        playerState,
        media,
        preferences,
        locale,
        location);
  }
}

/*
 * Builds a RealRatePromptManager or a RealNoAuthReactionsRepository on each get() call, chosen by
 * the id fixed at construction, with both constructor arguments pulled fresh from the two wrapped
 * providers, so nothing is cached here.
 */
package com.rennonix.rateprompt.data;

import com.rennonix.i18n.StringResources;
import com.rennonix.preferences.CaptionPreferences;
import com.rennonix.preferences.VideoCountPreferences;
import com.rennonix.reactions.data.NoAuthReactionsWebService;
import com.rennonix.reactions.data.RealNoAuthReactionsRepository;

import javax.inject.Provider;

public final class RatePromptComponentProvider implements Provider {
  /**
   * 0 yields the rate prompt manager; every other value, negative ones included, falls to the
   * reactions repository branch.
   */
  public final int id;

  public final Provider captionPreferencesProvider;

  public final Provider videoCountPreferencesProvider;

  public RatePromptComponentProvider(Provider captionPreferencesProvider,
      Provider videoCountPreferencesProvider, int id) {
    this.id = id;
    this.captionPreferencesProvider = captionPreferencesProvider;
    this.videoCountPreferencesProvider = videoCountPreferencesProvider;
  }

  // The id selects which dependency is built from the two wrapped providers.
  @Override
  public final Object get() {
    switch (id) {
      case 0: {
        CaptionPreferences captionPreferences = (CaptionPreferences) captionPreferencesProvider.get();
        VideoCountPreferences videoCountPreferences =
            (VideoCountPreferences) videoCountPreferencesProvider.get();
        return new RealRatePromptManager(captionPreferences, videoCountPreferences);
      }
      default: {
        // Here the first provider must supply a NoAuthReactionsWebService and the second a
        // StringResources, whatever the field names say; any other type makes the cast throw
        // ClassCastException.
        NoAuthReactionsWebService webService =
            (NoAuthReactionsWebService) captionPreferencesProvider.get();
        StringResources stringResources = (StringResources) videoCountPreferencesProvider.get();
        return new RealNoAuthReactionsRepository(webService, stringResources);
      }
    }
  }
}

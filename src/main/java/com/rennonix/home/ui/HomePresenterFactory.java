/*
 * Builds a HomeViewModel from the caller's home state and two formatters, eight collaborators
 * drawn from HomeDependencies, and the shared system clock. The eight fields a to h of
 * HomeDependencies are each cast to Provider. The value from get is then cast to the collaborator
 * type the view model expects.
 */
package com.rennonix.home.ui;

import app.time.SystemClock;
import app.config.ShareUrlResolver;
import app.config.UrlResolver;
import app.notifications.NotificationRepository;
import com.rennonix.featureflags.FeatureFlagProvider;
import com.rennonix.i18n.InstantFormatter;
import com.rennonix.i18n.RelativeTimeFormatter;
import com.rennonix.i18n.StringResources;
import com.rennonix.offline.manager.OfflineManager;
import com.rennonix.usermanagement.UserAccount;
import com.rennonix.videos.metadata.data.VideoMetadataRepository;
import javax.inject.Provider;

public final class HomePresenterFactory implements HomeViewModelFactory {
    public final HomeDependencies dependencies;

    public HomePresenterFactory(HomeDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final HomeViewModel create(HomeState homeState, RelativeTimeFormatter relativeTimeFormatter, InstantFormatter groupedVideosHeaderDateTimePresenter) {
        HomeDependencies dependencies = this.dependencies;
        // Both casts can fail. A field that is not a Provider throws ClassCastException before get
        // runs, and a provider of the wrong type throws after it. The field-to-type pairing in
        // these eight lines must therefore match how HomeDependencies is filled.
        VideoMetadataRepository pages = (VideoMetadataRepository) ((Provider) dependencies.a).get();
        NotificationRepository notifications = (NotificationRepository) ((Provider) dependencies.b).get();
        UrlResolver urlResolver = (UrlResolver) ((Provider) dependencies.c).get();
        ShareUrlResolver shareUrlResolver = (ShareUrlResolver) ((Provider) dependencies.d).get();
        UserAccount userAccount = (UserAccount) ((Provider) dependencies.e).get();
        StringResources locale = (StringResources) ((Provider) dependencies.f).get();
        OfflineManager offlineManager = (OfflineManager) ((Provider) dependencies.g).get();
        FeatureFlagProvider featureFlags = (FeatureFlagProvider) ((Provider) dependencies.h).get();
        // The clock is the shared SystemClock.INSTANCE rather than a provided value.
        // relativeTimeFormatter and groupedVideosHeaderDateTimePresenter come from the caller.
        return new HomeViewModel(homeState, pages, notifications, urlResolver, shareUrlResolver, userAccount, locale, offlineManager, featureFlags, relativeTimeFormatter, groupedVideosHeaderDateTimePresenter, SystemClock.INSTANCE);
    }
}

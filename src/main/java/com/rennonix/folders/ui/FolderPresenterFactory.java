/*
 * Builds a FolderViewModel for one folder. The caller supplies the folder state and id, and the
 * other eight collaborators are pulled from the providers held in FolderDependencies. Each create
 * call invokes get on every provider, so whether two view models share a collaborator depends on
 * what each provider returns.
 */
package com.rennonix.folders.ui;

import com.rennonix.analytics.AnalyticsLogger;
import com.rennonix.common.FolderId;
import com.rennonix.downloading.VideosDownloadService;
import com.rennonix.i18n.StringResources;
import com.rennonix.offline.manager.OfflineManager;
import com.rennonix.usermanagement.UserAccount;
import com.rennonix.videos.metadata.data.VideoMetadataRepository;
import app.config.ShareUrlResolver;
import app.config.UrlResolver;

public final class FolderPresenterFactory implements FolderViewModelFactory {
    public final FolderDependencies dependencies;

    public FolderPresenterFactory(FolderDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final FolderViewModel create(FolderState folderState, FolderId folderId) {
        FolderDependencies dependencies = this.dependencies;
        // Provider names do not describe their values: pagesProvider yields the
        // VideoMetadataRepository, settingsProvider the UrlResolver and sessionStoreProvider the
        // ShareUrlResolver.
        VideoMetadataRepository pages = (VideoMetadataRepository) dependencies.pagesProvider.get();
        VideosDownloadService downloadManager = (VideosDownloadService) dependencies.downloadManagerProvider.get();
        OfflineManager offlineManager = (OfflineManager) dependencies.offlineManagerProvider.get();
        StringResources locale = (StringResources) dependencies.localeProvider.get();
        UrlResolver settings = (UrlResolver) dependencies.settingsProvider.get();
        ShareUrlResolver sessionStore = (ShareUrlResolver) dependencies.sessionStoreProvider.get();
        AnalyticsLogger analytics = (AnalyticsLogger) dependencies.analyticsProvider.get();
        UserAccount userManagement = (UserAccount) dependencies.userManagementProvider.get();
        // Arguments follow FolderViewModel's constructor order, with the caller's state and id
        // first.
        return new FolderViewModel(folderState, folderId, pages, downloadManager, offlineManager, locale, settings, sessionStore, analytics, userManagement);
    }
}

/*
 * Builds a MyLibraryViewModel from the caller's library state and date formatter plus eight
 * collaborators drawn from MyLibraryDependencies. It calls get on every provider each time
 * createViewModel runs.
 */
package com.rennonix.mylibrary.ui;

import app.config.ShareUrlResolver;
import app.config.UrlResolver;
import com.rennonix.capabilities.CapabilitiesManager;
import com.rennonix.fileuploading.FileUploader;
import com.rennonix.i18n.LocalizedMediumDateFormatter;
import com.rennonix.i18n.StringResources;
import com.rennonix.usermanagement.UserAccount;
import com.rennonix.videos.metadata.data.VideoMetadataRepository;
import com.rennonix.uploading.HlsUploader;

public final class MyLibraryPresenterFactory implements MyLibraryViewModelFactory {
    public final MyLibraryDependencies dependencies;

    public MyLibraryPresenterFactory(MyLibraryDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final MyLibraryViewModel createViewModel(MyLibraryState myLibraryState, LocalizedMediumDateFormatter localizedMediumDateFormatter) {
        MyLibraryDependencies dependencies = this.dependencies;
        // Field names do not match their values: mediaProvider yields the HlsUploader,
        // uploadProvider the FileUploader, settingsProvider the UrlResolver and dateProvider the
        // ShareUrlResolver. The date formatter comes from the caller, not from dateProvider.
        HlsUploader hlsUploader = (HlsUploader) dependencies.mediaProvider.get();
        FileUploader fileUploader = (FileUploader) dependencies.uploadProvider.get();
        VideoMetadataRepository videoMetadataRepository = (VideoMetadataRepository) dependencies.videoProvider.get();
        UrlResolver urlResolver = (UrlResolver) dependencies.settingsProvider.get();
        ShareUrlResolver shareUrlResolver = (ShareUrlResolver) dependencies.dateProvider.get();
        StringResources stringResources = (StringResources) dependencies.localeProvider.get();
        UserAccount userAccount = (UserAccount) dependencies.userManagementProvider.get();
        CapabilitiesManager capabilitiesManager = (CapabilitiesManager) dependencies.capabilitiesProvider.get();
        // The caller's formatter sits between userAccount and capabilitiesManager, the order
        // MyLibraryViewModel's constructor takes.
        return new MyLibraryViewModel(myLibraryState, hlsUploader, fileUploader, videoMetadataRepository, urlResolver, shareUrlResolver, stringResources, userAccount, localizedMediumDateFormatter, capabilitiesManager);
    }
}

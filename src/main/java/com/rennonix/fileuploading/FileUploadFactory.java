package com.rennonix.fileuploading;

import app.db.dao.FileUploadDao;
import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.i18n.StringResources;
import javax.inject.Provider;

/**
 * Yields a new RealFileUploadSessionRepository on every get. Each provider's value is cast to the type
 * shown, so a wrongly wired provider fails here with a ClassCastException.
 */
public final class FileUploadFactory implements Provider {
    public final Provider uploadProvider;
    public final Provider storageProvider;
    public final Provider localeProvider;

    public FileUploadFactory(Provider uploadProvider, Provider storageProvider, DelegatingProvider localeProvider) {
        this.uploadProvider = uploadProvider;
        this.storageProvider = storageProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public final Object get() {
        UploadStepProcessor uploadStepProcessor = (UploadStepProcessor) this.uploadProvider.get();
        FileUploadDao fileUploadDao = (FileUploadDao) this.storageProvider.get();
        StringResources stringResources = (StringResources) this.localeProvider.get();
        return new RealFileUploadSessionRepository(uploadStepProcessor, fileUploadDao, stringResources);
    }
}

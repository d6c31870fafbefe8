/*
 * Builds a per-user dependency graph: given a UserAccount, it creates a UserComponent whose other
 * inputs all come from the static LoomApplication.applicationServices. The class extends Lambda
 * with arity 1 and implements Function1, so it can be passed wherever a (UserAccount) ->
 * UserComponent is expected. Each call to invoke reads the providers again and builds a new
 * component.
 */
package com.rennonix.android

import com.rennonix.auth.AuthConfig
import com.rennonix.commonnet.OkHttpClientFactory
import com.rennonix.usermanagement.UserAccount
import di.UserComponent
import kotlin.jvm.internal.Lambda

internal class UserProfileComponentFactory(
    private val loomApplication: LoomApplication,
) : Lambda<UserComponent>(1), Function1<UserAccount, UserComponent> {
    // Builds the per-user component from the application-wide dependencies.
    override fun invoke(userProfile: UserAccount): UserComponent {
        // This is read on every call, so applicationServices must be set up before the factory is
        // first invoked.
        val applicationServices = LoomApplication.applicationServices
        // Arguments are positional, so their order must match the UserComponent constructor
        // exactly; the application is passed twice to fill two separate parameters.
        return UserComponent(
            loomApplication,
            loomApplication,
            applicationServices.authDataSourceProvider.get(),
            userProfile,
            applicationServices.analyticsSink(),
            applicationServices.serverConfig,
            applicationServices.appInfo,
            applicationServices.deviceInfo,
            applicationServices.eventTrackerProvider.get(),
            applicationServices.urlResolverProvider.get(),
            applicationServices.shareUrlResolverProvider.get(),
            applicationServices.urlHandler(),
            AuthConfig(
                applicationServices.contextProvider.get(),
                OkHttpClientFactory(
                    applicationServices.appDataDirProvider.get(),
                    applicationServices.serverConfig,
                    applicationServices.appInfo,
                ),
            ),
            applicationServices.userSession(),
            applicationServices.appDataDirProvider.get(),
            applicationServices.stringResources(),
            applicationServices.networkMonitorProvider.get(),
            applicationServices.imageLoader(),
            applicationServices.exoPlayerFactoryProvider.get(),
            applicationServices.playbackSourceFactoryProvider.get(),
            applicationServices.locationProviderProvider.get(),
            applicationServices.fileDownloaderProvider.get(),
            applicationServices.reactionCacheProvider.get(),
            applicationServices.fileSizeFetcherProvider.get(),
            applicationServices.contentUriAccessorProvider.get(),
            applicationServices.storageProvider.get(),
            applicationServices.workManagerProvider.get(),
        )
    }
}

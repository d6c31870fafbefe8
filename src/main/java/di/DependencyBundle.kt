package di

import com.rennonix.auth.internal.DelegatingProvider
import javax.inject.Provider

/**
 * The four inputs of the comment input view model, handed over as providers: contacts, URL
 * resolver, screen recording client, and the device info instance.
 */
class DependencyBundle(
    @JvmField val first: Provider<*>,
    @JvmField val second: Provider<*>,
    @JvmField val third: Provider<*>,
    @JvmField val fourth: DelegatingProvider,
)

package app.di

import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.featureflags.FeatureFlagRepository

/**
 * The application graph's feature flags under the two types its readers ask for: flag checks
 * (AppDependencies.featureFlags) and the stored flag set (DevUiDependencies.featureFlags), both
 * served by one getter of AppComponent.
 */
class AppFeatureFlags(
    provider: FeatureFlagProvider,
    repository: FeatureFlagRepository,
) : FeatureFlagProvider by provider, FeatureFlagRepository by repository

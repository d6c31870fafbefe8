/*
 * Fetches the values of every FeatureFlagKey from a web service and keeps them in a DataStore
 * file, exposed as name-keyed maps. getFeatureFlags serves stored values at once and starts a
 * background refresh when no deadline is set or it has passed. freshFeatureFlags refreshes first
 * and only then streams stored values. A successful refresh replaces the stored proto and moves
 * the deadline; a failure changes neither.
 */
package com.rennonix.featureflags

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.rennonix.featureflags.internal.FeatureFlagsResult
import com.rennonix.featureflags.internal.FeatureFlagsSerializer
import com.rennonix.featureflags.internal.FeatureFlagsWebService
import com.rennonix.useraccount.FeatureFlagMapper
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import media.storage.RootDirectoryProvider
import timber.log.Timber

internal class RealFeatureFlagRepository(
    dataStoreRootProvider: RootDirectoryProvider,
    private val getFeatureFlagsWebService: FeatureFlagsWebService,
    private val anonymousId: String,
    private val userAccountRepository: FeatureFlagMapper?,
) : FeatureFlagRepository {
    /**
     * Runs refreshes launched by getFeatureFlags; SupervisorJob keeps one failed child from
     * cancelling the scope.
     */
    internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val ioScope =
        CoroutineScope(
            Dispatchers.IO + SupervisorJob(),
        )
    private val flagNames = FeatureFlagKey.entries.map { it.flagName }
    /**
     * 300 seconds, so stored flags count as current for five minutes after a successful refresh.
     */
    private val refreshIntervalSeconds = 30L * 10L
    private val clock: () -> LocalDateTime = currentTimeSupplier
    internal val dataStore: DataStore<FeatureFlagsProto> =
        DataStoreFactory.create(
            serializer = FeatureFlagsSerializer,
            scope = this.ioScope,
            produceFile =
                FeatureFlagsFileProvider(
                    dataStoreRootProvider = dataStoreRootProvider,
                ),
        )

    // Point in time after which the stored flags are refreshed again.
    private var lastRefreshTime: LocalDateTime? = null

    override fun getFeatureFlags(): Flow<Map<String, FeatureFlag>> {
        val lastRefresh = lastRefreshTime
        // On the first call lastRefreshTime is null, so a refresh always starts; later calls
        // refresh only once the clock is past the deadline.
        if ((lastRefresh == null) || lastRefresh.isBefore(clock())) {
            scope.launch {
                refreshFeatureFlags()
            }
        }
        // Stored values are emitted right away, even before the launched refresh ends; a
        // successful refresh rewrites the store and the flow emits again.
        return dataStore.data.map { toFeatureFlags(it).toFeatureFlagMap() }
    }

    override fun freshFeatureFlags(): Flow<Map<String, FeatureFlag>> =
        flow {
            val result = refreshFeatureFlags()

            if (result) {
                // DataStore data does not complete, so after a successful refresh this flow keeps
                // emitting on later store updates.
                dataStore.data.collect {
                    val featureFlags = toFeatureFlags(it)
                    emit(featureFlags.toFeatureFlagMap())
                }
            } else {
                // On failure one empty map is emitted and the flow ends, so every flag looks
                // absent.
                emit(mapOf())
            }
        }

    override suspend fun refreshFeatureFlags(): Boolean {
        // organizationId is null when no mapper was given or it yields no workspace id; it is
        // passed to the service either way.
        val organizationId = userAccountRepository?.transform()?.defaultWorkspaceId
        val result = getFeatureFlagsWebService.getFeatureFlags(flagNames, anonymousId, organizationId)

        val proto =
            when (result) {
                is FeatureFlagsResult.Success -> {
                    // Only boolean values are written, so data stored here reaches toFeatureFlags
                    // as BOOLEANVALUE entries.
                    with(FeatureFlagsProto.newBuilder()) {
                        addAllFlags(
                            result.flags.map { flag ->
                                with(FeatureFlagProto.newBuilder()) {
                                    name = flag.name
                                    booleanValue = flag.value

                                    build()
                                }
                            },
                        )
                        build()
                    }
                }

                is FeatureFlagsResult.Failure -> null
            }

        return if (proto == null) {
            false
        } else {
            // The whole proto is replaced, so flags missing from the response drop out of the
            // store.
            dataStore.updateData { proto }
            // Example: a success at 12:00:00 sets the deadline to 12:05:00; getFeatureFlags at
            // 12:04 skips the refresh, and at 12:05:01 it starts one.
            lastRefreshTime = clock().plusSeconds(refreshIntervalSeconds)
            true
        }
    }

    override fun destroy() {
        scope.cancel("Destroying feature flag repository")
        ioScope.cancel("Destroying feature flag repository")
    }

    /**
     * Entries whose value case is not boolean are dropped, including unset values, which reach the
     * else branch.
     */
    internal fun toFeatureFlags(proto: FeatureFlagsProto): List<FeatureFlag> =
        proto.flagsList.mapNotNull { flag ->
            when (flag.valueCase) {
                FeatureFlagProto.ValueCase.BOOLEANVALUE ->
                    FeatureFlag(
                        name = flag.name,
                        value = flag.booleanValue,
                    )

                // Legacy flag types that are no longer supported.
                FeatureFlagProto.ValueCase.INTVALUE,
                FeatureFlagProto.ValueCase.FLOATVALUE,
                FeatureFlagProto.ValueCase.STRINGVALUE,
                -> {
                    Timber.e("Found legacy feature flag. Ignoring")
                    null
                }

                else -> {
                    Timber.e("Invalid value found in proto")
                    null
                }
            }
        }
}

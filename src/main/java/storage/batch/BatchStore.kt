/*
 * Declares a callback-driven batch store: reading a batch, resolving a batch id to a BatchHandle,
 * and applying storage configuration.
 */
package storage.batch

import com.datadog.android.core.internal.d_2
import telemetry.config.StorageConfig

interface BatchStore {

    fun readBatch(
        onEmpty: Function0<Unit>,
        onBatch: Function2<BatchId, BatchReader, Unit>
    )

    fun resolveBatch(
        batchId: BatchId,
        onResolved: Function1<BatchHandle, Unit>
    )

    fun configure(config: StorageConfig, sdkCore: d_2)
}

package telemetry.feature

/**
 * Holds storage limits: maximum item size, items per batch, batch size and the threshold for old
 * batches.
 */
data class StorageConfiguration(
    val maxItemSize: kotlin.Long,
    val maxItemsPerBatch: kotlin.Int,
    val maxBatchSize: kotlin.Long,
    val oldBatchThreshold: kotlin.Long,
) {
    /**
     * The printed name is FeatureStorageConfiguration, so log output will not show
     * StorageConfiguration.
     */
    override fun toString(): kotlin.String =
        "FeatureStorageConfiguration(maxItemSize=$maxItemSize, maxItemsPerBatch=$maxItemsPerBatch, " +
            "maxBatchSize=$maxBatchSize, oldBatchThreshold=$oldBatchThreshold)"
}

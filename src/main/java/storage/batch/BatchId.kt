package storage.batch

/**
 * Identifier for a batch emitted by a [BatchStore].
 */
data class BatchId(
    val id: String
)

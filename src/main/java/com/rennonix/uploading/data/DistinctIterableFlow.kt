/*
 * Filters a flow of record batches so that, for each batch, a collector receives only the records
 * whose segmentFilename did not appear in the batch just before it.
 */
package com.rennonix.uploading.data

import app.db.dao.RecordingSegmentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistinctIterableFlow<T>(
    private val store: Flow<Iterable<T>>,
) : Flow<Iterable<T>> {
    override suspend fun collect(collector: FlowCollector<Iterable<T>>) {
        // Starts empty on each collect call, so the first batch passes through whole.
        var lastKeys: Set<String> = mutableSetOf()
        store.collect(object : FlowCollector<Iterable<T>> {
            override suspend fun emit(value: Iterable<T>) {
                val newKeys = mutableSetOf<String>()
                val newRecords = mutableSetOf<T>()
                value.forEach {
                    // Every element must be a RecordingSegmentEntity, or this cast throws.
                    val key = (it as RecordingSegmentEntity).segmentFilename
                    newKeys.add(key)
                    if (!lastKeys.contains(key)) {
                        newRecords.add(it)
                    }
                }
                // Only the previous batch counts, so a key that is dropped and then returns is
                // emitted again: batches {a,b}, {b}, {a,b} emit {a,b}, {}, {a}.
                lastKeys = newKeys
                collector.emit(newRecords)
            }
        })
    }
}

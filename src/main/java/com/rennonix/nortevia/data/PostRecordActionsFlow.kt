/*
 * Turns a flow of stored post-record action rows into a flow of decoded actions of one class. Each
 * upstream list goes through PostRecordActionCollector, which decodes every row's JSON with the
 * scheduler's Json and emits one filtered list for each upstream list.
 */
package com.rennonix.nortevia.data

import app.nortevia.db.PostRecordActionEntity
import app.recording.postrecord.PostRecordAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostRecordActionsFlow(
    val upstream: Flow<List<PostRecordActionEntity>>,
    val itemType: Class<*>,
    val scheduler: PostRecordActionRunner,
) : Flow<List<PostRecordAction>> {
    /**
     * Collection is cold, so each call to collect starts a new upstream collection with a new
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<List<PostRecordAction>>) {
        upstream
            .collect(
                PostRecordActionCollector(collector, itemType, scheduler)
            )
    }

    class PostRecordActionCollector(
        val collector: FlowCollector<List<PostRecordAction>>,
        val itemType: Class<*>,
        val scheduler: PostRecordActionRunner,
    ) : FlowCollector<List<PostRecordActionEntity>> {
        /**
         * The name check only cuts down decoding, so the isInstance check is still needed. A list
         * with no matches is still emitted as an empty list.
         */
        override suspend fun emit(value: List<PostRecordActionEntity>) {
            value
                // Skip entries whose serialized JSON does not mention the type before decoding
                .filter { it.json.contains(itemType.name) }
                .map { scheduler.json.decodeFromString<PostRecordAction>(it.json) }
                .filter { itemType.isInstance(it) }
                .also { collector.emit(it) }
        }

    }

}

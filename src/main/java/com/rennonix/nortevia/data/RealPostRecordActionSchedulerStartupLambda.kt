package com.rennonix.nortevia.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

internal class RealPostRecordActionSchedulerStartupLambda(
    private val runner: PostRecordActionRunner,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Suspends while the flow emits; the next id waits until executeActions for the previous
        // one returns.
        runner.hlsUploader.onUploadCompleted().collect(ExecuteAllForCollector(runner))
    }

    private class ExecuteAllForCollector(private val runner: PostRecordActionRunner) : FlowCollector<UUID> {
        override suspend fun emit(value: UUID) {
            runner.executeActions(value)
        }
    }
}

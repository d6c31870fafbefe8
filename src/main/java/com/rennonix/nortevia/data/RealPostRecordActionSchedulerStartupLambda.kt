package com.rennonix.nortevia.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

internal class RealPostRecordActionSchedulerStartupLambda(
    private val runner: RealPostRecordActionScheduler,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Suspends while the flow emits; the next id waits until executeAllFor for the previous
        // one returns.
        runner.hlsUploader.observeIds().collect(ExecuteAllForCollector(runner))
    }

    private class ExecuteAllForCollector(private val runner: RealPostRecordActionScheduler) : FlowCollector<UUID> {
        override suspend fun emit(value: UUID) {
            runner.executeAllFor(value)
        }
    }
}

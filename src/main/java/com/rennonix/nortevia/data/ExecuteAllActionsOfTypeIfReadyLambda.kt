/*
 * A coroutine block that gathers the DAO flow for clazz and passes each item to the runner's
 * processAction.
 */
package com.rennonix.nortevia.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.toList
import kotlin.reflect.KClass

internal class ExecuteAllActionsOfTypeIfReadyLambda(
    private val runner: PostRecordActionRunner,
    private val clazz: KClass<Any>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // toList waits for the flow to complete, so nothing is processed before then.
        runner.getDao(clazz.java).toList().flatten().forEach { runner.processAction(it) }
    }
}

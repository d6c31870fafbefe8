/*
 * Reveals the use-case tips in stages by setting visibility flags with pauses between them: first
 * the heading, then three tips half a second apart, then the continue button.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class UseCaseTipsRevealCoroutine(
    private val headingVisible: MutableState<Boolean>,
    private val firstTipVisible: MutableState<Boolean>,
    private val secondTipVisible: MutableState<Boolean>,
    private val thirdTipVisible: MutableState<Boolean>,
    private val continueButtonVisible: MutableState<Boolean>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        headingVisible.value = true
        delay(500)
        firstTipVisible.value = true
        delay(500)
        secondTipVisible.value = true
        delay(500)
        thirdTipVisible.value = true
        // Counted from the start, the continue button appears after 500 + 500 + 500 + 1000 = 2500
        // ms. Cancelling the coroutine during a delay leaves the later flags false.
        delay(1000)
        continueButtonVisible.value = true
    }
}

/*
 * Wraps a state-change function as a LiveData Observer that forwards each value to it, taking
 * equality and hash from that function.
 */
package com.rennonix.camera.ui

import androidx.camera.view.PreviewView
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Class to observe the camera stream state and update the preview state
 */
internal class StreamStateObserver(
    private val onStateChanged: (state: PreviewView.StreamState) -> Unit
) : Observer<PreviewView.StreamState>, FunctionAdapter {
    override fun onChanged(value: PreviewView.StreamState) {
        onStateChanged(value)
    }

    override fun getFunctionDelegate(): Function<*> = onStateChanged

    override fun equals(other: Any?): Boolean {
        // Any object that is both an Observer and a FunctionAdapter is equal when its delegate
        // equals this one's.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}

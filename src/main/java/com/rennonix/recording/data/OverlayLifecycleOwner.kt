/*
 * Supplies a saved-state registry, and through it a lifecycle, to overlay views. Both lateinit
 * fields must be set, registry first, before either property is read, which is what
 * FloatingControlsOverlay.attachLifecycle does.
 */
package com.rennonix.recording.data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

internal class OverlayLifecycleOwner : SavedStateRegistryOwner {
    internal lateinit var lifecycleRegistry: LifecycleRegistry
    internal lateinit var savedStateController: SavedStateRegistryController

    // SavedStateRegistryOwner overrides
    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateController.savedStateRegistry

    // LifecycleOwner implementation
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}

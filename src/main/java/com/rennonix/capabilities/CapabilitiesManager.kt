package com.rennonix.capabilities

import kotlinx.coroutines.flow.Flow

/**
 * Emits whether the current user holds a capability, again whenever that changes.
 */
interface CapabilitiesManager {
    fun observeCapability(capability: Capabilities): Flow<Boolean>
}

/**
 * The capabilities manager as screens receive it from their dependencies.
 */
interface CapabilitiesProvider : CapabilitiesManager

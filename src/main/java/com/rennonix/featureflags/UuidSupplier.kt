package com.rennonix.featureflags

import ih.b_2
import java.util.UUID

class UuidSupplier : b_2<String> {
    /**
     * Each call returns a new random UUID. Nothing is cached.
     */
    override fun get(): String =
        UUID.randomUUID().toString()

    object InstanceHolder {
        val INSTANCE = UuidSupplier()
    }
}

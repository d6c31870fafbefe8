/*
 * Returns a fresh random UUID string on each get, with one shared instance kept in InstanceHolder.
 */
package com.rennonix.featureflags

import javax.inject.Provider
import java.util.UUID

class UuidSupplier : Provider<String> {
    override fun get(): String =
        UUID.randomUUID().toString()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = UuidSupplier()
        }
    }
}

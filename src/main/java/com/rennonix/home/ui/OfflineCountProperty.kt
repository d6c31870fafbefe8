/*
 * Property reference object for HomeState.offlineCount; the boxed Integer in the getter signature
 * matches a nullable Int, so get may return null.
 */
package com.rennonix.home.ui

import kotlin.jvm.internal.PropertyReference1Impl

class OfflineCountProperty : PropertyReference1Impl(
    HomeState::class.java,
    "offlineCount",
    "getOfflineCount()Ljava/lang/Integer;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as HomeState).offlineCount

    companion object {
        val INSTANCE = OfflineCountProperty()
    }
}

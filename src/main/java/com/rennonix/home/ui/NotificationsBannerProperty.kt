/*
 * Property reference object for HomeState.notificationsBannerViewState, with its JVM getter
 * signature given to the base class; get casts its receiver to HomeState and throws
 * ClassCastException for other types.
 */
package com.rennonix.home.ui

import kotlin.jvm.internal.PropertyReference1Impl

class NotificationsBannerProperty : PropertyReference1Impl(
    HomeState::class.java,
    "notificationsBannerViewState",
    "getNotificationsBannerViewState()Lcom/rennonix/home/ui/NotificationsBannerViewState;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as HomeState).notificationsBannerViewState

    companion object {
        val INSTANCE = NotificationsBannerProperty()
    }
}

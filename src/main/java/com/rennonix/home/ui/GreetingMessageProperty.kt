/*
 * Returns a reference to the nullable greetingMessage property of HomeState.
 */
package com.rennonix.home.ui

import kotlin.reflect.KProperty1

internal object GreetingMessageProperty {
    fun greetingMessageRef(): KProperty1<HomeState, String?> = HomeState::greetingMessage
}

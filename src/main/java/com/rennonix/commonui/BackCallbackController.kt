/*
 * Declares an internal contract of two parameterless calls: enable and disable.
 */
package com.rennonix.commonui

internal interface BackCallbackController {
    fun enable()

    fun disable()
}

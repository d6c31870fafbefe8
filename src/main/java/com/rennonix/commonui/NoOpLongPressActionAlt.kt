/*
 * A second do-nothing no-argument callback, with the same behaviour as NoOpLongPressAction.
 */
package com.rennonix.commonui

internal object NoOpLongPressActionAlt : () -> Unit {
    override fun invoke() {}
}

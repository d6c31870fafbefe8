/*
 * A single shared do-nothing callback for any zero-argument action slot.
 */
package com.rennonix.concourse.ui

object NoOpAction : Function0<Unit> {
    override operator fun invoke() = Unit
}

/*
 * Binds a long-press menu opener to one piece of content, as a callback with no arguments.
 */
package com.rennonix.comments.ui.threads

import report.AbusiveContent

class LongPressLambda(private val openLongPressMenu: (AbusiveContent) -> Unit, private val abusiveContent: AbusiveContent) : () -> Unit {
    override fun invoke() {
        openLongPressMenu(abusiveContent)
    }
}

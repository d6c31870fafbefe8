/*
 * Click handler that passes its fixed term to the tap callback when invoked.
 */
package com.rennonix.search.ui

internal class RecentTermClickAction(private val term: String, private val onTapped: (String) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onTapped(term)
    }
}

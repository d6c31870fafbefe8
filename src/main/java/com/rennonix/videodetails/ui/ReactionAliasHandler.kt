/*
 * Wraps addReaction as an alias-only callback that always passes false as the flag.
 */
package com.rennonix.videodetails.ui

class ReactionAliasHandler(private val addReaction: (String, Boolean) -> Unit) : (String) -> Unit {
    override fun invoke(alias: String) {
        this.addReaction(alias, false)
    }
}

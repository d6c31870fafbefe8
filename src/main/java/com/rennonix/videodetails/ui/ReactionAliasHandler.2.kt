/*
 * Adapts a single-alias callback by forwarding the alias with false as the second argument.
 */
package com.rennonix.videodetails.ui

class ReactionAliasHandler(
    private val addReaction: (String, Boolean) -> Unit,
) : (String) -> Unit {
    override fun invoke(alias: String) {
        addReaction(alias, false)
    }
}

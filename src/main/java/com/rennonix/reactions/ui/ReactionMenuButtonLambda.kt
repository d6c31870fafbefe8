/*
 * Composable wrapper that renders OpenReactionMenuButton with the given callback.
 */
package com.rennonix.reactions.ui

import androidx.compose.runtime.Composable

@Composable
internal fun ReactionMenuButtonLambda(openReactionMenu: () -> Unit) = OpenReactionMenuButton(openReactionMenu)

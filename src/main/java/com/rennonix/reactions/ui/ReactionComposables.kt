/*
 * Holds a reusable composable that draws the extended-reactions icon, with a localized content
 * description and the dimGrey tint from the current LocalColors.
 */
package com.rennonix.reactions.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors

object ReactionComposables {
  /**
   * Kept as a value, so every caller shares the same lambda instance.
   */
  val extendedReactionsButton: @Composable (() -> Unit) =
      @Composable {
        Icon(
          painter = painterResource(R.drawable.ic_extended_reactions),
          contentDescription = stringResource(R.string.extended_reactions_button_content_description),
          tint = LocalColors.current.dimGrey,
        )
      }
}

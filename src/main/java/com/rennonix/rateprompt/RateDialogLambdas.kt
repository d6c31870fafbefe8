/*
 * Holds the two button content lambdas as single shared values; each runs in the button's
 * RowScope, so its pieces lay out in a row.
 */
package com.rennonix.rateprompt

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object RateDialogLambdas {
    val rateButtonContent: @Composable RowScope.() -> Unit =
        {
            RateButtonContent.Invoke()
        }
    val closeButtonContent: @Composable RowScope.() -> Unit =
        {
            CloseButtonContent.Invoke()
        }
}

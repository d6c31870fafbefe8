/*
 * Wraps a plain composable footer as lazy-list item content, ignoring the LazyItemScope receiver.
 */
package com.rennonix.videodetails.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private fun feedFooterContent(footer: @Composable () -> Unit): @Composable LazyItemScope.() -> Unit = {
  footer.invoke()
}

package com.rennonix.videoslist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Adapts a composable end view to lazy-list item content; the item scope is not passed on.
 */
class EndViewItem(
  private val endView: (Composer, Int) -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {

  override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
    // Nothing changed and the composer may skip: reuse the previous content
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      endView(composer, 0)
    }
  }
}

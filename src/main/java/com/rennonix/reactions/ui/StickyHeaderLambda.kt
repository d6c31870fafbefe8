/*
 * Sticky header that shows the category key upper-cased with the root locale; the emoji list is
 * ignored.
 */
package com.rennonix.reactions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.rennonix.reactions.data.Emoji

@Composable
internal fun LazyItemScope.StickyHeaderLambda(entry: Map.Entry<String, List<Emoji>>) = SectionHeader(entry.key.uppercase())

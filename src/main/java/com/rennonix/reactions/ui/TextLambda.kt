/*
 * Section header that shows the text as given, without upper-casing.
 */
package com.rennonix.reactions.ui

import androidx.compose.runtime.Composable

@Composable
internal fun TextLambda(text: String) { SectionHeader(text) }

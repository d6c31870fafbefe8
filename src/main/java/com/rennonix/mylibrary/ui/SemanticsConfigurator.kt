package com.rennonix.mylibrary.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/** Semantics applied to the settings button. */
internal val SemanticsConfigurator: SemanticsPropertyReceiver.() -> Unit = { heading() }

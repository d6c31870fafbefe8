package com.rennonix.mylibrary.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.y_2

/** Semantics applied to the settings button. */
internal val SemanticsConfigurator: SemanticsPropertyReceiver.() -> Unit = { y_2.a(this) }

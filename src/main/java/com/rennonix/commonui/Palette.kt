/*
 * Twelve fully opaque colours ordered from lightest to darkest, declared top-level so any file in
 * the module can use them.
 */
package com.rennonix.commonui

import androidx.compose.ui.graphics.Color

val white = Color(0xFFFFFFFF)
val smoke = Color(0xFFF7F7F8)
val ghost = Color(0xFFEBEBEE)
val mist = Color(0xFFDCDCE0)
val lightGray = Color(0xFFD1D1D7)
val silver = Color(0xFFBFBFC5)
val gray = Color(0xFF9797A5)
val slate = Color(0xFF6E6E7C)
val charcoal = Color(0xFF39383D)
val darkSlate = Color(0xFF333333)
val jet = Color(0xFF212121)
val black = Color(0xFF000000)

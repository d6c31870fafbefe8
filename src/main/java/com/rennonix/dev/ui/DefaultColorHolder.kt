/*
 * Exposes one palette color as the default color for this UI package.
 */
package com.rennonix.dev.ui

import com.rennonix.commonui.PaletteColors

val defaultColor = PaletteColors.paletteColor6

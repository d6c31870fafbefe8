/*
 * Holds a fixed set of palette colours as immutable Color constants, some of them private, plus
 * role names that read the public ones.
 */
package com.rennonix.commonui

import androidx.compose.ui.graphics.Color

object PaletteColors {
    private val unusedPaletteColor1 = Color(0xFFCF3916)
    val paletteColor1 = Color(0xFFFF623E)
    val paletteColor2 = Color(0xFFED785E)
    val paletteColor3 = Color(0xFFFECFC9)
    val paletteColor4 = Color(0xFFFFDB23)
    private val unusedPaletteColor2 = Color(0xFFFFC55C)
    val paletteColor5 = Color(0xFFFFE9C0)
    val paletteColor6 = Color(0xFF43C2C3)
    private val unusedPaletteColor3 = Color(0xFF314344)
    val paletteColor7 = Color(0xFF9BBDBC)
    val paletteColor8 = Color(0xFF77C4FF)
    private val unusedPaletteColor4 = Color(0xFF3D5A70)
    val paletteColor9 = Color(0xFFC5DEF0)
    val paletteColor10 = Color(0xFF625DF4)
    val paletteColor11 = Color(0xFF4F49F3)
    val paletteColor12 = Color(0xFFC7C6F9)
    val paletteColor13 = Color(0xFFE9E8FC)
    val paletteColor14 = Color(0xFF827EF6)
    val paletteColor15 = Color(0xFFF8F6F0)

    // Named views of the colours above, as some screens read them.
    val primary: Color get() = paletteColor10
    /**
     * These getters return constants, so each role name always equals the entry it reads:
     * secondary is paletteColor6 and neutral is paletteColor15. Changing an entry above also
     * changes its role.
     */
    val secondary: Color get() = paletteColor6
    val tertiary: Color get() = paletteColor8
    val accent: Color get() = paletteColor1
    val highlight: Color get() = paletteColor4
    val neutral: Color get() = paletteColor15
}

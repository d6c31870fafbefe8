package com.rennonix.commonui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Holds 55 colours, each in its own Compose state, so a write to one slot only recomposes code
 * that read that slot. The constructor parameters are only starting values. In each property
 * initializer below, the name refers to the parameter, not to the property being declared.
 */
class ColorScheme(
    colorSlot1: Color,
    colorSlot2: Color,
    colorSlot3: Color,
    colorSlot4: Color,
    colorSlot5: Color,
    colorSlot6: Color,
    colorSlot7: Color,
    colorSlot8: Color,
    colorSlot9: Color,
    colorSlot10: Color,
    colorSlot11: Color,
    colorSlot12: Color,
    colorSlot13: Color,
    colorSlot14: Color,
    colorSlot15: Color,
    colorSlot16: Color,
    colorSlot17: Color,
    colorSlot18: Color,
    colorSlot19: Color,
    colorSlot20: Color,
    colorSlot21: Color,
    colorSlot22: Color,
    colorSlot23: Color,
    colorSlot24: Color,
    colorSlot25: Color,
    colorSlot26: Color,
    colorSlot27: Color,
    colorSlot28: Color,
    colorSlot29: Color,
    colorSlot30: Color,
    colorSlot31: Color,
    colorSlot32: Color,
    colorSlot33: Color,
    colorSlot34: Color,
    colorSlot35: Color,
    colorSlot36: Color,
    colorSlot37: Color,
    colorSlot38: Color,
    colorSlot39: Color,
    colorSlot40: Color,
    colorSlot41: Color,
    colorSlot42: Color,
    colorSlot43: Color,
    colorSlot44: Color,
    colorSlot45: Color,
    colorSlot46: Color,
    colorSlot47: Color,
    colorSlot48: Color,
    colorSlot49: Color,
    colorSlot50: Color,
    colorSlot51: Color,
    colorSlot52: Color,
    colorSlot53: Color,
    colorSlot54: Color,
    colorSlot55: Color
) {
    @JvmField
    val colorSlot1 = mutableStateOf(colorSlot1, structuralEqualityPolicy())
    @JvmField
    val colorSlot2 = mutableStateOf(colorSlot2, structuralEqualityPolicy())
    @JvmField
    val colorSlot3 = mutableStateOf(colorSlot3, structuralEqualityPolicy())
    @JvmField
    val colorSlot4 = mutableStateOf(colorSlot4, structuralEqualityPolicy())
    @JvmField
    val colorSlot5 = mutableStateOf(colorSlot5, structuralEqualityPolicy())
    @JvmField
    val colorSlot6 = mutableStateOf(colorSlot6, structuralEqualityPolicy())
    @JvmField
    val colorSlot7 = mutableStateOf(colorSlot7, structuralEqualityPolicy())
    @JvmField
    val colorSlot8 = mutableStateOf(colorSlot8, structuralEqualityPolicy())
    @JvmField
    val colorSlot9 = mutableStateOf(colorSlot9, structuralEqualityPolicy())
    @JvmField
    val colorSlot10 = mutableStateOf(colorSlot10, structuralEqualityPolicy())
    @JvmField
    val colorSlot11 = mutableStateOf(colorSlot11, structuralEqualityPolicy())
    @JvmField
    val colorSlot12 = mutableStateOf(colorSlot12, structuralEqualityPolicy())
    @JvmField
    val colorSlot13 = mutableStateOf(colorSlot13, structuralEqualityPolicy())
    @JvmField
    val colorSlot14 = mutableStateOf(colorSlot14, structuralEqualityPolicy())
    @JvmField
    val colorSlot15 = mutableStateOf(colorSlot15, structuralEqualityPolicy())
    @JvmField
    val colorSlot16 = mutableStateOf(colorSlot16, structuralEqualityPolicy())
    @JvmField
    val colorSlot17 = mutableStateOf(colorSlot17, structuralEqualityPolicy())
    @JvmField
    val colorSlot18 = mutableStateOf(colorSlot18, structuralEqualityPolicy())
    @JvmField
    val colorSlot19 = mutableStateOf(colorSlot19, structuralEqualityPolicy())
    @JvmField
    val colorSlot20 = mutableStateOf(colorSlot20, structuralEqualityPolicy())
    @JvmField
    val colorSlot21 = mutableStateOf(colorSlot21, structuralEqualityPolicy())
    @JvmField
    val colorSlot22 = mutableStateOf(colorSlot22, structuralEqualityPolicy())
    @JvmField
    val colorSlot23 = mutableStateOf(colorSlot23, structuralEqualityPolicy())
    @JvmField
    val colorSlot24 = mutableStateOf(colorSlot24, structuralEqualityPolicy())
    @JvmField
    val colorSlot25 = mutableStateOf(colorSlot25, structuralEqualityPolicy())
    @JvmField
    val colorSlot26 = mutableStateOf(colorSlot26, structuralEqualityPolicy())
    @JvmField
    val colorSlot27 = mutableStateOf(colorSlot27, structuralEqualityPolicy())
    @JvmField
    val colorSlot28 = mutableStateOf(colorSlot28, structuralEqualityPolicy())
    @JvmField
    val colorSlot29 = mutableStateOf(colorSlot29, structuralEqualityPolicy())
    @JvmField
    val colorSlot30 = mutableStateOf(colorSlot30, structuralEqualityPolicy())
    @JvmField
    val colorSlot31 = mutableStateOf(colorSlot31, structuralEqualityPolicy())
    @JvmField
    val colorSlot32 = mutableStateOf(colorSlot32, structuralEqualityPolicy())
    @JvmField
    val colorSlot33 = mutableStateOf(colorSlot33, structuralEqualityPolicy())
    @JvmField
    val colorSlot34 = mutableStateOf(colorSlot34, structuralEqualityPolicy())
    @JvmField
    val colorSlot35 = mutableStateOf(colorSlot35, structuralEqualityPolicy())
    @JvmField
    val colorSlot36 = mutableStateOf(colorSlot36, structuralEqualityPolicy())
    @JvmField
    val colorSlot37 = mutableStateOf(colorSlot37, structuralEqualityPolicy())
    @JvmField
    val colorSlot38 = mutableStateOf(colorSlot38, structuralEqualityPolicy())
    @JvmField
    val colorSlot39 = mutableStateOf(colorSlot39, structuralEqualityPolicy())
    @JvmField
    val colorSlot40 = mutableStateOf(colorSlot40, structuralEqualityPolicy())
    @JvmField
    val colorSlot41 = mutableStateOf(colorSlot41, structuralEqualityPolicy())
    @JvmField
    val colorSlot42 = mutableStateOf(colorSlot42, structuralEqualityPolicy())
    @JvmField
    val colorSlot43 = mutableStateOf(colorSlot43, structuralEqualityPolicy())
    @JvmField
    val colorSlot44 = mutableStateOf(colorSlot44, structuralEqualityPolicy())
    @JvmField
    val colorSlot45 = mutableStateOf(colorSlot45, structuralEqualityPolicy())
    @JvmField
    val colorSlot46 = mutableStateOf(colorSlot46, structuralEqualityPolicy())
    @JvmField
    val colorSlot47 = mutableStateOf(colorSlot47, structuralEqualityPolicy())
    @JvmField
    val colorSlot48 = mutableStateOf(colorSlot48, structuralEqualityPolicy())
    @JvmField
    val colorSlot49 = mutableStateOf(colorSlot49, structuralEqualityPolicy())
    @JvmField
    val colorSlot50 = mutableStateOf(colorSlot50, structuralEqualityPolicy())
    @JvmField
    val colorSlot51 = mutableStateOf(colorSlot51, structuralEqualityPolicy())
    @JvmField
    val colorSlot52 = mutableStateOf(colorSlot52, structuralEqualityPolicy())
    @JvmField
    val colorSlot53 = mutableStateOf(colorSlot53, structuralEqualityPolicy())
    @JvmField
    val colorSlot54 = mutableStateOf(colorSlot54, structuralEqualityPolicy())
    @JvmField
    val colorSlot55 = mutableStateOf(colorSlot55, structuralEqualityPolicy())

    /**
     * Reading .value during composition subscribes the caller to slot 13, and a later write to it
     * recomposes that caller. Only some slots have getters like this; the rest are read through
     * their fields.
     */
    fun getColorSlot13(): Color {
        return colorSlot13.value
    }

    fun getColorSlot14(): Color {
        return colorSlot14.value
    }

    fun getColorSlot10(): Color {
        return colorSlot10.value
    }

    fun getColorSlot11(): Color {
        return colorSlot11.value
    }

    fun getColorSlot12(): Color {
        return colorSlot12.value
    }

    fun getColorSlot16(): Color {
        return colorSlot16.value
    }

    fun getColorSlot38(): Color {
        return colorSlot38.value
    }

    fun getColorSlot17(): Color {
        return colorSlot17.value
    }

    fun getColorSlot6(): Color {
        return colorSlot6.value
    }

    fun getColorSlot21(): Color {
        return colorSlot21.value
    }

    fun getColorSlot20(): Color {
        return colorSlot20.value
    }

    fun getColorSlot51(): Color {
        return colorSlot51.value
    }

    fun getColorSlot35(): Color {
        return colorSlot35.value
    }

    fun getColorSlot1(): Color {
        return colorSlot1.value
    }

    fun getColorSlot27(): Color {
        return colorSlot27.value
    }

    fun getColorSlot29(): Color {
        return colorSlot29.value
    }

    fun getColorSlot4(): Color {
        return colorSlot4.value
    }

    fun getColorSlot33(): Color {
        return colorSlot33.value
    }

    fun getColorSlot34(): Color {
        return colorSlot34.value
    }

    companion object {
        /**
         * Returns a new scheme and leaves the given one unchanged. Slots 1 and 29 take the new
         * values, and the other 53 take the values colorScheme holds at the moment of the call.
         * Each slot in the copy gets a fresh state object, so later writes to either scheme never
         * reach the other.
         */
        fun copyWith(colorScheme: ColorScheme, newValueForColorSlot1: Color, newValueForColorSlot29: Color): ColorScheme {
            // Each argument is a named parameter, so the slot order here does not matter, but
            // every one of the 55 must be supplied. Called during composition, the .value reads
            // below subscribe the caller to every slot except 1 and 29.
            return ColorScheme(
                colorSlot1 = newValueForColorSlot1,
                colorSlot2 = colorScheme.colorSlot2.value,
                colorSlot3 = colorScheme.colorSlot3.value,
                colorSlot4 = colorScheme.colorSlot4.value,
                colorSlot5 = colorScheme.colorSlot5.value,
                colorSlot6 = colorScheme.colorSlot6.value,
                colorSlot7 = colorScheme.colorSlot7.value,
                colorSlot8 = colorScheme.colorSlot8.value,
                colorSlot9 = colorScheme.colorSlot9.value,
                colorSlot10 = colorScheme.colorSlot10.value,
                colorSlot11 = colorScheme.colorSlot11.value,
                colorSlot12 = colorScheme.colorSlot12.value,
                colorSlot13 = colorScheme.colorSlot13.value,
                colorSlot14 = colorScheme.colorSlot14.value,
                colorSlot15 = colorScheme.colorSlot15.value,
                colorSlot16 = colorScheme.colorSlot16.value,
                colorSlot17 = colorScheme.colorSlot17.value,
                colorSlot18 = colorScheme.colorSlot18.value,
                colorSlot19 = colorScheme.colorSlot19.value,
                colorSlot20 = colorScheme.colorSlot20.value,
                colorSlot21 = colorScheme.colorSlot21.value,
                colorSlot22 = colorScheme.colorSlot22.value,
                colorSlot23 = colorScheme.colorSlot23.value,
                colorSlot24 = colorScheme.colorSlot24.value,
                colorSlot25 = colorScheme.colorSlot25.value,
                colorSlot26 = colorScheme.colorSlot26.value,
                colorSlot27 = colorScheme.colorSlot27.value,
                colorSlot28 = colorScheme.colorSlot28.value,
                colorSlot29 = newValueForColorSlot29,
                colorSlot30 = colorScheme.colorSlot30.value,
                colorSlot31 = colorScheme.colorSlot31.value,
                colorSlot32 = colorScheme.colorSlot32.value,
                colorSlot33 = colorScheme.colorSlot33.value,
                colorSlot34 = colorScheme.colorSlot34.value,
                colorSlot35 = colorScheme.colorSlot35.value,
                colorSlot36 = colorScheme.colorSlot36.value,
                colorSlot37 = colorScheme.colorSlot37.value,
                colorSlot38 = colorScheme.colorSlot38.value,
                colorSlot39 = colorScheme.colorSlot39.value,
                colorSlot40 = colorScheme.colorSlot40.value,
                colorSlot41 = colorScheme.colorSlot41.value,
                colorSlot42 = colorScheme.colorSlot42.value,
                colorSlot43 = colorScheme.colorSlot43.value,
                colorSlot44 = colorScheme.colorSlot44.value,
                colorSlot45 = colorScheme.colorSlot45.value,
                colorSlot46 = colorScheme.colorSlot46.value,
                colorSlot47 = colorScheme.colorSlot47.value,
                colorSlot48 = colorScheme.colorSlot48.value,
                colorSlot49 = colorScheme.colorSlot49.value,
                colorSlot50 = colorScheme.colorSlot50.value,
                colorSlot51 = colorScheme.colorSlot51.value,
                colorSlot52 = colorScheme.colorSlot52.value,
                colorSlot53 = colorScheme.colorSlot53.value,
                colorSlot54 = colorScheme.colorSlot54.value,
                colorSlot55 = colorScheme.colorSlot55.value
            )
        }
    }
}

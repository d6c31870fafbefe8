/*
 * Holds a theme of 55 colour slots, each kept in its own Compose MutableState so that code reading
 * a slot during composition is recomposed when that slot is written. Slots come in two shapes:
 * some have a colorSlotNState field plus a plain Color property, and others are a
 * MutableState<Color> field under the slot's own name. Many role-named properties and functions
 * map screen concepts onto a slot by reading it on every access, so they follow later writes
 * instead of capturing a value. copyWith builds a separate scheme from current values and replaces
 * slots 1 and 29.
 */
package com.rennonix.commonui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Each argument is only the starting value of its slot's MutableState. After construction, a slot
 * changes when its state's value is written, and copyWith makes a fresh scheme by calling this
 * constructor with values it reads.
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
    val colorSlot1State = mutableStateOf(colorSlot1, structuralEqualityPolicy())
    /**
     * Renamed on the JVM because the default getter would share its name and signature with the
     * getColorSlot1() function below. Kotlin callers still write colorSlot1.
     */
    @get:JvmName("colorSlot1Value")
    val colorSlot1: Color get() = colorSlot1State.value
    /**
     * Inside this initializer, colorSlot2 means the constructor parameter, which takes precedence
     * over the property being declared, so the state starts from the passed Color. The property
     * itself is the MutableState, so readers need .value to get the colour.
     */
    @JvmField
    val colorSlot2 = mutableStateOf(colorSlot2, structuralEqualityPolicy())
    @JvmField
    val colorSlot3 = mutableStateOf(colorSlot3, structuralEqualityPolicy())
    @JvmField
    val colorSlot4State = mutableStateOf(colorSlot4, structuralEqualityPolicy())
    @get:JvmName("colorSlot4Value")
    val colorSlot4: Color get() = colorSlot4State.value
    @JvmField
    val colorSlot5 = mutableStateOf(colorSlot5, structuralEqualityPolicy())
    @JvmField
    val colorSlot6State = mutableStateOf(colorSlot6, structuralEqualityPolicy())
    @get:JvmName("colorSlot6Value")
    val colorSlot6: Color get() = colorSlot6State.value
    @JvmField
    val colorSlot7 = mutableStateOf(colorSlot7, structuralEqualityPolicy())
    @JvmField
    val colorSlot8 = mutableStateOf(colorSlot8, structuralEqualityPolicy())
    @JvmField
    val colorSlot9 = mutableStateOf(colorSlot9, structuralEqualityPolicy())
    /**
     * Slot 10 backs the largest group of role names below (textPrimary, text, onSurface and
     * others) as well as label, primaryText(), textColor(), onSurface() and slot1().
     */
    @JvmField
    val colorSlot10State = mutableStateOf(colorSlot10, structuralEqualityPolicy())
    @get:JvmName("colorSlot10Value")
    val colorSlot10: Color get() = colorSlot10State.value
    @JvmField
    val colorSlot11State = mutableStateOf(colorSlot11, structuralEqualityPolicy())
    @get:JvmName("colorSlot11Value")
    val colorSlot11: Color get() = colorSlot11State.value
    @JvmField
    val colorSlot12State = mutableStateOf(colorSlot12, structuralEqualityPolicy())
    @get:JvmName("colorSlot12Value")
    val colorSlot12: Color get() = colorSlot12State.value
    /**
     * Slot 13 is read by background, surface, dialogBackground and the other background names
     * below, by b(), getBackgroundColor() and getSwipeCardBackground(), and as the container
     * colour in showModalAlert.
     */
    @JvmField
    val colorSlot13State = mutableStateOf(colorSlot13, structuralEqualityPolicy())
    @get:JvmName("colorSlot13Value")
    val colorSlot13: Color get() = colorSlot13State.value
    @JvmField
    val colorSlot14State = mutableStateOf(colorSlot14, structuralEqualityPolicy())
    @get:JvmName("colorSlot14Value")
    val colorSlot14: Color get() = colorSlot14State.value
    /**
     * Slot 15 is handed out as a MutableState by progressTrack and pageIndicatorUnselected, so
     * anyone holding those can write it.
     */
    @JvmField
    val colorSlot15 = mutableStateOf(colorSlot15, structuralEqualityPolicy())
    @JvmField
    val colorSlot16State = mutableStateOf(colorSlot16, structuralEqualityPolicy())
    @get:JvmName("colorSlot16Value")
    val colorSlot16: Color get() = colorSlot16State.value
    @JvmField
    val colorSlot17State = mutableStateOf(colorSlot17, structuralEqualityPolicy())
    @get:JvmName("colorSlot17Value")
    val colorSlot17: Color get() = colorSlot17State.value
    /**
     * Read through .value by timestampBackground and overlay().
     */
    @JvmField
    val colorSlot18 = mutableStateOf(colorSlot18, structuralEqualityPolicy())
    @JvmField
    val colorSlot19 = mutableStateOf(colorSlot19, structuralEqualityPolicy())
    @JvmField
    val colorSlot20State = mutableStateOf(colorSlot20, structuralEqualityPolicy())
    @get:JvmName("colorSlot20Value")
    val colorSlot20: Color get() = colorSlot20State.value
    @JvmField
    val colorSlot21State = mutableStateOf(colorSlot21, structuralEqualityPolicy())
    @get:JvmName("colorSlot21Value")
    val colorSlot21: Color get() = colorSlot21State.value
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
    /**
     * Slot 27 feeds every divider, border and outline name below, and also l(), g() and
     * getBorderColor().
     */
    @JvmField
    val colorSlot27State = mutableStateOf(colorSlot27, structuralEqualityPolicy())
    @get:JvmName("colorSlot27Value")
    val colorSlot27: Color get() = colorSlot27State.value
    @JvmField
    val colorSlot28 = mutableStateOf(colorSlot28, structuralEqualityPolicy())
    /**
     * Slot 29 feeds accent, primary, link and the other accent names, and also h(), q(),
     * progressIndicatorColor() and getGradientStartColor(). copyWith replaces it.
     */
    @JvmField
    val colorSlot29State = mutableStateOf(colorSlot29, structuralEqualityPolicy())
    @get:JvmName("colorSlot29Value")
    val colorSlot29: Color get() = colorSlot29State.value
    @JvmField
    val colorSlot30State = mutableStateOf(colorSlot30, structuralEqualityPolicy())
    @get:JvmName("colorSlot30Value")
    val colorSlot30: Color get() = colorSlot30State.value
    @JvmField
    val colorSlot31State = mutableStateOf(colorSlot31, structuralEqualityPolicy())
    @get:JvmName("colorSlot31Value")
    val colorSlot31: Color get() = colorSlot31State.value
    @JvmField
    val colorSlot32State = mutableStateOf(colorSlot32, structuralEqualityPolicy())
    @get:JvmName("colorSlot32Value")
    val colorSlot32: Color get() = colorSlot32State.value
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
    val colorSlot38State = mutableStateOf(colorSlot38, structuralEqualityPolicy())
    @get:JvmName("colorSlot38Value")
    val colorSlot38: Color get() = colorSlot38State.value
    @JvmField
    val colorSlot39 = mutableStateOf(colorSlot39, structuralEqualityPolicy())
    @JvmField
    val colorSlot40 = mutableStateOf(colorSlot40, structuralEqualityPolicy())
    @JvmField
    val colorSlot41 = mutableStateOf(colorSlot41, structuralEqualityPolicy())
    @JvmField
    val colorSlot42State = mutableStateOf(colorSlot42, structuralEqualityPolicy())
    @get:JvmName("colorSlot42Value")
    val colorSlot42: Color get() = colorSlot42State.value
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
    val colorSlot51State = mutableStateOf(colorSlot51, structuralEqualityPolicy())
    @get:JvmName("colorSlot51Value")
    val colorSlot51: Color get() = colorSlot51State.value
    @JvmField
    val colorSlot52 = mutableStateOf(colorSlot52, structuralEqualityPolicy())
    @JvmField
    val colorSlot53 = mutableStateOf(colorSlot53, structuralEqualityPolicy())
    @JvmField
    val colorSlot54 = mutableStateOf(colorSlot54, structuralEqualityPolicy())
    @JvmField
    val colorSlot55 = mutableStateOf(colorSlot55, structuralEqualityPolicy())

    /**
     * Each getColorSlotN function reads the state's current value on every call, so a call made
     * during composition registers a read, and the caller is recomposed when that slot changes.
     * Slots that have a State field are read through that field.
     */
    fun getColorSlot13(): Color {
        return colorSlot13State.value
    }

    fun getColorSlot14(): Color {
        return colorSlot14State.value
    }

    fun getColorSlot10(): Color {
        return colorSlot10State.value
    }

    fun getColorSlot11(): Color {
        return colorSlot11State.value
    }

    fun getColorSlot12(): Color {
        return colorSlot12State.value
    }

    fun getColorSlot16(): Color {
        return colorSlot16State.value
    }

    fun getColorSlot38(): Color {
        return colorSlot38State.value
    }

    fun getColorSlot17(): Color {
        return colorSlot17State.value
    }

    fun getColorSlot6(): Color {
        return colorSlot6State.value
    }

    fun getColorSlot21(): Color {
        return colorSlot21State.value
    }

    fun getColorSlot20(): Color {
        return colorSlot20State.value
    }

    fun getColorSlot51(): Color {
        return colorSlot51State.value
    }

    /**
     * Slot 35 is a MutableState itself, so .value is needed to return a Color. Slots 33 and 34
     * below take the same form.
     */
    fun getColorSlot35(): Color {
        return colorSlot35.value
    }

    fun getColorSlot1(): Color {
        return colorSlot1State.value
    }

    fun getColorSlot27(): Color {
        return colorSlot27State.value
    }

    fun getColorSlot29(): Color {
        return colorSlot29State.value
    }

    fun getColorSlot4(): Color {
        return colorSlot4State.value
    }

    fun getColorSlot33(): Color {
        return colorSlot33.value
    }

    fun getColorSlot34(): Color {
        return colorSlot34.value
    }

    // Named views of the slots above, as the screens read them.
    val textPrimary: Color get() = colorSlot10
    /**
     * Every name in this group reads slot 10 on each access, so writing colorSlot10State.value
     * changes all of them together.
     */
    val text: Color get() = colorSlot10
    val textColor: Color get() = colorSlot10
    val primaryText: Color get() = colorSlot10
    val contentPrimary: Color get() = colorSlot10
    val titleText: Color get() = colorSlot10
    val foreground: Color get() = colorSlot10
    val onSurface: Color get() = colorSlot10
    val slot10: Color get() = colorSlot10
    /**
     * textSecondary, secondaryText and secondaryLabel read slot 11. label, next to them, reads
     * slot 10.
     */
    val textSecondary: Color get() = colorSlot11
    val secondaryText: Color get() = colorSlot11
    val secondaryLabel: Color get() = colorSlot11
    val label: Color get() = colorSlot10
    val textTertiary: Color get() = colorSlot12
    val tertiaryLabel: Color get() = colorSlot12
    val placeholder: Color get() = colorSlot12
    /**
     * The whole background group reads slot 13, including mistDensityColorSlot13.
     */
    val background: Color get() = colorSlot13
    val backgroundDefault: Color get() = colorSlot13
    val backgroundMain: Color get() = colorSlot13
    val backgroundPrimary: Color get() = colorSlot13
    val surface: Color get() = colorSlot13
    val cardBackground: Color get() = colorSlot13
    val dialogBackground: Color get() = colorSlot13
    val contentBackground: Color get() = colorSlot13
    val settingRowBackground: Color get() = colorSlot13
    val base: Color get() = colorSlot13
    val mistDensityColorSlot13: Color get() = colorSlot13
    /**
     * Selected, bar, button and highlight backgrounds share slot 14, as does
     * getPauseResumeButtonBackground().
     */
    val backgroundSelected: Color get() = colorSlot14
    val commentBarBackground: Color get() = colorSlot14
    val reactionBarBackground: Color get() = colorSlot14
    val reactionBarVerticalBackground: Color get() = colorSlot14
    val unreadBackground: Color get() = colorSlot14
    val buttonBackground: Color get() = colorSlot14
    val commentButtonBackground: Color get() = colorSlot14
    val highlightColor: Color get() = colorSlot14
    val squareIconFill: Color get() = colorSlot14
    /**
     * skeleton, slot5_1 and grayscaleCircleFillLightContrast all read slot 16.
     */
    val skeleton: Color get() = colorSlot16
    val slot5_1: Color get() = colorSlot16
    val grayscaleCircleFillLightContrast: Color get() = colorSlot16
    val divider: Color get() = colorSlot27
    val dividerColor: Color get() = colorSlot27
    val border: Color get() = colorSlot27
    val cardBorder: Color get() = colorSlot27
    val buttonBorder: Color get() = colorSlot27
    val outline: Color get() = colorSlot27
    val outlineVariant: Color get() = colorSlot27
    val avatarBorder: Color get() = colorSlot27
    val slot27: Color get() = colorSlot27
    /**
     * The accent names share slot 29. In a scheme made by copyWith, all of them, for example link
     * and switchCheckedTrack, return the newValueForColorSlot29 argument.
     */
    val accent: Color get() = colorSlot29
    val primary: Color get() = colorSlot29
    val link: Color get() = colorSlot29
    val linkColor: Color get() = colorSlot29
    val atMention: Color get() = colorSlot29
    val tagsColor: Color get() = colorSlot29
    val pageIndicatorSelected: Color get() = colorSlot29
    val switchCheckedThumb: Color get() = colorSlot29
    val switchCheckedTrack: Color get() = colorSlot29
    val dialogButtonText: Color get() = colorSlot29
    val errorOkButton: Color get() = colorSlot29
    val buttonText: Color get() = colorSlot29
    /**
     * Slots 34 and 18 are MutableState fields, so these getters read .value. onAccent and
     * timestampText both follow slot 34.
     */
    val onAccent: Color get() = colorSlot34.value
    val timestampText: Color get() = colorSlot34.value
    val timestampBackground: Color get() = colorSlot18.value
    /**
     * error, danger and iconDestructive share slot 20, as does error().
     */
    val error: Color get() = colorSlot20
    val danger: Color get() = colorSlot20
    val iconDestructive: Color get() = colorSlot20
    val icon: Color get() = colorSlot6
    val iconPrimary: Color get() = colorSlot6
    val iconTint: Color get() = colorSlot6
    val contentControl: Color get() = colorSlot6
    val onSurfaceVariant: Color get() = colorSlot6
    val slot6: Color get() = colorSlot6
    /**
     * Subtle icon tints read slot 17, as does getInactiveIconTint().
     */
    val iconSubtle: Color get() = colorSlot17
    val dimGrey: Color get() = colorSlot17
    val switchUncheckedThumb: Color get() = colorSlot17
    /**
     * Each of these reads a single slot: peach reads slot 21, onPrimaryFaint slot 4, ripple slot 1
     * and fadeEdge slot 38.
     */
    val peach: Color get() = colorSlot21
    val onPrimaryFaint: Color get() = colorSlot4
    val ripple: Color get() = colorSlot1
    val fadeEdge: Color get() = colorSlot38
    /**
     * slot34 returns colorSlot42, the same colour as getColorSlot42().
     */
    val slot34: Color get() = colorSlot42
    /**
     * These three return the MutableState object itself. Callers must read .value for the colour
     * and may also write it, which changes slot 15 or slot 2 for every reader.
     */
    val progressTrack: MutableState<Color> get() = colorSlot15
    val pageIndicatorUnselected: MutableState<Color> get() = colorSlot15
    val progressIndicator: MutableState<Color> get() = colorSlot2
    /**
     * The functions from here on are further accessors over the same slots, and each reads its
     * slot when it is called.
     */
    fun b(): Color = colorSlot13
    fun getBackgroundColor(): Color = colorSlot13
    fun getSwipeCardBackground(): Color = colorSlot13
    /**
     * l(), getBorderColor() and g() all return slot 27.
     */
    fun l(): Color = colorSlot27
    fun getBorderColor(): Color = colorSlot27
    fun g(): Color = colorSlot27
    /**
     * h(), q(), progressIndicatorColor() and getGradientStartColor() return slot 29.
     * progressIndicatorColor() is therefore not the same colour as the progressIndicator property,
     * which is slot 2's MutableState.
     */
    fun h(): Color = colorSlot29
    fun q(): Color = colorSlot29
    fun progressIndicatorColor(): Color = colorSlot29
    fun getGradientStartColor(): Color = colorSlot29
    /**
     * Returns the same slot 20 colour as the error property. A function and a property may share
     * this name.
     */
    fun error(): Color = colorSlot20
    /**
     * These mirror the same-named properties and read slot 10. slot1() also reads slot 10.
     */
    fun primaryText(): Color = colorSlot10
    fun textColor(): Color = colorSlot10
    fun onSurface(): Color = colorSlot10
    fun slot1(): Color = colorSlot10
    fun secondaryText(): Color = colorSlot11
    /**
     * Reads slot 18, the same state as timestampBackground.
     */
    fun overlay(): Color = colorSlot18.value
    /**
     * Here colorSlot1 is the Color property, which reads colorSlot1State.
     */
    fun colorSlot1(): Color = colorSlot1
    /**
     * colorSlot8 is the MutableState field, so .value gives the colour.
     */
    fun colorSlot8(): Color = colorSlot8.value
    fun getInactiveIconTint(): Color = colorSlot17
    fun getPauseResumeButtonBackground(): Color = colorSlot14
    fun getColorSlot42(): Color = colorSlot42
    /**
     * Slot 43 has no Color property, so the value of its state is read directly.
     */
    fun getColorSlot43(): Color = colorSlot43.value

    companion object {
        /**
         * Reads the current value of every slot from colorScheme and passes it to the constructor,
         * except slots 1 and 29, which take the two new colours. The result owns 55 new
         * MutableState objects, so a later write to either scheme does not reach the other. For
         * example, with A and B as the new colours, the copy's ripple returns A, its accent, link
         * and h() return B, and its background equals the source's at copy time.
         */
        fun copyWith(colorScheme: ColorScheme, newValueForColorSlot1: Color, newValueForColorSlot29: Color): ColorScheme {
            // Slots that are MutableState fields are read with .value, and the others through
            // their Color property. Both forms give the current Color. Named arguments tie each
            // value to its slot, since all 55 parameters share one type.
            return ColorScheme(
                colorSlot1 = newValueForColorSlot1,
                colorSlot2 = colorScheme.colorSlot2.value,
                colorSlot3 = colorScheme.colorSlot3.value,
                colorSlot4 = colorScheme.colorSlot4,
                colorSlot5 = colorScheme.colorSlot5.value,
                colorSlot6 = colorScheme.colorSlot6,
                colorSlot7 = colorScheme.colorSlot7.value,
                colorSlot8 = colorScheme.colorSlot8.value,
                colorSlot9 = colorScheme.colorSlot9.value,
                colorSlot10 = colorScheme.colorSlot10,
                colorSlot11 = colorScheme.colorSlot11,
                colorSlot12 = colorScheme.colorSlot12,
                colorSlot13 = colorScheme.colorSlot13,
                colorSlot14 = colorScheme.colorSlot14,
                colorSlot15 = colorScheme.colorSlot15.value,
                colorSlot16 = colorScheme.colorSlot16,
                colorSlot17 = colorScheme.colorSlot17,
                colorSlot18 = colorScheme.colorSlot18.value,
                colorSlot19 = colorScheme.colorSlot19.value,
                colorSlot20 = colorScheme.colorSlot20,
                colorSlot21 = colorScheme.colorSlot21,
                colorSlot22 = colorScheme.colorSlot22.value,
                colorSlot23 = colorScheme.colorSlot23.value,
                colorSlot24 = colorScheme.colorSlot24.value,
                colorSlot25 = colorScheme.colorSlot25.value,
                colorSlot26 = colorScheme.colorSlot26.value,
                colorSlot27 = colorScheme.colorSlot27,
                colorSlot28 = colorScheme.colorSlot28.value,
                colorSlot29 = newValueForColorSlot29,
                colorSlot30 = colorScheme.colorSlot30,
                colorSlot31 = colorScheme.colorSlot31,
                colorSlot32 = colorScheme.colorSlot32,
                colorSlot33 = colorScheme.colorSlot33.value,
                colorSlot34 = colorScheme.colorSlot34.value,
                colorSlot35 = colorScheme.colorSlot35.value,
                colorSlot36 = colorScheme.colorSlot36.value,
                colorSlot37 = colorScheme.colorSlot37.value,
                colorSlot38 = colorScheme.colorSlot38,
                colorSlot39 = colorScheme.colorSlot39.value,
                colorSlot40 = colorScheme.colorSlot40.value,
                colorSlot41 = colorScheme.colorSlot41.value,
                colorSlot42 = colorScheme.colorSlot42,
                colorSlot43 = colorScheme.colorSlot43.value,
                colorSlot44 = colorScheme.colorSlot44.value,
                colorSlot45 = colorScheme.colorSlot45.value,
                colorSlot46 = colorScheme.colorSlot46.value,
                colorSlot47 = colorScheme.colorSlot47.value,
                colorSlot48 = colorScheme.colorSlot48.value,
                colorSlot49 = colorScheme.colorSlot49.value,
                colorSlot50 = colorScheme.colorSlot50.value,
                colorSlot51 = colorScheme.colorSlot51,
                colorSlot52 = colorScheme.colorSlot52.value,
                colorSlot53 = colorScheme.colorSlot53.value,
                colorSlot54 = colorScheme.colorSlot54.value,
                colorSlot55 = colorScheme.colorSlot55.value
            )
        }
    }
}

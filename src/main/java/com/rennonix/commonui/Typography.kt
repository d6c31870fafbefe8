/*
 * Builds a fixed set of Compose text styles from two font families passed in by the caller. A
 * normal-weight sans base is copied into medium, bold and black weights, and each weight goes
 * through the size functions to make the xxl to xxs styles. Every style is computed once, at
 * construction, from sansFontFamily alone; monoFontFamily is only stored, compared, hashed and
 * printed. Role-named getters hand back those same instances, and equals, hashCode and toString
 * walk the families plus the weight and size styles, but not the role getters.
 */
package com.rennonix.commonui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

/**
 * Both constructor families are read-only, so an instance never changes after construction; to
 * switch fonts, build a new Typography.
 */
class Typography(
    val sansFontFamily: FontFamily,
    val monoFontFamily: FontFamily,
) {
    // Each function sets the font size and line height of a base style; the larger sizes
    // also tighten the letter spacing.
    object TypographyStyles {
        /**
         * Line heights are a fixed ratio of the font size: 20.7 / 18 = 1.15, and 13, 12 and 32 use
         * the same ratio, while 16 uses 1.37, 14 uses 1.4 and 22 uses 1.25. Letter spacing is in
         * em, so -0.01em at 18sp is about -0.18sp.
         */
        fun applySize18(textStyle: TextStyle) = textStyle.copy(
            fontSize = 18.sp,
            lineHeight = 20.7.sp,
            letterSpacing = TextUnit(-0.01f, TextUnitType.Em),
        )

        /**
         * copy keeps every field not named, so the weight and family of the input pass through,
         * and so does any letter spacing the input already had.
         */
        fun applySize16(textStyle: TextStyle) = textStyle.copy(
            fontSize = 16.sp,
            lineHeight = 21.92.sp,
        )

        fun applySize14(textStyle: TextStyle) = textStyle.copy(
            fontSize = 14.sp,
            lineHeight = 19.6.sp,
        )

        /**
         * At 22sp, -0.03em works out to -0.66sp of spacing per character.
         */
        fun applySize22(textStyle: TextStyle) = textStyle.copy(
            fontSize = 22.sp,
            lineHeight = 27.5.sp,
            letterSpacing = TextUnit(-0.03f, TextUnitType.Em),
        )

        fun applySize13(textStyle: TextStyle) = textStyle.copy(
            fontSize = 13.sp,
            lineHeight = 14.95.sp,
        )

        /**
         * At 32sp, -0.03em works out to -0.96sp, the tightest spacing in the set.
         */
        fun applySize32(textStyle: TextStyle) = textStyle.copy(
            fontSize = 32.sp,
            lineHeight = 36.8.sp,
            letterSpacing = TextUnit(-0.03f, TextUnitType.Em),
        )

        fun applySize12(textStyle: TextStyle) = textStyle.copy(
            fontSize = 12.sp,
            lineHeight = 13.8.sp,
        )
    }

    /**
     * Only the weight and family are set here, so size, line height and spacing stay unspecified
     * until a size function fills them in.
     */
    val sans = TextStyle(
        fontWeight =  FontWeight.Normal,
        fontFamily = sansFontFamily,
    )

    /**
     * The weight copies keep sansFontFamily from sans and change only the weight.
     */
    val sansMedium = sans.copy(
        fontWeight =  FontWeight.Medium,
    )

    val sansBold = sans.copy(
        fontWeight =  FontWeight.Bold,
    )

    /**
     * sansBlack is not passed to any size function, so it has no sized variants.
     */
    val sansBlack = sans.copy(
        fontWeight =  FontWeight.Black,
    )

    /**
     * These initializers read sans and its weight copies, so the base styles must stay declared
     * above them or they would not yet be set when these run.
     */
    val xxlBold = TypographyStyles.applySize32(sansBold)

    val xxlMedium = TypographyStyles.applySize32(sansMedium)

    val xxlBook = TypographyStyles.applySize32(sans)

    val xlBold = TypographyStyles.applySize22(sansBold)

    val xlMedium = TypographyStyles.applySize22(sansMedium)

    val xlBook = TypographyStyles.applySize22(sans)

    val lBold = TypographyStyles.applySize18(sansBold)

    val lMedium = TypographyStyles.applySize18(sansMedium)

    val lBook = TypographyStyles.applySize18(sans)

    val mBold = TypographyStyles.applySize16(sansBold)

    val mMedium = TypographyStyles.applySize16(sansMedium)

    val mBook = TypographyStyles.applySize16(sans)

    val sBold = TypographyStyles.applySize14(sansBold)

    val sMedium = TypographyStyles.applySize14(sansMedium)

    val sBook = TypographyStyles.applySize14(sans)

    val xsBold = TypographyStyles.applySize13(sansBold)

    val xsMedium = TypographyStyles.applySize13(sansMedium)

    val xsBook = TypographyStyles.applySize13(sans)

    /**
     * xsCaps starts from xsMedium (13sp, 14.95sp line height) and only swaps in +0.04em of
     * spacing, about +0.52sp.
     */
    val xsCaps = xsMedium.copy(
        letterSpacing = TextUnit(0.04f, TextUnitType.Em),
    )

    val xxsBold = TypographyStyles.applySize12(sansBold)

    val xxsMedium = TypographyStyles.applySize12(sansMedium)

    val xxsBook = TypographyStyles.applySize12(sans)

    /**
     * fontFamily returns the sans family, not monoFontFamily.
     */
    val fontFamily: FontFamily get() = sansFontFamily

    // Named views of the styles above, as the screens read them; each is one of the styles above.
    val sansRegular: TextStyle get() = sans
    val textStyle: TextStyle get() = sans
    val baseStyle: TextStyle get() = sans
    /**
     * Each role getter returns the shared instance, so changing a base style changes every role
     * mapped to it; sMedium alone backs actionLabel, button and buttonText.
     */
    val actionLabel: TextStyle get() = sMedium
    val button: TextStyle get() = sMedium
    val buttonText: TextStyle get() = sMedium
    val bannerBody: TextStyle get() = sBook
    val secondaryText: TextStyle get() = sBook
    val sectionDescription: TextStyle get() = sBook
    val bannerTitle: TextStyle get() = sBold
    val cardTitle: TextStyle get() = sBold
    val body: TextStyle get() = mBook
    val inputText: TextStyle get() = mBook
    val primaryText: TextStyle get() = mBook
    val cardDetails: TextStyle get() = xsBook
    val cardSubtitle: TextStyle get() = xsBook
    val errorText: TextStyle get() = xsBook
    val footnote: TextStyle get() = xxsBook
    val caption: TextStyle get() = xxsBook
    val header: TextStyle get() = lBold
    val heading: TextStyle get() = lBold
    val title: TextStyle get() = lBold
    val headline: TextStyle get() = xlBold
    val xlTitle: TextStyle get() = xlBold
    val label: TextStyle get() = xsMedium
    val largeTitle: TextStyle get() = xxlBold
    val sectionTitle: TextStyle get() = mBold
    val smallHeadline: TextStyle get() = lMedium

    /**
     * The role getters and fontFamily are left out because they only return styles already
     * compared here. Each style is derived from sansFontFamily by fixed functions, so once the
     * families match, the style checks repeat that result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Typography) return false

        if (sansFontFamily != other.sansFontFamily) return false
        if (monoFontFamily != other.monoFontFamily) return false
        if (sans != other.sans) return false
        if (sansMedium != other.sansMedium) return false
        if (sansBold != other.sansBold) return false
        if (sansBlack != other.sansBlack) return false
        if (xxlBold != other.xxlBold) return false
        if (xxlMedium != other.xxlMedium) return false
        if (xxlBook != other.xxlBook) return false
        if (xlBold != other.xlBold) return false
        if (xlMedium != other.xlMedium) return false
        if (xlBook != other.xlBook) return false
        if (lBold != other.lBold) return false
        if (lMedium != other.lMedium) return false
        if (lBook != other.lBook) return false
        if (mBold != other.mBold) return false
        if (mMedium != other.mMedium) return false
        if (mBook != other.mBook) return false
        if (sBold != other.sBold) return false
        if (sMedium != other.sMedium) return false
        if (sBook != other.sBook) return false
        if (xsBold != other.xsBold) return false
        if (xsMedium != other.xsMedium) return false
        if (xsBook != other.xsBook) return false
        if (xsCaps != other.xsCaps) return false
        if (xxsBold != other.xxsBold) return false
        if (xxsMedium != other.xxsMedium) return false
        if (xxsBook != other.xxsBook) return false

        return true
    }

    /**
     * Folds the same fields as equals, in the same order, with the usual 31 multiplier, so equal
     * instances hash alike; with two fields a and b the result is 31 * a + b, and Int overflow
     * just wraps.
     */
    override fun hashCode(): Int {
        var result = sansFontFamily.hashCode()
        result = 31 * result + monoFontFamily.hashCode()
        result = 31 * result + sans.hashCode()
        result = 31 * result + sansMedium.hashCode()
        result = 31 * result + sansBold.hashCode()
        result = 31 * result + sansBlack.hashCode()
        result = 31 * result + xxlBold.hashCode()
        result = 31 * result + xxlMedium.hashCode()
        result = 31 * result + xxlBook.hashCode()
        result = 31 * result + xlBold.hashCode()
        result = 31 * result + xlMedium.hashCode()
        result = 31 * result + xlBook.hashCode()
        result = 31 * result + lBold.hashCode()
        result = 31 * result + lMedium.hashCode()
        result = 31 * result + lBook.hashCode()
        result = 31 * result + mBold.hashCode()
        result = 31 * result + mMedium.hashCode()
        result = 31 * result + mBook.hashCode()
        result = 31 * result + sBold.hashCode()
        result = 31 * result + sMedium.hashCode()
        result = 31 * result + sBook.hashCode()
        result = 31 * result + xsBold.hashCode()
        result = 31 * result + xsMedium.hashCode()
        result = 31 * result + xsBook.hashCode()
        result = 31 * result + xsCaps.hashCode()
        result = 31 * result + xxsBold.hashCode()
        result = 31 * result + xxsMedium.hashCode()
        result = 31 * result + xxsBook.hashCode()
        return result
    }

    /**
     * The printed labels are capitalized and do not spell the property names as written, so match
     * log output by position or label, not by property name. The role getters are not printed.
     */
    override fun toString(): String {
        return "Typography(" +
            "ExampleSansFontFamily=$sansFontFamily, " +
            "ExampleMonoFontFamily=$monoFontFamily, " +
            "Sans=$sans, " +
            "SansMedium=$sansMedium, " +
            "SansBold=$sansBold, " +
            "SansBlack=$sansBlack, " +
            "XXLBold=$xxlBold, " +
            "XXLMedium=$xxlMedium, " +
            "XXLBook=$xxlBook, " +
            "XLBold=$xlBold, " +
            "XLMedium=$xlMedium, " +
            "XLBook=$xlBook, " +
            "LBold=$lBold, " +
            "LMedium=$lMedium, " +
            "LBook=$lBook, " +
            "MBold=$mBold, " +
            "MMedium=$mMedium, " +
            "MBook=$mBook, " +
            "SBold=$sBold, " +
            "SMedium=$sMedium, " +
            "SBook=$sBook, " +
            "XSBold=$xsBold, " +
            "XSMedium=$xsMedium, " +
            "XSBook=$xsBook, " +
            "XSCaps=$xsCaps, " +
            "XXSBold=$xxsBold, " +
            "XXSMedium=$xxsMedium, " +
            "XXSBook=$xxsBook" +
            ")"
    }

    /**
     * by lazy runs appTypography() on the first read only and then returns the cached sBook, with
     * the default lazy mode computing it once even under concurrent reads.
     */
    companion object {
        /** The 14sp book style of the app typography, for places that read it without a theme. */
        val sansBook: TextStyle by lazy { appTypography().sBook }
    }
}

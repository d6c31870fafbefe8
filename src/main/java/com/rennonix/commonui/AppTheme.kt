/*
 * Defines the app's light and dark colour sets and type styles, publishes them through two static
 * composition locals, and builds a Material 3 colour scheme and typography from them. LoomTheme
 * picks a colour set by darkTheme, provides both locals, and only then runs the theme content, so
 * anything composed inside reads the provided values. The top-level aliases and the LoomTheme,
 * ThemeLocals, AppTheme and AppTypographyLocals objects all return those same two locals, so a
 * value provided under one name is read under every other. The context-based LoomTheme,
 * LoomDarkTheme, AppTheme and MaterialLoomTheme all forward to the first LoomTheme overload.
 */
package com.rennonix.commonui

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** Light colours of the app theme. */
fun lightAppColors(): ColorScheme = ColorScheme(
    colorSlot1 = Color(0xFF625DF4),
    colorSlot2 = Color(0xFF625DF4),
    colorSlot3 = Color(0xFFC7C6F9),
    colorSlot4 = Color(0xFFE9E8FC),
    colorSlot5 = Color(0xFF827EF6),
    colorSlot6 = Color(0xFF6E6E7C),
    colorSlot7 = Color(0xFFDCDCE0),
    colorSlot8 = Color(0xFF9797A5),
    colorSlot9 = Color(0xFFBFBFC5),
    colorSlot10 = Color(0xFF212121),
    colorSlot11 = Color(0xFF6E6E7C),
    colorSlot12 = Color(0xFF9797A5),
    colorSlot13 = Color(0xFFFFFFFF),
    colorSlot14 = Color(0xFFF7F7F8),
    colorSlot15 = Color(0xFFEBEBEE),
    colorSlot16 = Color(0xFFEBEBEE),
    colorSlot17 = Color(0xFF6E6E7C),
    colorSlot18 = Color(0x99000000),
    colorSlot19 = Color(0xFFFFFFFF),
    colorSlot20 = Color(0xFFCF3916),
    colorSlot21 = Color(0xFF43C2C3),
    colorSlot22 = Color(0xFFFECFC9),
    colorSlot23 = Color(0xFFFFDB23),
    colorSlot24 = Color(0xFFFFE9C0),
    colorSlot25 = Color(0xFF9BBDBC),
    colorSlot26 = Color(0xFF77C4FF),
    colorSlot27 = Color(0xFFEBEBEE),
    colorSlot28 = Color(0xFFC5DEF0),
    colorSlot29 = Color(0xFF625DF4),
    colorSlot30 = Color(0xFF625DF4),
    colorSlot31 = Color(0xFFFFFFFF),
    colorSlot32 = Color(0xFF212121),
    colorSlot33 = Color(0xFFF7F7F8),
    colorSlot34 = Color(0xFFFFFFFF),
    colorSlot35 = Color(0xFFED785E),
    colorSlot36 = Color(0xFFFF623E),
    colorSlot37 = Color(0xFF4F49F3),
    colorSlot38 = Color(0xFFFFFFFF),
    colorSlot39 = Color(0xFFEBEBEE),
    colorSlot40 = Color(0xFFEBEBEE),
    colorSlot41 = Color(0xFFC7C6F9),
    colorSlot42 = Color(0xFFD1D1D7),
    colorSlot43 = Color(0xFFE9E8FC),
    colorSlot44 = Color(0xFFFFC55C),
    colorSlot45 = Color(0xFF314344),
    colorSlot46 = Color(0xFF3D5A70),
    colorSlot47 = Color(0xFFF8F6F0),
    colorSlot48 = Color(0xFF39383D),
    colorSlot49 = Color(0xFF333333),
    colorSlot50 = Color(0xFFDCDCE0),
    colorSlot51 = Color(0xFFEBEBEE),
    colorSlot52 = Color(0xFF9797A5),
    colorSlot53 = Color(0xFF6E6E7C),
    colorSlot54 = Color(0xFF625DF4),
    colorSlot55 = Color(0xFF000000)
)

/** Dark colours of the app theme. */
fun darkAppColors(): ColorScheme = ColorScheme(
    colorSlot1 = Color(0xFF827EF6),
    colorSlot2 = Color(0xFF827EF6),
    colorSlot3 = Color(0xFF4F49F3),
    colorSlot4 = Color(0xFF2E2C5E),
    colorSlot5 = Color(0xFF625DF4),
    colorSlot6 = Color(0xFFBFBFC5),
    colorSlot7 = Color(0xFF39383D),
    colorSlot8 = Color(0xFF9797A5),
    colorSlot9 = Color(0xFF6E6E7C),
    colorSlot10 = Color(0xFFFFFFFF),
    colorSlot11 = Color(0xFFBFBFC5),
    colorSlot12 = Color(0xFF9797A5),
    colorSlot13 = Color(0xFF212121),
    colorSlot14 = Color(0xFF333333),
    colorSlot15 = Color(0xFF39383D),
    colorSlot16 = Color(0xFF39383D),
    colorSlot17 = Color(0xFFBFBFC5),
    colorSlot18 = Color(0x99000000),
    colorSlot19 = Color(0xFF212121),
    colorSlot20 = Color(0xFFFF623E),
    colorSlot21 = Color(0xFF43C2C3),
    colorSlot22 = Color(0xFFED785E),
    colorSlot23 = Color(0xFFFFDB23),
    colorSlot24 = Color(0xFFFFE9C0),
    colorSlot25 = Color(0xFF9BBDBC),
    colorSlot26 = Color(0xFF77C4FF),
    colorSlot27 = Color(0xFF39383D),
    colorSlot28 = Color(0xFFC5DEF0),
    colorSlot29 = Color(0xFF827EF6),
    colorSlot30 = Color(0xFFFFFFFF),
    colorSlot31 = Color(0xFF212121),
    colorSlot32 = Color(0xFFFFFFFF),
    colorSlot33 = Color(0xFF333333),
    colorSlot34 = Color(0xFFFFFFFF),
    colorSlot35 = Color(0xFFED785E),
    colorSlot36 = Color(0xFFFF623E),
    colorSlot37 = Color(0xFF4F49F3),
    colorSlot38 = Color(0xFF212121),
    colorSlot39 = Color(0xFF39383D),
    colorSlot40 = Color(0xFF39383D),
    colorSlot41 = Color(0xFFC7C6F9),
    colorSlot42 = Color(0xFF6E6E7C),
    colorSlot43 = Color(0xFF2E2C5E),
    colorSlot44 = Color(0xFFFFC55C),
    colorSlot45 = Color(0xFF314344),
    colorSlot46 = Color(0xFF3D5A70),
    colorSlot47 = Color(0xFFF8F6F0),
    colorSlot48 = Color(0xFF39383D),
    colorSlot49 = Color(0xFF333333),
    colorSlot50 = Color(0xFF39383D),
    colorSlot51 = Color(0xFF39383D),
    colorSlot52 = Color(0xFF9797A5),
    colorSlot53 = Color(0xFF6E6E7C),
    colorSlot54 = Color(0xFF625DF4),
    colorSlot55 = Color(0xFFFFFFFF)
)

/** Type styles of the app theme, in the app font. */
fun appTypography(): Typography = Typography(AppFonts.fontFamily, FontFamily.Monospace)

/**
 * A static local. Without any provider, the first read builds lightAppColors(), so code outside
 * LoomTheme gets the light colours.
 */
val LocalColors: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf { lightAppColors() }

/** The same local as [LocalColors], under the names some screens use. */
val LocalAppColors: ProvidableCompositionLocal<ColorScheme> get() = LocalColors
/**
 * Declared with a getter, so it is the LocalColors object itself and not a second local.
 */
val LocalLoomColors: ProvidableCompositionLocal<ColorScheme> get() = LocalColors

/**
 * A static local like LocalColors. Outside any provider it falls back to a fresh appTypography().
 */
val LocalTypography: ProvidableCompositionLocal<Typography> = staticCompositionLocalOf { appTypography() }

/** The same local as [LocalTypography], under the names some screens use. */
val LocalAppTypography: ProvidableCompositionLocal<Typography> get() = LocalTypography
val LocalLoomTypography: ProvidableCompositionLocal<Typography> get() = LocalTypography

/**
 * Only another name for Typography, so values pass between the two names without conversion.
 */
typealias AppTypography = Typography

object AppTypographyLocals {
    val localTypography: ProvidableCompositionLocal<Typography> get() = LocalTypography
}

/** Access to the theme locals, as `LoomTheme.colors` or `LoomTheme.LocalColors.current`. */
object LoomTheme {
    val LocalColors: ProvidableCompositionLocal<ColorScheme>
        @JvmName("localColors") get() = com.rennonix.commonui.LocalColors

    val LocalTypography: ProvidableCompositionLocal<Typography>
        @JvmName("localTypographyLocal") get() = com.rennonix.commonui.LocalTypography

    val localTypography: ProvidableCompositionLocal<Typography>
        @JvmName("localTypographyValue") get() = com.rennonix.commonui.LocalTypography

    fun getLocalColors(): ProvidableCompositionLocal<ColorScheme> = com.rennonix.commonui.LocalColors

    fun getLocalTypography(): ProvidableCompositionLocal<Typography> = com.rennonix.commonui.LocalTypography

    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = com.rennonix.commonui.LocalColors.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = com.rennonix.commonui.LocalTypography.current

    /**
     * The same value as colors, under another name.
     */
    val colorSlots: ColorScheme
        @Composable @ReadOnlyComposable get() = com.rennonix.commonui.LocalColors.current
}

/** The same locals as [LoomTheme], under the name some code uses. */
object ThemeLocals {
    val LocalColors: ProvidableCompositionLocal<ColorScheme> get() = com.rennonix.commonui.LocalColors

    val LocalTypography: ProvidableCompositionLocal<Typography> get() = com.rennonix.commonui.LocalTypography
}

/** The same locals as [LoomTheme], under the name some screens use. */
object AppTheme {
    val LocalColors: ProvidableCompositionLocal<ColorScheme> get() = com.rennonix.commonui.LocalColors

    val LocalTypography: ProvidableCompositionLocal<Typography> get() = com.rennonix.commonui.LocalTypography

    /**
     * The same reads as LoomTheme.colors and LoomTheme.typography.
     */
    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = com.rennonix.commonui.LocalColors.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = com.rennonix.commonui.LocalTypography.current
}

/**
 * The app theme: provides the app colours and type styles, then the Material 3 theme built from
 * them (through [LoomThemeContent]).
 */
@Composable
fun LoomTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    primaryOverride: Color? = null,
    content: @Composable () -> Unit,
) {
    // Keyed on darkTheme, so the scheme is rebuilt only when the mode flips; for example, true to
    // false switches to lightAppColors(). Other recompositions reuse the remembered object.
    val colors = remember(darkTheme) { if (darkTheme) darkAppColors() else lightAppColors() }
    // Has no key because the type styles do not depend on the mode, so they are built once at this
    // call site and kept.
    val typography = remember { appTypography() }
    // Both locals are provided before the theme content runs. Anything composed in this block,
    // including Material3LoomTheme and LoomTheme.colors, therefore reads these values and not the
    // light defaults.
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
    ) {
        // The returned composable is invoked right away, so it composes within the provider's
        // scope.
        val themeContent = LoomThemeContent(darkTheme, primaryOverride, content)
        themeContent()
    }
}

/** The app theme, dark or light as the configuration of [context] says. */
@Composable
fun LoomTheme(context: Context, content: @Composable () -> Unit) {
    // Masking keeps only the night bits of uiMode. For example, 0x21 (night yes with normal type)
    // masks to 0x20 and selects dark, while night no or undefined selects light. primaryOverride
    // is left null.
    val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    LoomTheme(darkTheme = night == Configuration.UI_MODE_NIGHT_YES, content = content)
}

/** The app theme in its dark colours, whatever the system setting. */
@Composable
fun LoomDarkTheme(content: @Composable () -> Unit) {
    // Forces darkTheme to true, so isSystemInDarkTheme() is never consulted.
    LoomTheme(darkTheme = true, content = content)
}

/** The app theme under the name some screens use. */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Forwards the mode and leaves primaryOverride null.
    LoomTheme(darkTheme = darkTheme, content = content)
}

/** The app theme with [seedColor], when given, as the primary colour. */
@Composable
fun MaterialLoomTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    seedColor: Color? = null,
    content: @Composable () -> Unit,
) {
    // seedColor is passed on unchanged as primaryOverride.
    LoomTheme(darkTheme = darkTheme, primaryOverride = seedColor, content = content)
}

/**
 * The Material 3 theme made from the app colours and type styles in scope; [primaryOverride],
 * when given, replaces the primary colour.
 */
@Composable
fun Material3LoomTheme(
    darkTheme: Boolean,
    primaryOverride: Color?,
    content: @Composable () -> Unit,
) {
    // Reads the locals instead of building colours itself, so it must run under LoomTheme's
    // provider. Called alone, it gets the light defaults even when darkTheme is true.
    val colors = LocalColors.current
    val type = LocalTypography.current
    // For example, primaryOverride = Color.Red gives a red primary in both modes, while null uses
    // colorSlot1 of the provided scheme.
    val primary = primaryOverride ?: colors.colorSlot1
    // darkColorScheme and lightColorScheme fill every role not named here with Material defaults,
    // so roles such as tertiary do not come from the app colours. The two branches differ only in
    // onPrimary: colorSlot30 here, getColorSlot34() in the light branch.
    val materialColors = if (darkTheme) {
        darkColorScheme(
            primary = primary,
            onPrimary = colors.colorSlot30,
            secondary = colors.colorSlot29,
            background = colors.colorSlot13,
            onBackground = colors.colorSlot10,
            surface = colors.colorSlot13,
            onSurface = colors.colorSlot10,
            surfaceVariant = colors.colorSlot14,
            onSurfaceVariant = colors.colorSlot11,
            outline = colors.colorSlot27,
            error = colors.colorSlot20,
        )
    } else {
        lightColorScheme(
            primary = primary,
            onPrimary = colors.getColorSlot34(),
            secondary = colors.colorSlot29,
            background = colors.colorSlot13,
            onBackground = colors.colorSlot10,
            surface = colors.colorSlot13,
            onSurface = colors.colorSlot10,
            surfaceVariant = colors.colorSlot14,
            onSurfaceVariant = colors.colorSlot11,
            outline = colors.colorSlot27,
            error = colors.colorSlot20,
        )
    }
    // Maps the app's size scale onto Material roles: xxl goes to display and xl to headline. The
    // l, m and s bold styles become titles, m, s and xs book become body, and s, xs and xxs medium
    // become labels.
    val materialType = androidx.compose.material3.Typography(
        displayLarge = type.xxlBold,
        displayMedium = type.xxlMedium,
        displaySmall = type.xxlBook,
        headlineLarge = type.xlBold,
        headlineMedium = type.xlMedium,
        headlineSmall = type.xlBook,
        titleLarge = type.lBold,
        titleMedium = type.mBold,
        titleSmall = type.sBold,
        bodyLarge = type.mBook,
        bodyMedium = type.sBook,
        bodySmall = type.xsBook,
        labelLarge = type.sMedium,
        labelMedium = type.xsMedium,
        labelSmall = type.xxsMedium,
    )
    // As in LoomTheme, the returned composable is invoked at once, so content composes inside it.
    val themeContent = MaterialThemeContent(materialColors, materialType, content)
    themeContent()
}

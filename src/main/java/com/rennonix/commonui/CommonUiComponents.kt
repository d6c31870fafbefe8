/*
 * Shared Compose building blocks for centred, vertically scrolling info and error screens.
 * ErrorPage stacks an optional image, two TitleText lines, an ActionButton wired to onReload, and
 * an optional postscript. InfoBlock stacks an icon with an optional title, subtitle and extra
 * content, drawing the text through BodyText. TitleText resolves a string resource while BodyText
 * takes ready text, and both centre it with 66dp side padding by default. Styles are read from
 * LocalLoomTypography and LocalLoomColors in the current composition.
 */
package com.rennonix.commonui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.android.R

@Composable
fun ActionButton(
    onTapped: () -> Unit,
    @StringRes textId: Int
) {
    // A corner radius of 48dp on a 48dp-tall button is at least half its height, so both ends come
    // out fully rounded.
    Button(
        onClick = onTapped,
        modifier = Modifier.height(48.dp),
        shape = RoundedCornerShape(48.dp)
    ) {
        Text(
            text = stringResource(textId),
            modifier = Modifier.padding(horizontal = 36.dp)
        )
    }
}

/**
 * The icon is a drawable resource id handed to painterResource, and iconSize is read as dp, so the
 * default 48f draws a 48dp square.
 */
@Composable
fun InfoBlock(
    icon: Int,
    title: CharSequence? = null,
    subtitle: CharSequence? = null,
    extraContent: (@Composable () -> Unit)? = null,
    textInlineContent: Map<String, InlineTextContent> = mapOf(),
    contentPadding: PaddingValues = PaddingValues(horizontal = 3.dp),
    iconSize: Float = 48f
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(iconSize.dp)
        )

        // Each optional section brings its own leading Spacer, so a missing title, subtitle or
        // extra content leaves no empty gap behind.
        title?.let {
            Spacer(modifier = Modifier.height(22.dp))
            BodyText(
                text = it,
                style = LocalLoomTypography.current.mBold.copy(fontSize = 18.sp)
            )
        }

        subtitle?.let {
            Spacer(modifier = Modifier.height(6.dp))
            // Only the subtitle receives textInlineContent, so placeholders in an AnnotatedString
            // title are not filled in.
            BodyText(
                text = it,
                style = LocalLoomTypography.current.sBook.copy(color = LocalLoomColors.current.textSecondary),
                horizontalPadding = 36f,
                inlineContent = textInlineContent
            )
        }

        extraContent?.let { content ->
            Spacer(modifier = Modifier.height(26.dp))
            content()
        }
    }
}

/**
 * The default ps shows psTextId as a TitleText; passing a custom ps replaces it, so psTextId only
 * matters with the default, and a null ps shows no postscript at all.
 */
@Composable
fun ErrorPage(
    image: (@Composable () -> Unit)? = null,
    @StringRes titleId: Int,
    @StringRes errorMessageId: Int,
    @StringRes reloadTextId: Int = R.string.full_error_page_reload_button_default_caption,
    @StringRes psTextId: Int? = null,
    ps: (@Composable () -> Unit)? = {
        if (psTextId != null) {
            TitleText(id = psTextId)
        }
    },
    onReload: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Display custom illustration if provided
        image?.invoke()

        // Use TitleText for main content
        TitleText(
            id = titleId,
            style = LocalLoomTypography.current.mBold
        )

        // The gaps of 16dp, 24dp and 24dp separate the title, message, button and postscript; the
        // image gets no spacer of its own.
        Spacer(modifier = Modifier.height(16.dp))

        TitleText(
            id = errorMessageId
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Use ActionButton for reload
        ActionButton(
            onTapped = onReload,
            textId = reloadTextId
        )

        Spacer(modifier = Modifier.height(24.dp))

        ps?.invoke()
    }
}

/**
 * The default 66dp of padding on each side takes 132dp off the available width before the text
 * wraps.
 */
@Composable
fun TitleText(
    @StringRes id: Int,
    style: TextStyle = LocalLoomTypography.current.sBook,
    horizontalPadding: Float = 66f
) {
    Text(
        text = stringResource(id),
        modifier = Modifier.padding(horizontal = horizontalPadding.dp),
        style = style,
        textAlign = TextAlign.Center
    )
}

/**
 * Takes text that is already built, so callers can pass either a plain String or an
 * AnnotatedString that carries inline-content placeholders.
 */
@Composable
fun BodyText(
    text: CharSequence,
    style: TextStyle = LocalLoomTypography.current.sBook,
    horizontalPadding: Float = 66f,
    inlineContent: Map<String, InlineTextContent> = mapOf()
) {
    // Only String and AnnotatedString have a branch, so any other CharSequence type renders
    // nothing.
    when (text) {
        is String -> Text(
            text = text,
            modifier = Modifier.padding(horizontal = horizontalPadding.dp),
            style = style,
            textAlign = TextAlign.Center
        )
        // Annotated text goes through BasicText so that inline content can be rendered
        is AnnotatedString -> BasicText(
            text = text,
            modifier = Modifier.padding(horizontal = horizontalPadding.dp),
            style = style.merge(TextStyle(textAlign = TextAlign.Center)),
            inlineContent = inlineContent
        )
    }
}

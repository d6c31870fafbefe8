/*
 * Shows text whose "link" string annotations respond to taps and tells the caller which link was
 * hit. Both wrappers turn a tapped character offset into the last "link" annotation covering it
 * and pass that annotation's item on, as an Int or as a String. The ClickableStringResource
 * wrapper hands off to Compose foundation's ClickableText, while ClickableAnnotatedText uses this
 * file's ClickableText. That ClickableText draws with BasicText and saves each layout result in
 * remembered state. Its tap detector reads that saved layout to map a tap position to a character
 * offset.
 */
package com.rennonix.commonui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource

/**
 * Loads a string resource and builds annotated text from it through buildAnnotatedText with
 * AnnotationStyleMapper::annotationToStyle, then reports the tapped link's item as an Int.
 */
@Composable
fun ClickableStringResource(
    stringRes: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    onClick: (Int) -> Unit
) {

    val text = stringResource(stringRes)
    val annotatedRegex = tagPattern
    val annotatedText = text.buildAnnotatedText(AnnotationStyleMapper::annotationToStyle)

    // An unspecified colour falls back to the surrounding content colour, so the text takes the
    // colour of its container.
    val textColor = style.color.let {
        if (it == Color.Unspecified) {
            LocalContentColor.current
        } else it
    }
    val textStyle = style.merge(TextStyle(color = textColor))

    // Keyed on annotatedText and onClick, so the handler is rebuilt whenever either one changes.
    val handleTextClick = remember(annotatedText, onClick) {
        { offset: Int ->
            // A tap at the very end of the text belongs to the last character
            val annotation = (if (offset == annotatedText.text.length && annotatedText.text.length > 0) {
                annotatedText.getStringAnnotations("link", offset - 1, offset)
            } else {
                annotatedText.getStringAnnotations("link", offset, offset)
            }).lastOrNull()

            if (annotation != null) {
                // The annotation item must be a decimal integer, because toInt throws on anything
                // else.
                val linkId = annotation.item.toInt()
                onClick(linkId)
            }
        }
    }

    // The fully qualified name calls the foundation composable, not the ClickableText overload
    // declared below in this file.
    androidx.compose.foundation.text.ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = textStyle,
        onClick = handleTextClick
    )
}

/**
 * Takes prebuilt annotated text and passes the link item through as a String. It also forwards
 * inline content and a long-press callback to the local ClickableText.
 */
@Composable
fun ClickableAnnotatedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onClick: (String) -> Unit,
    onLongPress: () -> Unit = NoOpLongPressAction
) {

    val textColor = style.color.let {
        if (it == Color.Unspecified) {
            LocalContentColor.current
        } else it
    }
    val textStyle = style.merge(TextStyle(color = textColor))

    val handleTextClick = remember(text, onClick) {
        { offset: Int ->
            // A tap at the very end of the text belongs to the last character
            val annotation = (if (offset == text.text.length && text.text.length > 0) {
                text.getStringAnnotations("link", offset - 1, offset)
            } else {
                text.getStringAnnotations("link", offset, offset)
            }).lastOrNull()

            if (annotation != null) {
                val linkId = annotation.item
                onClick(linkId) // Pass the String directly
            }
        }
    }

    ClickableText(
        text = text,
        modifier = modifier,
        style = textStyle,
        onClick = handleTextClick,
        onLongPress = onLongPress,
        inlineContent = inlineContent
    )
}

/**
 * Draws the text and reports taps as character offsets, plus long presses with no position.
 */
@Composable
fun ClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = NoOpTextLayoutListener,
    onClick: (Int) -> Unit,
    onLongPress: () -> Unit = NoOpLongPressAction,
    inlineContent: Map<String, InlineTextContent> = emptyMap()
) {
    // Stays null until the first layout completes, so taps that arrive before then are ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    // Keying pointerInput on both callbacks restarts the detector when either changes. Without the
    // keys, the detector would keep calling the old lambdas.
    val pressIndicator =
        Modifier.pointerInput(onClick, onLongPress) {
            detectTapGestures(
                onLongPress = LongPressHandler(onLongPress),
                onTap = TapPositionHandler(layoutResult, onClick)
            )
        }

    val textColor = style.color.let {
        if (it == Color.Unspecified) {
            LocalContentColor.current
        } else it
    }
    val mergedStyle = style.merge(TextStyle(color = textColor))

    BasicText(
        text = text,
        modifier = modifier.then(pressIndicator),
        style = mergedStyle,
        onTextLayout = remember(onTextLayout) {
            {
                layoutResult.value = it
                onTextLayout(it)
            }
        },
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent
    )
}

/*
 * Renders one comment's text with its links and at-mentions styled, and passes taps and long
 * presses to the callers' handlers. The text first goes through linkify and then through
 * applyAtMentionStyle, each in a lambda remembered against its own styling inputs. The result goes
 * to a clickable text composable, together with inline icons sized to the text style.
 */
package com.rennonix.comments.ui.threads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import com.rennonix.android.R
import com.rennonix.commonui.ClickableAnnotatedText
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.inlineIconMap
import androidx.compose.material3.LocalTextStyle

@Composable
fun CommentText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    loomUrlDisplayText: String = stringResource(R.string.watch_loom_label),
    linkColor: Color = LocalColors.current.link,
    atMentionsColor: Color = LocalColors.current.atMention,
    onUrlTapped: (url: String) -> Unit,
    onLongPress: () -> Unit = {},
) {
    // Formatting starts again from the plain string on every recomposition. Only the transform
    // lambdas are remembered, not the text they produce.
    val annotatedText = AnnotatedString(text)
    // The lambda is rebuilt only when the label or link color changes, so its identity stays
    // stable across recompositions.
    val linkifyText: (AnnotatedString) -> AnnotatedString =
        remember(loomUrlDisplayText, linkColor) {
            {
                linkify(
                    comment = it,
                    loomUrlDisplayText = loomUrlDisplayText,
                    linkColor = linkColor,
                )
            }
        }
    // Keyed only on the mention color, so a new color produces a new styling lambda.
    val formatAtMentions: (AnnotatedString) -> AnnotatedString =
        remember(atMentionsColor) {
            {
                applyAtMentionStyle(
                    comment = it,
                    color = atMentionsColor,
                )
            }
        }

    // Links are resolved first, then at-mentions are styled on the result.
    val formattedText =
        arrayOf(linkifyText, formatAtMentions).fold(annotatedText) { current, transform -> transform(current) }

    ClickableAnnotatedText(
        text = formattedText,
        style = style,
        inlineContent = inlineIconMap(style.fontSize),
        onClick = onUrlTapped,
        modifier = modifier,
        onLongPress = onLongPress,
    )
}

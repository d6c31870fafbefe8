/*
 * Builds the Compose layout for a video's details: an inline-editable title, a collapsible
 * description and tags block, and a footer pairing the creator's avatar, name and date with a
 * viewed-by row. VideoDetails is the entry point and passes its arguments down to
 * DescriptionAndTags, CreatorInfo and ViewedByRow. Editing state and the update and cancel
 * callbacks are owned by the caller and passed straight through. Only the expanded flag and the
 * text-overflow flags are remembered here, inside DescriptionAndTags.
 */
package com.rennonix.videodetails.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.android.R
import com.rennonix.commonui.AnnotatedTextParser
import com.rennonix.commonui.AnnotationStyleMapper
import com.rennonix.commonui.AvatarImage
import com.rennonix.commonui.InlineEditableText
import com.rennonix.commonui.LocalLoomColors
import com.rennonix.commonui.LocalLoomTypography
import com.rennonix.videos.ui.ViewedByRow

/**
 * Shows a 32dp avatar beside a column with the creator name above a dimmer creation date. The
 * avatar's content description is null, so the image adds no label of its own.
 */
@Composable
fun CreatorInfo(
    avatarUrl: String?,
    creatorName: String,
    creationDate: String
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AvatarImage(
            avatarUrl = avatarUrl,
            modifier = Modifier.size(32.dp),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = creatorName,
                style = LocalLoomTypography.current.xsMedium
            )
            Text(
                text = creationDate,
                color = LocalLoomColors.current.colorSlot12,
                style = LocalLoomTypography.current.xsBook
            )
        }
    }
}

/**
 * Shows description and tags collapsed to one line each and offers a single expand link when
 * either one is truncated. Overflow is learned from each text's layout callback, so the first
 * frame renders before the link can appear.
 */
@Composable
internal fun DescriptionAndTags(
    description: String?,
    tags: String?,
    startDescriptionEditing: (() -> Unit)?,
    editingDescription: Boolean,
    onDescriptionUpdated: (String) -> Unit,
    onCancelDescriptionUpdate: () -> Unit
) {
    // Only ever set to true by the code here, so expanding is one-way for as long as this
    // composable stays in the composition.
    var isExpanded by remember { mutableStateOf(false) }
    // Both overflow flags are written from the onTextLayout callbacks below. Those writes trigger
    // the recomposition that can show the expand link.
    var didDescriptionOverflow by remember { mutableStateOf(false) }
    var didTagsOverflow by remember { mutableStateOf(false) }
    // derivedStateOf means readers recompose only when the combined boolean flips, not on every
    // flag write.
    val showExpandButton by remember {
        derivedStateOf {
            // For example, collapsed with the description truncated and the tags fitting gives
            // true. After expanding, the result is false whatever the flags hold.
            !isExpanded && (didDescriptionOverflow || didTagsOverflow)
        }
    }

    if (description != null) {
        Spacer(modifier = Modifier.height(2.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // onClick becomes a lambda only when startDescriptionEditing is provided. Otherwise it
            // is null.
            InlineEditableText(
                value = description,
                onClick = if (startDescriptionEditing != null) {
                    {
                        // Expanding first means the full description is shown once editing begins,
                        // rather than one truncated line.
                        isExpanded = true
                        startDescriptionEditing()
                    }
                } else {
                    null
                },
                onClickLabel = stringResource(R.string.edit_description),
                modifier = if (didDescriptionOverflow) {
                    Modifier.weight(1f)
                } else {
                    Modifier
                },
                editing = editingDescription,
                onTextPersisted = onDescriptionUpdated,
                onCancelEdit = onCancelDescriptionUpdate,
                readModeTextStyle = LocalLoomTypography.current.xsBook.copy(
                    color = LocalLoomColors.current.colorSlot12,
                    lineHeight = 20.sp
                ),
                readModeMaxLines = if (isExpanded) {
                    Int.MAX_VALUE
                } else {
                    1
                },
                readModeOnTextLayout = { textLayoutResult ->
                    didDescriptionOverflow = textLayoutResult.hasVisualOverflow
                },
            )
            // The tags row shows the expand button instead when there are tags
            if (showExpandButton && tags.isNullOrBlank()) {
                Spacer(modifier = Modifier.width(8.dp))
                ExpandButton {
                    isExpanded = true
                }
            }
        }
    }
    // Blank or null tags hide the whole row. Inside this branch, tags is smart-cast to a non-null
    // String.
    if (!tags.isNullOrBlank()) {
        Spacer(modifier = Modifier.height(2.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = tags,
                modifier = if (didTagsOverflow) {
                    Modifier.weight(1f)
                } else {
                    Modifier
                },
                maxLines = if (isExpanded) {
                    Int.MAX_VALUE
                } else {
                    1
                },
                onTextLayout = { textLayoutResult ->
                    didTagsOverflow = textLayoutResult.hasVisualOverflow
                },
                style = LocalLoomTypography.current.xsBook.copy(
                    color = LocalLoomColors.current.tagsColor,
                    lineHeight = 20.sp
                )
            )
            // With tags present, the link sits here even when only the description overflowed, so
            // it is never drawn twice.
            if (showExpandButton) {
                Spacer(modifier = Modifier.width(8.dp))
                ExpandButton {
                    isExpanded = true
                }
            }
        }
    }
}

/**
 * Runs the expand string resource through AnnotatedTextParser with AnnotationStyleMapper, then
 * draws it in the link colour. The click offset is ignored, so a tap anywhere on the text calls
 * onClick.
 */
@Composable
internal fun ExpandButton(onClick: () -> Unit) {
    val text = stringResource(R.string.expand_description_and_tags_more)
    ClickableText(
        text = AnnotatedTextParser.buildAnnotatedText(
            text,
            AnnotationStyleMapper::annotationToStyle
        ),
        style = LocalLoomTypography.current.xsMedium.copy(
            color = LocalLoomColors.current.linkColor
        ),
        onClick = {
            onClick()
        }
    )
}

/**
 * Stacks the title, the description and tags block, and the creator and viewer footer. A null
 * startTitleEditing or startDescriptionEditing is passed on as-is, so that field gets no edit
 * click handler.
 */
@Composable
fun VideoDetails(
    title: String,
    description: String?,
    tags: String?,
    avatarUrl: String?,
    ownerDisplayName: String,
    creationDate: String,
    viewedByAvatars: List<String>,
    totalViews: Int,
    startTitleEditing: (() -> Unit)?,
    editingTitle: Boolean,
    onTitleUpdated: (String) -> Unit,
    onCancelTitleUpdate: () -> Unit,
    startDescriptionEditing: (() -> Unit)?,
    editingDescription: Boolean,
    onDescriptionUpdated: (String) -> Unit,
    onCancelDescriptionUpdate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // The title editor is single-line and fills the width only while editing. validateText
        // rejects an empty string and supplies the matching error message, but whitespace-only
        // titles still pass.
        InlineEditableText(
            value = title,
            onClick = startTitleEditing,
            onClickLabel = stringResource(R.string.edit_title),
            editing = editingTitle,
            modifier = if (editingTitle) {
                Modifier.fillMaxWidth()
            } else {
                Modifier
            },
            onTextPersisted = onTitleUpdated,
            onCancelEdit = onCancelTitleUpdate,
            validateText = { it.isNotEmpty() },
            errorMessage = stringResource(R.string.please_enter_a_title_error_message),
            readModeTextStyle = LocalLoomTypography.current.title,
            editModeSingleLine = true,
        )
        DescriptionAndTags(
            description,
            tags,
            startDescriptionEditing,
            editingDescription,
            onDescriptionUpdated,
            onCancelDescriptionUpdate
        )
        Spacer(modifier = Modifier.height(16.dp))
        // SpaceBetween in a full-width Row pins the creator info to the start and the viewed-by
        // row to the end.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            CreatorInfo(
                avatarUrl,
                ownerDisplayName,
                creationDate
            )
            ViewedByRow(
                viewedByAvatars,
                totalViews
            )
        }
    }
}

/*
 * Renders a pill-shaped search bar whose text field, loading spinner and clear button all depend
 * on one saveable focus flag. SearchBar owns that flag and passes it into SearchTextField.
 * SearchTextField writes the flag on every focus change and reads it to drop the leading icon
 * while focused. SearchBar reads the same flag to pick its border colour and to decide whether the
 * clear button can appear. The caller holds the query text: edits go out through onQueryChanged
 * and come back as the query parameter.
 */
package com.rennonix.search.ui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.android.R
import com.rennonix.commonui.LoomTheme

/**
 * Shows a 16 dp spinner image that turns a full circle every second and is tagged for UI tests.
 */
@Composable
fun SearchLoadingSpinner(
  modifier: Modifier,
) {
  // The transition is remembered, so the rotation keeps running across recompositions instead of
  // restarting each time.
  val infiniteTransition = rememberInfiniteTransition()
  // The keyframes spec lists no intermediate frames, so the angle moves linearly from 0 to 360
  // over 1000 ms and then restarts from 0; for example, 250 ms in gives 90 degrees.
  val rotationAngle by infiniteTransition.animateFloat(
    initialValue = 0f,
    targetValue = 360f,
    animationSpec = infiniteRepeatable(
      animation = keyframes { durationMillis = 1000 },
    ),
  )

  Image(
    painter = painterResource(R.drawable.ic_small_spinner),
    contentDescription = stringResource(R.string.search_loading_content_description),
    modifier =
    modifier
      .size(16.dp)
      .graphicsLayer {
        // The angle is read inside the layer block, so each frame only updates the layer's
        // rotation rather than recomposing the image.
        rotationZ = rotationAngle
      }
      .semantics { testTag = "LOADING_SPINNER" },
  )
}

@Composable
internal fun SearchTextField(
  isFocused: MutableState<Boolean>,
  query: String,
  placeholderText: String,
  onQueryChanged: (String) -> Unit,
  onTextFieldFocusGained: () -> Unit,
  modifier: Modifier
) {
  // The controller can be null, which is why the search action calls hide through a safe call.
  val keyboardController = LocalSoftwareKeyboardController.current

  // The Search IME action only hides the keyboard and submits nothing, because every edit already
  // reaches the caller through onQueryChanged. Both borders are transparent because the enclosing
  // Box draws the visible outline.
  OutlinedTextField(
    value = query,
    onValueChange = onQueryChanged,
    modifier = modifier
      .onFocusChanged {
        if (it.isFocused) {
          // This callback runs before the shared flag is updated, so isFocused.value still holds
          // the old value here.
          onTextFieldFocusGained()
        }
        // The flag is written on both gaining and losing focus, which keeps SearchBar's border and
        // clear button in step with the field.
        isFocused.value = it.isFocused
      }
      .semantics { testTag = "SEARCH_TEXT_FIELD" },
    textStyle = LoomTheme.typography.sansMedium.copy(
      color = LoomTheme.colors.getColorSlot10(),
      fontSize = 14.sp,
    ),
    placeholder = {
      Text(
        text = placeholderText,
        style = LoomTheme.typography.sansMedium.copy(
          color = LoomTheme.colors.getColorSlot11(),
          fontSize = 16.sp,
        )
      )
    },
    leadingIcon = if (!isFocused.value) SearchIconLambda else null,
    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    keyboardActions = KeyboardActions(onSearch = { keyboardController?.hide() }),
    singleLine = true,
    colors = OutlinedTextFieldDefaults.colors(
      focusedBorderColor = Color.Transparent,
      unfocusedBorderColor = Color.Transparent,
    )
  )
}

@Composable
fun SearchBar(
  modifier: Modifier = Modifier,
  query: String,
  placeholderText: String,
  showLoadingSpinner: Boolean = false,
  onQueryChanged: (String) -> Unit,
  onTextFieldFocusGained: () -> Unit,
  onClearQueryTapped: () -> Unit,
) {
  // rememberSaveable keeps the focus flag across configuration changes and activity recreation.
  val isFocused = rememberSaveable { mutableStateOf(false) }

  val borderColor = if (isFocused.value) {
    LoomTheme.colors.colorSlot22.value
  } else {
    LoomTheme.colors.getColorSlot20()
  }
  // The clear button needs both focus and text. For example, a focused field holding an empty
  // query shows no clear button.
  val showClearButton = isFocused.value && query.isNotEmpty()

  // The clip and the border share the same 64 dp corner, so the rectangular background is cut to a
  // pill shape and the outline follows that edge.
  Box(
    modifier = modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(size = 64.dp))
      .background(
        color = LoomTheme.colors.getColorSlot21(),
        shape = RectangleShape
      )
      .border(
        border = BorderStroke(width = 1.dp, color = borderColor),
        shape = RoundedCornerShape(size = 64.dp)
      )
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // weight(1f) gives the field all the width left over after the trailing spinner or button.
      SearchTextField(
        isFocused = isFocused,
        query = query,
        placeholderText = placeholderText,
        onQueryChanged = onQueryChanged,
        onTextFieldFocusGained = onTextFieldFocusGained,
        modifier = Modifier.weight(1f).height(IntrinsicSize.Min),
      )
     // The spinner takes precedence, so while loading no clear button is shown even when
     // showClearButton is true.
     if(showLoadingSpinner) {
       SearchLoadingSpinner(modifier = Modifier.padding(end = 16.dp))
     } else if(showClearButton) {
       val keyboardController = LocalSoftwareKeyboardController.current
       // Tapping the button calls onClearQueryTapped and then hides the keyboard.
       IconButton(
         onClick = {
           onClearQueryTapped()
           keyboardController?.hide()
         },
         modifier = Modifier.semantics { testTag = "CLEAR_SEARCH_QUERY_BUTTON" },
         content = ClearButtonLambda,
       )
     }
    }
  }
}

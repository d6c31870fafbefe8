/*
 * Builds the pre-sign-in screen in Jetpack Compose: a logo, a three-page swipeable carousel, and
 * sign-up and sign-in controls with an optional debug button. PresignInScreen remembers a
 * coroutine scope and wraps the suspend callbacks into plain lambdas that launch in that scope, so
 * AuthButtons only handles ordinary click lambdas. The carousel maps each page index to a
 * CarouselPage with its own string resources and icon. Each page stacks two title lines that share
 * one font-size state, then the image and a description.
 */
package com.rennonix.login.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import com.rennonix.android.R
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.commonui.AutoSizeText
import com.rennonix.commonui.ActionButton
import com.rennonix.commonui.Carousel
import com.rennonix.commonui.Icon
import com.rennonix.commonui.ClickableStringResource
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import insets.contentInsetsPadding
import insets.edgeToEdgePadding

@Composable
fun DebugButton(
  showDebugButton: Boolean,
  modifier: Modifier,
  onDebugTapped: () -> Unit
) {
  // Returning early emits no node at all, so the button takes no space in the Box and its test tag
  // is absent.
  if (!showDebugButton) return
  // The semantics block hides the button from accessibility services, while the test tag still
  // lets UI tests find it.
  IconButton(
    onClick = onDebugTapped,
    modifier =
      modifier.size(32.dp).semantics { hideFromAccessibility() }.testTag("DEBUG_BUTTON"),
    content = { Icon(id = ComposeUtils.FigmaIcon.DevIcon.id, contentDescription = null) }
  )
}
@Composable
fun PresignInCarousel(
  contentPadding: PaddingValues = PaddingValues(),
  modifier: Modifier = Modifier,
) {
  // size = 3 matches the three branches below; any other index would fall through the when and
  // draw nothing.
  Carousel(size = 3, modifier = modifier) { page ->
    when (page) {
      0 ->
        CarouselPage(
          titleLine1 = R.string.presignin_page1_title_line1,
          titleLine2 = R.string.presignin_page1_title_line2,
          description = R.string.presignin_page1_description,
          contentPadding = contentPadding,
          image = {
            Icon(id = ComposeUtils.FigmaIcon.PresginiCarouselIcon1.id, contentDescription = null)
          }
        )
      1 ->
        CarouselPage(
          titleLine1 = R.string.presignin_page2_title_line1,
          titleLine2 = R.string.presignin_page2_title_line2,
          description = R.string.presignin_page2_description,
          contentPadding = contentPadding,
          image = {
            Icon(id = ComposeUtils.FigmaIcon.PresginiCarouselIcon2.id, contentDescription = null)
          }
        )
      2 ->
        CarouselPage(
          titleLine1 = R.string.presignin_page3_title_line1,
          titleLine2 = R.string.presignin_page3_title_line2,
          description = R.string.presignin_page3_description,
          contentPadding = contentPadding,
          image = {
            Icon(id = ComposeUtils.FigmaIcon.PresginiCarouselIcon3.id, contentDescription = null)
          }
        )
    }
  }
}
@Composable
fun PresignInScreen(
  onSignUpTapped: suspend () -> Unit,
  onSignInTapped: suspend () -> Unit,
  showDebugButton: Boolean,
  onDebugTapped: () -> Unit,
) {
  // The scope lives as long as this composable stays in the composition, so coroutines launched
  // from the buttons are cancelled when the screen leaves it.
  val coroutineScope = rememberCoroutineScope()
  Column(
    modifier =
      Modifier.fillMaxSize()
        .background(LocalColors.current.colorSlot15.value, RectangleShape)
        .padding(vertical = 32.dp)
        .contentInsetsPadding()
        .edgeToEdgePadding()
        .testTag("PRESIGNIN_SCREEN"),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Image(
      painter = painterResource(R.drawable.ic_loom_menu_logo),
      contentDescription = stringResource(R.string.loom_logo_content_description),
    )
    Spacer(Modifier.height(24.dp))
    // weight(1f) gives the carousel all height left after the logo, the spacers and the buttons,
    // which keeps the buttons at the bottom.
    PresignInCarousel(
      contentPadding = PaddingValues(horizontal = 32.dp),
      modifier = Modifier.weight(1f)
    )
    Spacer(Modifier.height(24.dp))
    // The Box layers the debug button over the auth buttons, pinned to the bottom-end corner,
    // rather than adding another row.
    Box(modifier = Modifier.padding(horizontal = 32.dp)) {
      // Each tap launches its own coroutine, so a suspend callback is started once per tap.
      AuthButtons(
        onSignUpTapped = { coroutineScope.launch { onSignUpTapped() } },
        onSignInTapped = { coroutineScope.launch { onSignInTapped() } }
      )
      DebugButton(
        showDebugButton,
        Modifier.align(Alignment.BottomEnd),
        onDebugTapped = onDebugTapped
      )
    }
  }
}
@Composable
fun AuthButtons(onSignUpTapped: () -> Unit, onSignInTapped: () -> Unit) {
  Column(horizontalAlignment = Alignment.CenterHorizontally) {
    ActionButton(
      modifier = Modifier.padding(vertical = 32.dp),
      text = stringResource(R.string.create_a_free_account),
      onTapped = onSignUpTapped
    )
    Spacer(Modifier.height(20.dp))
    // The clickable modifier makes the whole full-width row start sign-in, and the same action is
    // also passed as onClick.
    ClickableStringResource(
      stringRes = R.string.or_sign_in,
      modifier = Modifier.fillMaxWidth().clickable { onSignInTapped() },
      style = LocalTypography.current.lBook.copy(color = LocalColors.current.colorSlot10),
      onClick = { onSignInTapped() }
    )
  }
}
@Composable
fun CarouselPage(
  @StringRes titleLine1: Int,
  @StringRes titleLine2: Int,
  @StringRes description: Int,
  contentPadding: PaddingValues,
  image: @Composable ColumnScope.() -> Unit
) {
  Column(
    modifier = Modifier.fillMaxWidth().padding(contentPadding),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    val typography = LocalTypography.current
    // Both title texts receive this one state, so they share a single scaled font size; remember
    // keeps that value across recompositions of the page.
    val titleFontSizeState = remember { mutableStateOf(titleFontSize) }
    AutoSizeText(
      text = stringResource(titleLine1),
      style = typography.title.copy(color = LocalColors.current.colorSlot10),
      scaledFontSizeState = titleFontSizeState
    )
    AutoSizeText(
      text = stringResource(titleLine2),
      style = typography.title.copy(color = LocalColors.current.colorSlot12),
      scaledFontSizeState = titleFontSizeState
    )
    Spacer(Modifier.height(24.dp))
    // image runs with ColumnScope as receiver, so it can use column-only modifiers such as align
    // or weight.
    image()
    Spacer(Modifier.height(24.dp))
    // The 16dp padding adds to contentPadding: with the 32dp horizontal padding passed from
    // PresignInScreen, the description is inset 48dp on each side.
    Text(
      text = stringResource(description),
      modifier = Modifier.padding(horizontal = 16.dp),
      textAlign = TextAlign.Center,
      style = typography.body.copy(color = LocalColors.current.colorSlot10),
    )
    Spacer(Modifier.height(24.dp))
  }
}

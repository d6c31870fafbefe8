/*
 * Draws a full-screen onboarding tour in a dialog: a welcome screen, then four explained steps,
 * each over a mock bottom navigation bar with tabs and a floating action button. GuidedTour keeps
 * the current step index in saveable state and picks the step composable for it. Each step's
 * button advances the index, and the last step logs completion and calls hide. Dismissing the
 * dialog or tapping outside the card logs which step was open before hiding. The four explained
 * steps share TourStep, which fills TourScaffold with a title, a description, progress dots and a
 * button.
 */
package com.rennonix.onboarding.ui

import analytics.LocalAnalyticsLogger
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.rennonix.android.R
import com.rennonix.commonui.LocalLoomColors
import com.rennonix.commonui.LocalLoomTypography
import onboarding.OnboardingTracker
import onboarding.DismissedEvent
import java.util.Locale

/**
 * Used both as the FAB diameter and, halved, as the distance the FAB is lifted above the nav bar.
 */
public val NavBarHeight: Dp = 56.dp

/**
 * Draws one mock tab: an icon, an optional label, and a 2dp bar underneath that is as wide as the
 * icon.
 */
@Composable
public fun NavTab(
  enabled: Boolean,
  @DrawableRes icon: Int,
  @StringRes label: Int? = null
) {
  val iconAndLabelColor = if (enabled) LocalLoomColors.current.primary
  else LocalLoomColors.current.outline

  // The bar takes the primary color only when the tab is enabled, and Color.Unspecified otherwise.
  val highlightBarColor = if (enabled) LocalLoomColors.current.primary
  else Color.Unspecified

  ConstraintLayout {
    val (iconRef, labelRef, barRef) = createRefs()

    Icon(
      painter = painterResource(icon),
      contentDescription = null,
      modifier = Modifier
        .size(24.dp)
        .constrainAs(iconRef) {
          top.linkTo(parent.top)
          bottom.linkTo(labelRef.top)
          centerHorizontallyTo(parent)
        },
      tint = iconAndLabelColor
    )

    if (label != null) {
      Text(
        text = stringResource(label),
        modifier = Modifier
          .constrainAs(labelRef) {
            top.linkTo(iconRef.bottom)
            bottom.linkTo(barRef.top)
            centerHorizontallyTo(parent)
          },
        color = iconAndLabelColor,
        style = LocalLoomTypography.current.sBook
      )
    }

    Box(
      modifier = Modifier
        .background(highlightBarColor)
        .constrainAs(barRef) {
          // The bar sits under the label when there is one, else under the icon.
          top.linkTo(if (label != null) labelRef.bottom else iconRef.bottom)
          // Start and end follow the icon, so fillToConstraints makes the bar exactly as wide as
          // the 24dp icon.
          start.linkTo(iconRef.start)
          end.linkTo(iconRef.end)
          width = Dimension.fillToConstraints
          height = Dimension.value(2.dp)
        }
    )
  }
}

/**
 * Draws a circular button whose color, icon and shadow all follow the given FabState.
 */
@Composable
public fun Fab(
  state: FabState,
  modifier: Modifier = Modifier
) {
  // compositeOver blends any transparency in the state color with the theme background, giving one
  // combined container color.
  val containerColor = when (state) {
    FabState.DISABLED -> LocalLoomColors.current.outline
    FabState.ENABLED -> LocalLoomColors.current.accent
    FabState.RECORDING -> LocalLoomColors.current.error
  }.compositeOver(LocalLoomColors.current.background)

  // The stop icon appears only while recording; both other states use the same icon.
  val iconRes = when (state) {
    FabState.RECORDING -> R.drawable.ic_fab_stop
    else -> R.drawable.ic_fab_vector
  }

  val elevation = when (state) {
    FabState.DISABLED -> 0.dp
    else -> 8.dp
  }

  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.End
  ) {
    // The shadow is applied before the clip, so the clip does not cut it off; the circle is
    // NavBarHeight (56dp) across.
    Box(
      modifier = Modifier
        .shadow(elevation = elevation, shape = CircleShape)
        .clip(CircleShape)
        .size(NavBarHeight)
        .background(containerColor)
    ) {
      Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.align(Alignment.Center)
      )
    }
  }
}

@OptIn(ExperimentalComposeUiApi::class)
@Suppress("detekt.ComplexMethod")
@Composable
public fun GuidedTour(hide: () -> Unit) {
  // A new tracker wrapping the current analytics logger is built on every recomposition.
  val analyticsHelper = OnboardingTracker(LocalAnalyticsLogger.current)
  // rememberSaveable keeps the step index (0 to 4) across configuration changes; 0 is the welcome
  // screen.
  var tourScreenState by rememberSaveable { mutableIntStateOf(0) }

  // Maps the open step to a Step constant, logs a DismissedEvent with its lowercased name, then
  // hides. For example, index 4 gives "recording_controls". Locale.ROOT keeps the name the same in
  // every device locale, and any index outside 0 to 4 throws.
  val onDismiss = {
    val step = when (tourScreenState) {
      0 -> OnboardingTracker.Step.START
      1 -> OnboardingTracker.Step.HOME
      2 -> OnboardingTracker.Step.NOTIFICATIONS
      3 -> OnboardingTracker.Step.RECORD
      4 -> OnboardingTracker.Step.RECORDING_CONTROLS
      else -> throw IllegalStateException("Unexpected step: $tourScreenState")
    }
    val stepName = step.name.lowercase(Locale.ROOT)
    analyticsHelper.analyticsLogger.log(DismissedEvent(stepName))
    hide()
  }

  val lifecycleOwner = LocalLifecycleOwner.current
  // Keyed on the lifecycle owner, so a new owner gets a fresh observer. The ObserverDisposable is
  // returned as the effect result and is disposed when the owner changes or the tour leaves
  // composition.
  DisposableEffect(lifecycleOwner) {
    val observer = ShownAnalyticsObserver(analyticsHelper)
    lifecycleOwner.lifecycle.addObserver(observer)
    ObserverDisposable(lifecycleOwner, observer)
  }

  // usePlatformDefaultWidth = false lets the content span the full width, and
  // decorFitsSystemWindows = false lets it extend behind the system bars.
  Dialog(
    onDismissRequest = { onDismiss() },
    properties = DialogProperties(
      usePlatformDefaultWidth = false,
      decorFitsSystemWindows = false
    )
  ) {
    // testTagsAsResourceId exposes the GUIDED_TOUR tag and its descendants' tags as resource ids
    // for UI automation.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .padding(bottom = 64.dp)
        .semantics { testTagsAsResourceId = true }
        .testTag("GUIDED_TOUR")
    ) {
      // On the last step the controls illustration fills this space, and no tap-to-dismiss layer
      // is added.
      if (tourScreenState == 4) {
        ControlsIllustration()
      } else {
        // Tapping outside the tour card dismisses the tour.
        Box(
          modifier = Modifier
            .fillMaxSize()
            .clearAndSetSemantics {}
            .clickable { onDismiss() }
            .zIndex(-1f)
        ) {}
      }

      Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom
      ) {
        // Only the welcome step logs a start before advancing, and only step 4 ends the tour
        // instead of incrementing.
        when (tourScreenState) {
          0 -> WelcomeStep {
            analyticsHelper.trackTourStarted()
            tourScreenState++
          }
          1 -> HomeStep { tourScreenState++ }
          2 -> NotificationsStep { tourScreenState++ }
          3 -> RecordAndShareStep { tourScreenState++ }
          4 -> RecordingControlsStep {
            analyticsHelper.trackTourCompleted()
            hide()
          }
          else -> {}
        }
      }
    }
  }
}

/**
 * Stacks a top area above a card. The card holds the content, then a row with progress dots on the
 * left and the next button on the right.
 */
@Composable
internal fun TourScaffold(
  top: @Composable () -> Unit,
  content: @Composable () -> Unit,
  breadcrumbsCurrentIndex: Int? = null,
  showBreadcrumbs: Boolean = false,
  nextButton: @Composable () -> Unit
) {
  Column {
    Box {
      top()

      // This 75dp surface is aligned to the bottom of the top area and drawn behind it, so it
      // backs the nav bar while the raised FAB sticks out above it.
      Surface(
        modifier = Modifier
          .fillMaxWidth()
          .align(Alignment.BottomCenter)
          .zIndex(-1f)
          .height(75.dp)
      ) {}
    }

    Surface(
      modifier = Modifier.fillMaxWidth()
    ) {
      Column(
        modifier = Modifier.padding(horizontal = 24.dp)
      ) {
        Spacer(modifier = Modifier.height(12.dp))

        content()

        Spacer(modifier = Modifier.height(32.dp))

        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // The weighted box takes the row's spare width, which pushes nextButton to the end even
          // when no dots are shown.
          Box(modifier = Modifier.weight(1f)) {
            if (showBreadcrumbs) {
              // Fixed at 4 to match the four TourStep screens, whose breadcrumb indices run from 0
              // to 3.
              val count = 4
              ProgressDots(
                count = count,
                currentIndex = breadcrumbsCurrentIndex
              )
            }
          }

          nextButton()
        }

        Spacer(modifier = Modifier.height(20.dp))
      }
    }
  }
}

/**
 * Common layout for the explained steps: the mock nav bar on top, then the title and description,
 * then the dots and a single button that calls onNext.
 */
@Composable
internal fun TourStep(
  fabState: FabState,
  @StringRes title: Int,
  @StringRes description: Int,
  navigationButtonSelectedIndex: Int? = null,
  breadcrumbsCurrentIndex: Int? = null,
  @StringRes nextButtonCaption: Int,
  onNext: () -> Unit
) {
  TourScaffold(
    top = { BottomNavBar(fabState, navigationButtonSelectedIndex) },
    content = {
      Column(
        modifier = Modifier
          .padding(end = 60.dp)
          .semantics(mergeDescendants = true) {}
      ) {
        Text(
          text = stringResource(title),
          style = LocalLoomTypography.current.xlTitle.copy(fontSize = 24.sp)
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
          text = stringResource(description),
          style = LocalLoomTypography.current.mBook.copy(
            color = LocalLoomColors.current.onSurfaceVariant,
            lineHeight = 22.sp
          )
        )
      }
    },
    showBreadcrumbs = true,
    breadcrumbsCurrentIndex = breadcrumbsCurrentIndex,
    nextButton = {
      Button(
        onClick = onNext,
        colors = ButtonDefaults.elevatedButtonColors(contentColor = LocalLoomColors.current.primary)
      ) {
        Text(stringResource(nextButtonCaption))
      }
    }
  )
}

/**
 * Lays out three mock tabs with 32dp gaps and places the FAB at the right end.
 */
@Composable
internal fun BottomNavBar(
  fabState: FabState,
  selectedIndex: Int?
) {
  Box(
    modifier = Modifier
      .padding(horizontal = 24.dp)
      .fillMaxWidth()
  ) {
    Row(modifier = Modifier.padding(top = 9.dp)) {
      NavTab(
        enabled = selectedIndex == 0,
        icon = R.drawable.ic_home_tab
      )
      Spacer(modifier = Modifier.width(32.dp))
      // The middle tab is never highlighted. selectedIndex 0 highlights home, 2 highlights
      // notifications, and null highlights none.
      NavTab(
        enabled = false,
        icon = R.drawable.ic_looms_tab
      )
      Spacer(modifier = Modifier.width(32.dp))
      NavTab(
        enabled = selectedIndex == 2,
        icon = R.drawable.ic_notifications_tab
      )
    }

    // The FAB is offset by -NavBarHeight/2, i.e. 28dp upward, so it straddles the bar's top edge.
    Fab(
      state = fabState,
      modifier = Modifier
        .align(Alignment.CenterEnd)
        .offset(y = NavBarHeight / 2 * -1)
    )
  }
}

/**
 * First explained step: home tab highlighted, FAB disabled, first dot filled.
 */
@Composable
internal fun HomeStep(
  onNext: () -> Unit
) {
  TourStep(
    fabState = FabState.DISABLED,
    title = R.string.tour_home_title,
    description = R.string.tour_home_description,
    navigationButtonSelectedIndex = 0,
    breadcrumbsCurrentIndex = 0,
    nextButtonCaption = R.string.next_button_caption,
    onNext = onNext
  )
}

/**
 * Second step: notifications tab highlighted, FAB disabled, dots 0 and 1 filled.
 */
@Composable
internal fun NotificationsStep(
  onNext: () -> Unit
) {
  TourStep(
    fabState = FabState.DISABLED,
    title = R.string.tour_notifications_title,
    description = R.string.tour_notifications_description,
    navigationButtonSelectedIndex = 2,
    breadcrumbsCurrentIndex = 1,
    nextButtonCaption = R.string.next_button_caption,
    onNext = onNext
  )
}

/**
 * Third step: no tab highlighted and the FAB shown as enabled.
 */
@Composable
internal fun RecordAndShareStep(
  onNext: () -> Unit
) {
  TourStep(
    fabState = FabState.ENABLED,
    title = R.string.tour_record_and_share_title,
    description = R.string.tour_record_and_share_description,
    breadcrumbsCurrentIndex = 2,
    nextButtonCaption = R.string.next_button_caption,
    onNext = onNext
  )
}

/**
 * Shown behind the card on the last step only: one image centered, and a second aligned to the end
 * with 11dp padding.
 */
@Composable
internal fun ControlsIllustration() {
  Column {
    Box(modifier = Modifier.fillMaxWidth()) {
      Image(
        painter = painterResource(id = R.drawable.notification_panel_controls),
        contentDescription = null,
        modifier = Modifier.align(Alignment.Center)
      )
    }
    Box(modifier = Modifier.fillMaxWidth()) {
      Image(
        painter = painterResource(id = R.drawable.floating_recording_controls),
        contentDescription = null,
        modifier = Modifier
          .align(Alignment.CenterEnd)
          .padding(end = 11.dp)
      )
    }
  }
}

/**
 * Last step: FAB in the recording state, all four dots filled, and a finish caption instead of
 * next.
 */
@Composable
internal fun RecordingControlsStep(
  onNext: () -> Unit
) {
  TourStep(
    fabState = FabState.RECORDING,
    title = R.string.tour_recording_controls_title,
    description = R.string.tour_recording_controls_description,
    breadcrumbsCurrentIndex = 3,
    nextButtonCaption = R.string.finish_button_caption,
    onNext = onNext
  )
}

/**
 * Welcome screen with an empty top and content. With no breadcrumb index, all four dots are drawn
 * unfilled.
 */
@Composable
public fun WelcomeStep(
  onNext: () -> Unit
) {
  TourScaffold(
    top = {},
    content = {},
    showBreadcrumbs = true,
    nextButton = {
      Button(onClick = onNext) {
        Text(stringResource(R.string.next_button_caption))
      }
    }
  )
}

/**
 * Draws count 32dp-by-2dp bars separated by 4dp gaps, filling every bar up to and including
 * currentIndex.
 */
@Composable
internal fun ProgressDots(
  modifier: Modifier = Modifier,
  count: Int = 3,
  currentIndex: Int? = null
) {
  Row(modifier = modifier) {
    for (i in 0..<count) {
      // A null index becomes -1, so no bar is filled. With count 4 and index 1, bars 0 and 1 are
      // primary and bars 2 and 3 are outlineVariant.
      val color = if (i <= (currentIndex ?: -1)) {
        LocalLoomColors.current.primary
      } else {
        LocalLoomColors.current.outlineVariant
      }
      Box(
        modifier = Modifier
          .height(2.dp)
          .width(32.dp)
          .background(color)
      )
      // Gaps go only between bars, so 4 bars take 4×32 + 3×4 = 140dp.
      if (i != count - 1) {
        Spacer(Modifier.width(4.dp))
      }
    }
  }
}

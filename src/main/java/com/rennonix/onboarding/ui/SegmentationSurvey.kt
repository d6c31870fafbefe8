/*
 * Shows an onboarding survey that asks whether the app is used for work, education or personal use
 * and, for work, which role the user has. ShowSurvey owns the saveable use-case and role-index
 * state and passes both into UseCaseStep, which renders one UseCaseOption per use case and opens
 * RoleSelectorDialog when work is tapped. The role is stored as an index into roles, so the
 * selected role is looked up by position on every recomposition. On Continue, the choice is turned
 * into a UseCasePlan, logged to analytics, saved through the repository in a caller-supplied
 * scope, and onComplete is called.
 */
package com.rennonix.onboarding.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.apollographql.apollo3.api.Optional
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.onboarding.SegmentationSurveyRepository
import app.graphql.UseCasePlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import analytics.LocalAnalyticsLogger
import onboarding.OnboardingEvent
import onboarding.UserClassification

/**
 * Shared by the scrolling survey body and the Continue button so the two line up at the same
 * width.
 */
private val contentWidth = 375.dp

/**
 * List order matters: the saved role index, the dialog's button order and the WORK subtitle and
 * description all resolve through this position. analyticsName is what is logged and sent as the
 * plan's role, while textId and descriptionTextId are only for display.
 */
internal val roles =
  listOf(
    RoleInfo(analyticsName = "sales", textId = R.string.sales, descriptionTextId = R.string.sales_description),
    RoleInfo(analyticsName = "design", textId = R.string.design, descriptionTextId = R.string.design_description),
    RoleInfo(analyticsName = "product", textId = R.string.product, descriptionTextId = R.string.product_description),
    RoleInfo(analyticsName = "engineering", textId = R.string.engineering, descriptionTextId = R.string.engineering_description),
    RoleInfo(analyticsName = "marketing", textId = R.string.marketing, descriptionTextId = R.string.marketing_description),
    RoleInfo(analyticsName = "operations", textId = R.string.operations, descriptionTextId = R.string.operations_description),
    RoleInfo(analyticsName = "support", textId = R.string.support, descriptionTextId = R.string.support_description),
    RoleInfo(analyticsName = "customer success", textId = R.string.customer_success, descriptionTextId = R.string.customer_success_description),
    RoleInfo(analyticsName = "executive", textId = R.string.executive, descriptionTextId = R.string.executive_description),
    RoleInfo(analyticsName = "other", textId = R.string.other, descriptionTextId = R.string.other_description)
  )

/**
 * Lists one button per entry in roles. Tapping a role passes its index to
 * setWorkUseCaseAndSelectedRoleIndex but does not close the dialog. The dialog closes only through
 * onDismissRequest, which calls hideDialog.
 */
@Composable
internal fun RoleSelectorDialog(
  hideDialog: () -> Unit,
  setWorkUseCaseAndSelectedRoleIndex: (Int) -> Unit,
  selectedRoleIndex: Int? = null
) {
  var currentRoleIndex by rememberSaveable { mutableIntStateOf(selectedRoleIndex ?: 0) }
  Dialog(onDismissRequest = hideDialog) {
    Surface(modifier = Modifier.clip(RoundedCornerShape(6.dp))) {
      Column(modifier = Modifier.fillMaxSize(1f)) {
        roles.forEachIndexed { i, role ->
          Button(
            onClick = {
              currentRoleIndex = i
              setWorkUseCaseAndSelectedRoleIndex(i)
            }
          ) { Text(text = stringResource(role.textId)) }
        }
      }
    }
  }
}

/**
 * Lays out the illustration, the question, the three use-case options and the footer, and writes
 * the user's choice straight into the MutableState objects owned by ShowSurvey.
 */
@Composable
private fun UseCaseStep(
  useCase: MutableState<UserClassification?>,
  roleIndex: MutableState<Int?>,
  modifier: Modifier
) {
  // Saveable, so an open role picker is still open after the activity is recreated.
  val showRoleSelectorDialog = rememberSaveable { mutableStateOf(false) }
  // Choosing education or personal use clears any previously selected role
  val onUseCaseTapped: (UserClassification) -> Unit = { selectedUseCase ->
    useCase.value = selectedUseCase
    roleIndex.value = null
  }

  // Content -----------------------------------------------------------------------------------
  Column(modifier = modifier) {
    // Illustration ----------------------------------------------------------------------------
    Image(
      painter = painterResource(R.drawable.segmentation_survey),
      contentDescription = null
    )
    // Main text -------------------------------------------------------------------------------
    Spacer(modifier = Modifier.height(8.dp))
    Text(
      text = stringResource(R.string.welcome_to_loom),
      style = LocalTypography.current.headline.copy(color = LocalColors.current.colorSlot27)
    )
    Spacer(modifier = Modifier.height(8.dp))
    Text(
      text = stringResource(R.string.use_case_question),
      style = LocalTypography.current.body.copy(color = LocalColors.current.textPrimary)
    )
    // Use case options -------------------------------------------------------------------------
    Spacer(modifier = Modifier.height(16.dp))
    Column {
      // Tapping WORK only opens the role picker and does not set useCase here. WORK becomes
      // selected once a role is picked in the dialog. This is the only option given the role
      // index, so only WORK shows a role subtitle and a role-specific description.
      UseCaseOption(
        UserClassification.WORK,
        onUseCaseTapped = { showRoleSelectorDialog.value = true },
        descriptionTextId = roleIndex.value?.let { roles[it].descriptionTextId },
        selectedUseCase = useCase.value,
        selectedRoleIndex = roleIndex.value
      )
      UseCaseOption(
        UserClassification.EDUCATION,
        onUseCaseTapped = onUseCaseTapped,
        descriptionTextId = R.string.education_description,
        selectedUseCase = useCase.value
      )
      UseCaseOption(
        UserClassification.PERSONAL,
        onUseCaseTapped = onUseCaseTapped,
        descriptionTextId = R.string.personal_use_description,
        selectedUseCase = useCase.value
      )
    }
    // Footer ----------------------------------------------------------------------------------
    Spacer(modifier = Modifier.height(8.dp))
    Text(
      text = stringResource(R.string.rationale),
      style = LocalTypography.current.sBook.copy(color = LocalColors.current.textTertiary)
    )
    Spacer(modifier = Modifier.height(22.dp))
    // The selection callback sets both values together, so a chosen role always comes with the
    // WORK use case. Passing the current roleIndex lets the dialog start from the role chosen
    // earlier.
    if (showRoleSelectorDialog.value) {
      RoleSelectorDialog(
        { showRoleSelectorDialog.value = false },
        { index ->
          useCase.value = UserClassification.WORK
          roleIndex.value = index
        },
        selectedRoleIndex = roleIndex.value
      )
    }
  }
}

/**
 * Hosts the whole survey. It stays on screen until the user submits, and after that the caller's
 * onComplete decides what happens next.
 */
@Composable
fun ShowSurvey(
  segmentationSurveyRepository: SegmentationSurveyRepository,
  userLifecycleScope: CoroutineScope,
  onComplete: () -> Unit
) {
  // State -------------------------------------------------------------------------------------
  val analyticsLogger = LocalAnalyticsLogger.current
  // Both values are saveable and start as null, meaning nothing has been chosen yet. Their
  // combination is always WORK plus an index, or EDUCATION or PERSONAL with no index.
  val useCase = rememberSaveable { mutableStateOf<UserClassification?>(null) }
  val roleIndex = rememberSaveable { mutableStateOf<Int?>(null) }
  val role = roleIndex.value?.let { roles[it] }
  // Rebuilt on every recomposition from the current selection. With no use case it is an empty
  // lambda, which matches the disabled Continue button.
  val onSubmit: () -> Unit =
    useCase.value?.let { useCaseValue ->
      {
        // For example, WORK with roleIndex 0 gives ("work", "For work", Present("sales")), and
        // PERSONAL gives ("personal", "For personal use", Absent).
        val input =
          UseCasePlan(
            useCaseValue.name.lowercase(),
            useCaseLabels[useCaseValue]?.useCasePlanPersona ?: "",
            role?.let { Optional.Present(it.analyticsName) } ?: Optional.Absent
          )
        analyticsLogger.log(OnboardingEvent(useCaseValue, role?.analyticsName))
        // The save runs in userLifecycleScope, not a composition scope, so it keeps going after
        // onComplete removes this screen. onComplete is called right away and does not wait for
        // the save to finish.
        userLifecycleScope.launch { segmentationSurveyRepository.setUserPersona(input) }
        onComplete()
      }
    }
      ?: {}

  // Content -----------------------------------------------------------------------------------
  Column(
    modifier = Modifier.padding(24.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The weight comes after verticalScroll, so the body takes up the space left over and scrolls
    // inside it while the Continue button stays at the bottom.
    UseCaseStep(
      useCase,
      roleIndex,
      modifier =
        Modifier.verticalScroll(rememberScrollState()).weight(1f).width(contentWidth)
    )
    Button(
      onClick = onSubmit,
      enabled = useCase.value != null,
      shape = RoundedCornerShape(6.dp),
      modifier = Modifier.height(64.dp).width(contentWidth)
    ) { Text(text = stringResource(R.string.continue_button)) }
  }
}

/**
 * Draws one full-width selectable card. The border colour, background, description and radio state
 * all come from comparing useCase with selectedUseCase.
 */
@Composable
private fun UseCaseOption(
  useCase: UserClassification,
  @StringRes descriptionTextId: Int? = null,
  onUseCaseTapped: (UserClassification) -> Unit,
  selectedUseCase: UserClassification? = null,
  selectedRoleIndex: Int? = null
) {
  val isSelected = useCase == selectedUseCase
  val color = if (isSelected) LocalColors.current.colorSlot27 else LocalColors.current.colorSlot42
  val backgroundColor =
    if (isSelected) LocalColors.current.backgroundSelected
    else LocalColors.current.backgroundDefault
  val buttonText = useCaseLabels[useCase]?.textId?.let { stringResource(it) }
  val subtitle = selectedRoleIndex?.let { stringResource(roles[it].textId) }
  // For example, WORK with role index 1 shows the for_work label, then " · ", then the design
  // label. Options without a role index show only the label.
  val title = if (subtitle != null) "$buttonText · $subtitle" else buttonText

  Button(
    onClick = { onUseCaseTapped(useCase) },
    shape = RoundedCornerShape(8.dp),
    colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
    elevation = null,
    border = BorderStroke(1.dp, color),
    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    modifier =
      Modifier.fillMaxWidth(1f).padding(bottom = 8.dp).semantics {
        // All three options share this tag, so tests need to pick between them by position or by
        // text.
        testTag = "USE_CASE_BUTTON"
      }
  ) {
    Row(
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Column(modifier = Modifier.weight(1f)) {
        if (title != null) {
          Text(
            text = title,
            style = LocalTypography.current.sBook.copy(color = LocalColors.current.textPrimary)
          )
        }
        // The description is only shown for the selected use case
        if (isSelected && descriptionTextId != null) {
          Text(
            text = stringResource(descriptionTextId),
            style = LocalTypography.current.sBook.copy(color = LocalColors.current.textSecondary)
          )
        }
      }
      Spacer(modifier = Modifier.width(20.dp))
      // The radio has no onClick of its own, so taps go to the surrounding Button and its
      // onUseCaseTapped.
      RadioButton(selected = isSelected, onClick = null)
    }
  }
}

/**
 * The textId entries are the localized labels shown on screen. The useCasePlanPersona strings are
 * fixed English values sent in UseCasePlan, so changing them changes what is saved, not what is
 * shown.
 */
private val useCaseLabels =
  mapOf(
    UserClassification.WORK to
      UseCaseInfo(R.string.for_work, useCasePlanPersona = "For work"),
    UserClassification.EDUCATION to
      UseCaseInfo(R.string.for_education, useCasePlanPersona = "For education"),
    UserClassification.PERSONAL to
      UseCaseInfo(R.string.for_personal_use, useCasePlanPersona = "For personal use")
  )

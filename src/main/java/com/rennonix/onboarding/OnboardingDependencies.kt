package com.rennonix.onboarding

import com.rennonix.analytics.AnalyticsLogger
import kotlinx.coroutines.c0_2

/**
 * Supplies the repository, analytics logger and dispatcher that onboarding uses.
 */
interface OnboardingDependencies {

  val surveyRepository: SegmentationSurveyRepository

  val analytics: AnalyticsLogger

  val dispatcher: c0_2
}

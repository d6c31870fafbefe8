/*
 * Groups the survey repository, analytics logger and coroutine scope that onboarding code
 * receives.
 */
package com.rennonix.onboarding

import com.rennonix.analytics.AnalyticsLogger
import kotlinx.coroutines.CoroutineScope

interface OnboardingDependencies {

  val surveyRepository: SegmentationSurveyRepository

  val analytics: AnalyticsLogger

  val dispatcher: CoroutineScope
}

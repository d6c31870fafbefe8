/*
 * Categories a user can pick, sent in lowercase by OnboardingEvent.
 */
package onboarding

enum class UserClassification {
  WORK,
  EDUCATION,
  PERSONAL
}

/*
 * Onboarding pages in display order; each ordinal doubles as the pager position.
 */
package onboarding.ui

enum class OnboardingStep {
    GDPR, STEP_1, STEP_2, STEP_3, BANNER
}

/*
 * Orders the onboarding steps NONE, SWIPE, LANGUAGE_BUTTON and SETTINGS, and goToNextStep advances
 * one step.
 */
package app.keyboard.settings

/**
 * These variables represent the different onboarding steps.
 */
internal enum class OnboardingStep {
    NONE,
    SWIPE,
    LANGUAGE_BUTTON,
    SETTINGS,
    ;
    fun goToNextStep(): OnboardingStep {
        return when (this) {
            NONE -> SWIPE
            SWIPE -> LANGUAGE_BUTTON
            LANGUAGE_BUTTON -> SETTINGS
            // SETTINGS is terminal and returns itself, so repeated calls stay there.
            SETTINGS -> SETTINGS
        }
    }
}

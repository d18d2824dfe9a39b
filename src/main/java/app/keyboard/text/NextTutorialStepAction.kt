/*
 * Advances the onboarding step and stores the new step in the keyboard hint settings before acting
 * on it. If the next step is SETTINGS, it waits for the current hint to be dismissed; otherwise it
 * shows the blur hint for that step.
 */
package app.keyboard.text

import app.keyboard.settings.OnboardingStep

class NextTutorialStepAction(private val step: OnboardingStep, private val textInputManagerImpl: TextInputManagerImpl) {
    suspend operator fun invoke() =
        with(textInputManagerImpl) {
            val nextStep = step.goToNextStep()
            service.themeSettings.keyboardHints.keyboardHintStep = nextStep

            if (nextStep == OnboardingStep.SETTINGS) {
                awaitHintDismiss()
            } else {
                showBlurHint(nextStep)
            }
        }
}

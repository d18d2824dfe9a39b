/*
 * Handles one onboarding step. On the SETTINGS step it marks start hints as shown and cancels and
 * clears the manager's tutorial job. On any other step it waits one second and then shows the blur
 * hint for that step.
 */
package app.keyboard.text

import app.keyboard.settings.OnboardingStep
import kotlinx.coroutines.delay
import timber.log.Timber

class TutorialShowJob(
    private val step: OnboardingStep,
    private val manager: TextInputManagerImpl
) {

    suspend fun run() {

        val finalKeyboardHintStep =
            OnboardingStep.SETTINGS

        Timber.tag("TextInputManager")
        Timber.d(
            "[HintPopup][Blur] launch tryShowTutorial, currentStep=$step, " +
                    "finalKeyboardHintStep=$finalKeyboardHintStep"
        )

        // Only SETTINGS counts as the final step here.
        if (step == finalKeyboardHintStep) {

            manager.service.getThemeSettings()
                .hintSettings()
                .isStartHintsShown = true

            // Clearing the reference after cancel lets later code treat the tutorial as not
            // running.
            manager.tutorialJob?.cancel()
            manager.tutorialJob = null

        } else {

            // Cancelling during this delay means the hint is never shown.
            delay(1000)

            manager.showBlurHint(step)
        }
    }

}

/*
 * Starts the step and continue-button collectors as two sibling coroutines in the given scope, so
 * neither collection blocks the other.
 */
package onboarding.ui

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.collectStateLauncher(
    fragment: OnboardingFragment
) {
    launch {
        fragment.collectSteps()
    }
    launch {
        fragment.collectContinueButton()
    }
}

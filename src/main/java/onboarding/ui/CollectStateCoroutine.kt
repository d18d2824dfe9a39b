/*
 * Runs the fragment's collectors while its view is at least STARTED; repeatOnLifecycle cancels
 * them on stop and relaunches them on the next start.
 */
package onboarding.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingFragment

suspend fun OnboardingFragment.collectState() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectStateLauncher(this@collectState)
    }
}

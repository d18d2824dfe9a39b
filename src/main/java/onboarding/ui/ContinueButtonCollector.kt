/*
 * Shows the fragment's continue button for each true emission and hides it for each false one;
 * isVisible switches between VISIBLE and GONE.
 */
package onboarding.ui

import androidx.core.view.isVisible
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingFragment
import kotlinx.coroutines.flow.FlowCollector

class ContinueButtonCollector(
    private val fragment: OnboardingFragment
): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.binding.tvContinueButton.isVisible = value
    }

}

/*
 * Smoothly scrolls the fragment's step pager to each emitted step, using the step's ordinal as the
 * page index.
 */
package onboarding.ui

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingFragment
import kotlinx.coroutines.flow.FlowCollector

class StepCollector(
    private val fragment: OnboardingFragment
): FlowCollector<OnboardingStep> {

    override suspend fun emit(value: OnboardingStep) {
        fragment.binding.viewPagerSteps.setCurrentItem(value.ordinal, true)
    }

}

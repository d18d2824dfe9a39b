/*
 * Drives the step pager from viewModel.gdprState by collecting it into StepCollector.
 */
package onboarding.ui

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingFragment

suspend fun OnboardingFragment.collectSteps() {
    viewModel.gdprState.collect(StepCollector(this))
}

/*
 * Collects viewModel.flag into ContinueButtonCollector and suspends while the flow is being
 * collected.
 */
package onboarding.ui

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingFragment

suspend fun OnboardingFragment.collectContinueButton() {
    viewModel.flag.collect(ContinueButtonCollector(this))
}

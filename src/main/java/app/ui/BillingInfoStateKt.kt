package app.ui

import androidx.core.view.isVisible
import app.databinding.StepBannerBinding
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows every plan state on the paywall step until the collecting coroutine is cancelled: the
 * trial row, the two plans with the selected one checked, and the description of the selection.
 */
internal suspend fun StateFlow<BillingInfoUi>.collectState(binding: StepBannerBinding): Nothing = collect { state ->
    binding.layoutTrialButton.isVisible = state.isTrialButtonVisible
    binding.layoutTrialButton.text = state.trialButtonText
    // The trial belongs to the weekly plan, so the switch is on while weekly is selected.
    binding.trialSwitch.isChecked = !state.isYearlySelected
    binding.layoutWeeklyButton.text = state.weeklyButtonText
    binding.layoutYearlyButton.text = state.yearlyButtonText
    binding.weeklyRadio.isChecked = !state.isYearlySelected
    binding.yearlyRadio.isChecked = state.isYearlySelected
    binding.subscriptionDesc.text = state.subsDescriptionString
}

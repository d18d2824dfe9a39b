/*
 * Runs the paywall step of the onboarding flow. In onViewCreated each plan row and its control
 * call the fragment-scoped view model's selection methods, and the continue button starts a
 * purchase for the plan chosen in that model's state. Close, terms and privacy go to the
 * activity-scoped onboarding view model instead. State is rendered through collectState on the
 * binding inside the view lifecycle scope, while one-off effects reach an OnboardingEventHandler
 * built on this fragment.
 */
package app.ui

import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.databinding.StepBannerBinding
import app.keyboard.event.collectEvent
import app.ui.extensions.applyWindowInsets
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnPrivacyPolicyClickCoroutine
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnTermsOfUseClickCoroutine
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingViewModel as OnboardingActivityViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingStepBannerFragment : Fragment(R.layout.fragment_step_banner) {
    /**
     * Screen layout binding
     */
    private val binding: StepBannerBinding by viewBinding(StepBannerBinding::bind)
    /**
     * Koin creates this view model for the fragment, so it lives as long as the fragment and not
     * as long as the activity.
     */
    private val viewModel by viewModel<OnboardingViewModel>()
    /**
     * Kept as the Lazy itself rather than as a delegate, so callers read it through value; being
     * activity-scoped, it is the same instance for every fragment of that activity.
     */
    internal val sharedViewModel = activityViewModel<OnboardingActivityViewModel>()

    /**
     * Initialize listeners and observers
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The inset listener receives the binding itself.
            root.applyWindowInsets(
                BottomInsetPaddingListener(this)
            )
            closeButton.setOnClickListener { onOutsideClicked() }
            continueButton.setOnClickListener { showPurchases() }
            // Each option has a row and its own control, and both call the same view model method,
            // so a tap on either behaves the same; the yearly pair goes through selectTrial.
            layoutTrialButton.setOnClickListener { viewModel.toggleTrial() }
            trialSwitch.setOnClickListener { viewModel.toggleTrial() }
            layoutWeeklyButton.setOnClickListener { viewModel.selectWeekly() }
            weeklyRadio.setOnClickListener { viewModel.selectWeekly() }
            layoutYearlyButton.setOnClickListener { viewModel.selectTrial() }
            yearlyRadio.setOnClickListener { viewModel.selectTrial() }
            // Lets link spans inside the description react to taps.
            subscriptionDesc.movementMethod = LinkMovementMethod.getInstance()
            termsButton.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            privacyButton.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            termsButton.setOnClickListener { openTerms() }
            privacyButton.setOnClickListener { openPrivacyPolicy() }
        }
        // Collecting in the view lifecycle scope stops when the view is destroyed, so the binding
        // is not touched after its view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectState(binding)
        }
        // Effects from the view model's events are handed to an OnboardingEventHandler that
        // receives this fragment.
        viewModel.collectEvent(viewLifecycleOwner, OnboardingEventHandler(this))
    }

    /** Leaving the paywall without buying ends the onboarding. */
    private fun onOutsideClicked() {
        sharedViewModel.value.doFinish()
    }

    /** Buys the selected plan: the yearly one, or the weekly one with its trial. */
    private fun showPurchases() {
        // The plan is read from the state at tap time: isYearlySelected true buys
        // YEARLY_PRODUCT_ID, false buys WEEKLY_TRIAL_PRODUCT_ID.
        val productId = if (viewModel.state.value.isYearlySelected) YEARLY_PRODUCT_ID else WEEKLY_TRIAL_PRODUCT_ID
        // Launched in the view model's scope, so the purchase is not cancelled with the view;
        // requireActivity() is evaluated at the tap, while the fragment is attached.
        viewModel.viewModelScope.launch { ContinueClickCoroutine(viewModel, requireActivity(), productId).run() }
    }

    // The onboarding screen that hosts this step opens the address in the browser.
    private fun openTerms() = sharedViewModel.value.let { shared ->
        shared.viewModelScope.launch { OnTermsOfUseClickCoroutine(this, shared).invokeSuspend() }
    }

    /**
     * Same pattern as openTerms, for the privacy policy: the coroutine gets the launched scope and
     * the shared view model.
     */
    private fun openPrivacyPolicy() = sharedViewModel.value.let { shared ->
        shared.viewModelScope.launch { OnPrivacyPolicyClickCoroutine(this, shared).invokeSuspend() }
    }

    private companion object {
        // The products of the paywall: the weekly plan with its trial, and the yearly plan.
        const val WEEKLY_TRIAL_PRODUCT_ID = "fonts.android.sub.gr1.1w3trial_5"
        const val YEARLY_PRODUCT_ID = "fonts.android.sub.gr1.1y_20"
    }
}

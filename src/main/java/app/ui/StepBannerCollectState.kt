/*
 * Binds the view-model flows of StepBannerFragment to its view binding while the fragment's view
 * is at least STARTED. collectState suspends inside repeatOnLifecycle, so each time the view
 * lifecycle reaches STARTED it launches four sibling coroutines, one per flow, and cancels them
 * when the lifecycle drops below STARTED. Each collector writes its values straight into its own
 * set of binding views, so the four run independently of one another. collectState must be called
 * from a coroutine tied to the view, because repeatOnLifecycle does not return until that
 * lifecycle is destroyed.
 */
package app.ui

import android.util.TypedValue
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class StepBannerCollectState(private val fragment: StepBannerFragment) {

    suspend fun collectState() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new launcher is built on every entry to STARTED, and its scope is the repeat
            // block's scope, so stopping cancels every collector launched from it.
            StepBannerLaunchCollectors(this, fragment).launchCollectors()
        }
    }

    private class StepBannerLaunchCollectors(
        private val scope: CoroutineScope,
        private val fragment: StepBannerFragment
    ) {

        /**
         * Each flow gets its own coroutine because collect suspends for as long as its flow is
         * active, so calling the collect functions one after another would leave the later flows
         * waiting on the earlier ones.
         */
        fun launchCollectors() {
            scope.launch { CollectBannerTexts(fragment).collect() }
            scope.launch { CollectTrialState(fragment).collect() }
            scope.launch { CollectTitleText(fragment).collect() }
            scope.launch { CollectSubtitle(fragment).collect() }
        }

        private class CollectBannerTexts(private val fragment: StepBannerFragment) {

            suspend fun collect() {
                fragment.stepViewModel.featureTexts.collect(BannerTextsCollector(fragment))
            }

            private class BannerTextsCollector(private val fragment: StepBannerFragment) :
                FlowCollector<FeatureTextUi> {

                override suspend fun emit(value: FeatureTextUi) {
                    fragment.binding.apply {
                        // SPANNABLE buffers keep any spans carried by the feature texts.
                        tvFonts.setText(value.fonts, TextView.BufferType.SPANNABLE)
                        tvThemes.setText(value.themes, TextView.BufferType.SPANNABLE)
                        tvKeyboards.setText(value.keyboards, TextView.BufferType.SPANNABLE)
                    }

                    // All three labels share one size in SP units, so a fontSize of 14 gives 14sp
                    // on each label, scaled by the user's system font setting.
                    arrayOf(fragment.binding.tvFonts, fragment.binding.tvThemes, fragment.binding.tvKeyboards).forEach {
                        it.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            value.fontSize
                        )
                    }
                }
            }
        }

        private class CollectTrialState(private val fragment: StepBannerFragment) {

            suspend fun collect() {
                fragment.stepViewModel.billingInfo.collect(TrialStateCollector(fragment))
            }

            private class TrialStateCollector(private val fragment: StepBannerFragment) :
                FlowCollector<BillingInfoUi> {

                override suspend fun emit(value: BillingInfoUi) {
                    with(fragment.binding) {
                        layoutTrialButton.isVisible = value.isTrialButtonVisible
                        myTvOnbrdStartTrialButton.text = value.trialButtonText
                        // One flag drives both plans: when isYearlySelected is true, the yearly
                        // checkbox is checked and its label is selected, while the weekly
                        // checkbox, radio button and label are cleared. When it is false, the
                        // reverse happens.
                        myCbOnbrdSubscribeWeekly.isChecked = !value.isYearlySelected
                        myTvOnbrdSubWeekly.setText(value.weeklyButtonText, TextView.BufferType.SPANNABLE)
                        myTvOnbrdSubWeekly.isSelected = !value.isYearlySelected
                        myRbOnbrdSubWeekly.isChecked = !value.isYearlySelected
                        myTvOnbrdSubYearly.isSelected = value.isYearlySelected
                        myTvOnbrdSubYearly.setText(value.yearlyButtonText, TextView.BufferType.SPANNABLE)
                        myCbOnbrdSubscribeYearly.isChecked = value.isYearlySelected
                        tvProfit.text = value.yearlyProfitString
                        tvSubsDesc.text = value.subsDescriptionString
                    }
                }
            }
        }

        private class CollectTitleText(private val fragment: StepBannerFragment) {

            suspend fun collect() {
                fragment.stepViewModel.titleText.collect(TitleTextCollector(fragment))
            }

            private class TitleTextCollector(private val fragment: StepBannerFragment) :
                FlowCollector<String> {

                override suspend fun emit(value: String) {
                    // Each emitted title replaces the previous one.
                    fragment.binding.tvTitle.text = value
                }
            }
        }

        private class CollectSubtitle(private val fragment: StepBannerFragment) {

            suspend fun collect() {
                fragment.stepViewModel.subtitleText.collect(SubtitleCollector(fragment))
            }

            private class SubtitleCollector(private val fragment: StepBannerFragment) :
                FlowCollector<CharSequence> {

                override suspend fun emit(value: CharSequence) {
                    // The subtitle is set as spannable so any styling spans in the CharSequence
                    // are kept.
                    fragment.binding.tvSubtitle.setText(value, TextView.BufferType.SPANNABLE)
                }
            }
        }
    }
}

/*
 * Supplies one fragment per OnboardingStep to a FragmentStateAdapter, so a page position and a
 * step ordinal always refer to the same step.
 */
package onboarding.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.onboarding.GdprStepFragment
import app.onboarding.StepOneFragment
import app.onboarding.StepThreeFragment
import app.onboarding.StepTwoFragment
import app.ui.OnboardingStepBannerFragment

class OnboardingPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // The page count follows the enum, so adding a step adds a page, but createFragment also
        // needs a matching branch or that position throws.
        return OnboardingStep.entries.size
    }

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            // Positions map by ordinal, so 0 is GDPR and 4 is BANNER; reordering the enum reorders
            // the pages.
            OnboardingStep.GDPR.ordinal -> GdprStepFragment()
            OnboardingStep.STEP_1.ordinal -> StepOneFragment()
            OnboardingStep.STEP_2.ordinal -> StepTwoFragment()
            OnboardingStep.STEP_3.ordinal -> StepThreeFragment()
            OnboardingStep.BANNER.ordinal -> OnboardingStepBannerFragment()
            else -> throw Exception("[Onboarding] incorrect position $position")
        }
    }

}

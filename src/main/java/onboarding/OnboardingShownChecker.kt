/*
 * Returns appInfoRepository.isFirstLaunch() as this BooleanProvider's value, passing a null result
 * through unchanged.
 */
package onboarding

import appinfo.repository.AppInfoRepository
import callback.BooleanProvider

class OnboardingShownChecker(
    private val appInfoRepository: AppInfoRepository,
) : BooleanProvider {
    override fun invoke(): Boolean? = appInfoRepository.isFirstLaunch()
}

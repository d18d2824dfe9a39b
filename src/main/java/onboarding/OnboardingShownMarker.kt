/*
 * Each invoke forwards straight to appInfoRepository.markFirstLaunch() and keeps no state of its
 * own.
 */
package onboarding

import appinfo.repository.AppInfoRepository
import callback.UnitProvider

class OnboardingShownMarker(
    private val appInfoRepository: AppInfoRepository,
) : UnitProvider {

    override fun invoke() = appInfoRepository.markFirstLaunch()
}

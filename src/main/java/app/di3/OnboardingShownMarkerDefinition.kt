/*
 * Koin definition that constructs OnboardingShownMarker over the scope's AppInfoRepository, typed
 * to return the marker directly rather than Any?, and ignores any parameters passed in.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import appinfo.repository.AppInfoRepository
import onboarding.OnboardingShownMarker

internal class OnboardingShownMarkerDefinition : Function2<Scope, ParametersHolder, OnboardingShownMarker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OnboardingShownMarker {
        return OnboardingShownMarker(p1.get(AppInfoRepository::class, null, null))
    }
}

package app.di3

import appinfo.repository.AppInfoRepository
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2
import onboarding.OnboardingShownMarker

internal class OnboardingShownMarkerDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // Built anew on every call from the AppInfoRepository lookup.
        return OnboardingShownMarker(p1.b(AppInfoRepository::class, null, null))
    }
}

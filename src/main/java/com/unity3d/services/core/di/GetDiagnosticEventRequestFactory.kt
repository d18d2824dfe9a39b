/*
 * Creates a GetDiagnosticEventRequest wired to the GetSharedDataTimestamps entry held in the
 * ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class GetDiagnosticEventRequestFactory(private val registry: ServicesRegistry) : Function0<GetDiagnosticEventRequest> {
    /**
     * The cast throws if the registry yields null or another type for this key.
     */
    override fun invoke(): GetDiagnosticEventRequest = GetDiagnosticEventRequest(
        registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps
    )
}

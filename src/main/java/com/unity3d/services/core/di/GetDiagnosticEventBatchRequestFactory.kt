/*
 * Supplies a new GetDiagnosticEventBatchRequest on every call, and since it takes no dependencies
 * the factory is a stateless object.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest

internal object GetDiagnosticEventBatchRequestFactory : Function0<GetDiagnosticEventBatchRequest> {
    override fun invoke(): GetDiagnosticEventBatchRequest = GetDiagnosticEventBatchRequest()
}

/*
 * Builds a GetOperativeEventApi from the OperativeEventRepository and GetOperativeEventRequest
 * held in the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventApiFactory(private val registry: ServicesRegistry) : Function0<GetOperativeEventApi> {
    /**
     * The repository is resolved before the request builder, matching the constructor's parameter
     * order; the request builder resolved here is the type GetOperativeEventRequestFactory
     * produces.
     */
    override fun invoke(): GetOperativeEventApi = GetOperativeEventApi(
        registry.resolveService(ServiceKey("", OperativeEventRepository::class)) as OperativeEventRepository,
        registry.resolveService(ServiceKey("", GetOperativeEventRequest::class)) as GetOperativeEventRequest
    )
}

/*
 * Provides GetTransactionRequest through its CommonGetTransactionRequest implementation, built
 * with the registered DeviceInfoRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.CommonGetTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

internal class GetTransactionRequestFactory(private val registry: ServicesRegistry) : Function0<GetTransactionRequest> {
    /**
     * This uses the same DeviceInfoRepository key as GetOperativeEventRequestFactory, so both
     * resolve the same registration.
     */
    override fun invoke(): GetTransactionRequest = CommonGetTransactionRequest(
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository
    )
}

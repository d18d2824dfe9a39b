/*
 * Assembles the Android ad-data refresh request use case from four registry entries. It returns
 * the result typed as the GetAdDataRefreshRequest interface, so callers depend only on that
 * interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

internal class GetAdDataRefreshRequestFactory(private val registry: ServicesRegistry) : Function0<GetAdDataRefreshRequest> {
    override fun invoke(): GetAdDataRefreshRequest {
        // Arguments are resolved left to right in constructor order: payload request builder,
        // session, device info, then campaign repository. Any failed cast throws
        // ClassCastException before construction begins.
        return AndroidGetAdDataRefreshRequest(registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository, registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository)
    }
}

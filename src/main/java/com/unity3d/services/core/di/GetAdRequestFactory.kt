/*
 * Wires the ad request use case from six registry entries: the payload builder and the session,
 * device info, campaign, webview configuration and TCF sources. The result is returned through the
 * GetAdRequest interface, so callers see only that interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

internal class GetAdRequestFactory(private val registry: ServicesRegistry) : Function0<GetAdRequest> {
    override fun invoke(): GetAdRequest {
        // Lookups run left to right in AndroidGetAdRequest's parameter order. Each one is cast to
        // its expected type, and a mismatch throws ClassCastException before the object is
        // constructed.
        return AndroidGetAdRequest(registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository, registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository, registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)) as WebviewConfigurationDataSource, registry.resolveService(ServiceKey("", TcfRepository::class)) as TcfRepository)
    }
}

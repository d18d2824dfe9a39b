/*
 * Builds HandleGatewayAdResponse as an AndroidHandleGatewayAdResponse, the widest factory here,
 * with eleven collaborators. They cover ad and campaign storage, device info, web view container
 * and bridge creation, ad viewer invocation handling, diagnostics, operative events, web view
 * configuration, the ad player scope and the ad player. Several come from other factories in this
 * package: the container from ServiceProviderInitialize1165, HandleInvocationsFromAdViewer from
 * 1171 and GetAdPlayer from 1169. Its product is in turn an input to the AndroidLoad built by
 * ServiceProviderInitialize1166.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.AndroidHandleGatewayAdResponse
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

internal class ServiceProviderInitialize1170(
    private val registry: ServicesRegistry
) : Function0<HandleGatewayAdResponse> {
    override fun invoke(): HandleGatewayAdResponse {
        return AndroidHandleGatewayAdResponse(
            adRepository = registry.resolveService(ServiceKey(named = "", clazz = AdRepository::class)) as AdRepository,
            getWebViewContainerUseCase = registry.resolveService(ServiceKey(named = "", clazz = AndroidGetWebViewContainerUseCase::class)) as AndroidGetWebViewContainerUseCase,
            getWebViewBridgeUseCase = registry.resolveService(ServiceKey(named = "", clazz = GetWebViewBridgeUseCase::class)) as GetWebViewBridgeUseCase,
            deviceInfoRepository = registry.resolveService(ServiceKey(named = "", clazz = DeviceInfoRepository::class)) as DeviceInfoRepository,
            handleInvocationsFromAdViewer = registry.resolveService(ServiceKey(named = "", clazz = HandleInvocationsFromAdViewer::class)) as HandleInvocationsFromAdViewer,
            campaignRepository = registry.resolveService(ServiceKey(named = "", clazz = CampaignRepository::class)) as CampaignRepository,
            sendDiagnosticEvent = registry.resolveService(ServiceKey(named = "", clazz = SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            getOperativeEventApiUseCase = registry.resolveService(ServiceKey(named = "", clazz = GetOperativeEventApi::class)) as GetOperativeEventApi,
            getLatestWebViewConfiguration = registry.resolveService(ServiceKey(named = "", clazz = GetLatestWebViewConfiguration::class)) as GetLatestWebViewConfiguration,
            adPlayerScope = registry.resolveService(ServiceKey(named = "", clazz = AdPlayerScope::class)) as AdPlayerScope,
            getAdPlayer = registry.resolveService(ServiceKey(named = "", clazz = GetAdPlayer::class)) as GetAdPlayer,
        )
    }
}

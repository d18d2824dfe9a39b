/*
 * Creates the GetAdPlayer use case as a CommonGetAdPlayer from seven dependencies resolved from
 * the registry: device and session data, the ad viewer request executor, diagnostics, open
 * measurement, a dispatcher and a coroutine scope. The result is exposed through the GetAdPlayer
 * interface, which ServiceProviderInitialize1170 resolves in turn.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetAdPlayer
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal class ServiceProviderInitialize1169(
    private val registry: ServicesRegistry
) : Function0<GetAdPlayer> {
    override fun invoke(): GetAdPlayer {
        return CommonGetAdPlayer(
            deviceInfoRepository = registry.resolveService(ServiceKey(named = "", clazz = DeviceInfoRepository::class)) as DeviceInfoRepository,
            sessionRepository = registry.resolveService(ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository,
            executeAdViewerRequest = registry.resolveService(ServiceKey(named = "", clazz = ExecuteAdViewerRequest::class)) as ExecuteAdViewerRequest,
            sendDiagnosticEvent = registry.resolveService(ServiceKey(named = "", clazz = SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            ioDispatcher = registry.resolveService(ServiceKey(named = "default_dispatcher", clazz = CoroutineDispatcher::class)) as CoroutineDispatcher,
            adPlayerScope = registry.resolveService(ServiceKey(named = "", clazz = AdPlayerScope::class)) as CoroutineScope,
            openMeasurementRepository = registry.resolveService(ServiceKey(named = "", clazz = OpenMeasurementRepository::class)) as OpenMeasurementRepository,
        )
    }
}

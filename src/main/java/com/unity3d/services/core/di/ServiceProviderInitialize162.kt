/*
 * Builds an AndroidAttribution from three registry entries, each looked up by class under an empty
 * name: the Context, ISDKDispatchers and SessionRepository.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize162(private val registry: ServicesRegistry) : Function0<AndroidAttribution> {
    override fun invoke(): AndroidAttribution {
        // Arguments must stay in constructor order. Each cast throws if its entry is missing or of
        // another type.
        return AndroidAttribution(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}

/*
 * Builds an AndroidGetAdPlayerContext from the device-info and session repositories held in the
 * registry, and exposes its creation as a no-argument function.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdPlayerContext

import kotlin.jvm.functions.Function0

internal class AndroidGetAdPlayerContextFactory(private val registry: ServicesRegistry) : Function0<AndroidGetAdPlayerContext> {
    override fun invoke(): AndroidGetAdPlayerContext {
        // Each call builds a new instance, and a resolved object of the wrong type fails its cast
        // with ClassCastException.
        return AndroidGetAdPlayerContext(registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}

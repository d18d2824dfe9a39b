/*
 * Creates an AdPlayerScope on the e0_2 registered under the name default_dispatcher, so the name,
 * not only the type, picks the entry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import d50.e0_2
import kotlin.jvm.functions.Function0

internal class ServiceProviderInitialize163(private val registry: ServicesRegistry) : Function0<AdPlayerScope> {
    override fun invoke(): AdPlayerScope {
        return AdPlayerScope(registry.resolveService(ServiceKey("default_dispatcher", e0_2::class)) as e0_2)
    }
}

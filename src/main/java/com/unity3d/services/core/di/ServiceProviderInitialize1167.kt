/*
 * Supplies AwaitInitialization as a CommonAwaitInitialization whose only dependency,
 * SessionRepository, comes from the registry. ServiceProviderInitialize1168 and 1172 both resolve
 * AwaitInitialization.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization

internal class ServiceProviderInitialize1167(
    private val registry: ServicesRegistry
) : Function0<AwaitInitialization> {
    override fun invoke(): AwaitInitialization {
        return CommonAwaitInitialization(
            sessionRepository = registry.resolveService(ServiceKey(named = "", clazz = SessionRepository::class)) as SessionRepository,
        )
    }
}

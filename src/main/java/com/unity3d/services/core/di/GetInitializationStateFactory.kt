/*
 * Creates the getter for initialization state, backed by the session repository taken from the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.GetInitializationState

import kotlin.jvm.functions.Function0

internal class GetInitializationStateFactory(private val registry: ServicesRegistry) : Function0<GetInitializationState> {
    override fun invoke(): GetInitializationState {
        // A new CommonGetInitializationState is built on each call, using whatever
        // SessionRepository the registry resolves.
        return CommonGetInitializationState(registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}

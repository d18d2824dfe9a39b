/*
 * Returns a fresh GatewayStoreExceptionHandler on each call, typed as StoreExceptionHandler. Being
 * an object, it needs no registry and holds no state.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreExceptionHandler
import kotlin.jvm.functions.Function0

internal object ServiceProviderInitialize159 : Function0<StoreExceptionHandler> {
    override fun invoke(): StoreExceptionHandler {
        return GatewayStoreExceptionHandler()
    }
}

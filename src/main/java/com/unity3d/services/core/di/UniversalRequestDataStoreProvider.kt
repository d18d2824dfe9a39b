/*
 * Produces an i_2 of UniversalRequestStore, built by the module instance from the registry's
 * Context and the dispatcher registered as io_dispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.datastore.UniversalRequestStoreOuterClass
import kotlinx.coroutines.CoroutineDispatcher
import app.flow.i_2

internal class UniversalRequestDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> i_2<UniversalRequestStoreOuterClass.UniversalRequestStore> {
    override fun invoke(): i_2<UniversalRequestStoreOuterClass.UniversalRequestStore> {
        // The dispatcher key carries the name io_dispatcher, so a dispatcher registered under any
        // other name will not match it.
        return moduleInstance.universalRequestDataStore(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        )
    }
}

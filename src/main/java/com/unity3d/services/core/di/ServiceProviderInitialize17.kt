/*
 * Obtains a DataStore of ByteStringStore from UnityAdsModule.privacyFsmDataStore, passing the
 * registry's Context and the dispatcher named io_dispatcher. Unlike most factories here, it
 * depends on a module instance as well as on the registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize17(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<DataStore<ByteStringStoreOuterClass.ByteStringStore>> {
    override fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> {
        return module.privacyFsmDataStore(
            context = registry.resolveService(ServiceKey(named = "", clazz = Context::class)) as Context,
            ioDispatcher = registry.resolveService(ServiceKey(named = "io_dispatcher", clazz = CoroutineDispatcher::class)) as CoroutineDispatcher,
        )
    }
}

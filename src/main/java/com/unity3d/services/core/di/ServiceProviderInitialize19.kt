/*
 * Builds another DataStore of ByteStringStore through UnityAdsModule.nativeConfigurationDataStore,
 * using the registry's Context and io_dispatcher just as ServiceProviderInitialize17 does. Its
 * type matches what ServiceProviderInitialize17 returns, so a ServiceKey can tell the two stores
 * apart only by name. ServiceProviderInitialize18 does exactly this with privacy_fsm.pb.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize19(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<DataStore<ByteStringStoreOuterClass.ByteStringStore>> {
    override fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> {
        return module.nativeConfigurationDataStore(
            context = registry.resolveService(ServiceKey(named = "", clazz = Context::class)) as Context,
            ioDispatcher = registry.resolveService(ServiceKey(named = "io_dispatcher", clazz = CoroutineDispatcher::class)) as CoroutineDispatcher,
        )
    }
}

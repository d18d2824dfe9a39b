/*
 * Wraps a DataStore of ByteStringStore in a ByteStringDataSource through the delegate overload of
 * privacyFsmDataStore. That store is fetched from the registry under the name privacy_fsm.pb.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass

internal class ServiceProviderInitialize18(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        return module.privacyFsmDataStore(
            delegate = registry.resolveService(ServiceKey(named = "privacy_fsm.pb", clazz = DataStore::class)) as DataStore<ByteStringStoreOuterClass.ByteStringStore>,
        )
    }
}

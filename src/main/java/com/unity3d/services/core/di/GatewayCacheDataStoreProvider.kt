/*
 * Supplies a ByteStringDataSource that the module instance builds from the i_2 of ByteStringStore
 * registered under gateway_cache.pb.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import app.flow.i_2

internal class GatewayCacheDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        // The name alone separates this i_2 from the others registered with the same class, so it
        // must match the name used at registration.
        return moduleInstance.gatewayCacheDataStore(
            registry.resolveService(ServiceKey("gateway_cache.pb", i_2::class)) as i_2<ByteStringStoreOuterClass.ByteStringStore>,
        )
    }
}

/*
 * Supplies a ByteStringDataSource that the module instance's glInfoDataStore builds from the i_2
 * registered under glinfo.pb.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import app.flow.i_2

internal class GlInfoByteStringDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        // This overload takes the i_2, while GlInfoDataStoreProvider calls another glInfoDataStore
        // overload that returns one.
        return moduleInstance.glInfoDataStore(
            registry.resolveService(ServiceKey("glinfo.pb", i_2::class)) as i_2<ByteStringStoreOuterClass.ByteStringStore>,
        )
    }
}

/*
 * Supplies a ByteStringDataSource that the module instance builds from the i_2 registered under
 * native_configuration.pb.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import app.flow.i_2

internal class NativeConfigurationDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        // Only the name differs from the gateway cache, GL info and IAP providers, which look up
        // the same i_2 class.
        return moduleInstance.nativeConfigurationDataStore(
            registry.resolveService(ServiceKey("native_configuration.pb", i_2::class)) as i_2<ByteStringStoreOuterClass.ByteStringStore>,
        )
    }
}

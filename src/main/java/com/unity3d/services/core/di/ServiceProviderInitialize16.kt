/*
 * Builds a ByteStringDataSource by handing UnityAdsModule.privacyDataStore the i_2 registered
 * under the name privacy.pb.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlin.jvm.functions.Function0
import app.flow.i_2

internal class ServiceProviderInitialize16(private val module: UnityAdsModule,
                                           private val registry: ServicesRegistry) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // The cast to i_2 of ByteStringStore is unchecked because generic types are erased at
        // runtime. A wrongly typed entry therefore fails only later, when its contents are used.
        return module.privacyDataStore(registry.resolveService(ServiceKey("privacy.pb", i_2::class)) as i_2<ByteStringStoreOuterClass.ByteStringStore>)
    }
}

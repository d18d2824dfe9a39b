/*
 * Delegates to UnityAdsModule.privacyDataStore, passing the Context and the e0_2 registered under
 * the name io_dispatcher, and returns the resulting i_2 of ByteStringStore.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import d50.e0_2
import kotlin.jvm.functions.Function0
import app.flow.i_2

internal class ServiceProviderInitialize15(private val module: UnityAdsModule,
                                           private val registry: ServicesRegistry) : Function0<i_2<ByteStringStoreOuterClass.ByteStringStore>> {
    override fun invoke(): i_2<ByteStringStoreOuterClass.ByteStringStore> {
        // The key name io_dispatcher selects that e0_2 entry, while Context uses the empty name.
        // Changing either string changes which registration is looked up.
        return module.privacyDataStore(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("io_dispatcher", e0_2::class)) as e0_2)
    }
}

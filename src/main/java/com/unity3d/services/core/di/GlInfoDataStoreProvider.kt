/*
 * Produces an i_2 of ByteStringStore, built by the module instance from the Context, the
 * dispatcher registered as io_dispatcher and the e_2 registered as glinfo.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlinx.coroutines.CoroutineDispatcher
import app.flow.e_2
import app.flow.i_2

internal class GlInfoDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> i_2<ByteStringStoreOuterClass.ByteStringStore> {
    override fun invoke(): i_2<ByteStringStoreOuterClass.ByteStringStore> {
        // An entry of the wrong type throws ClassCastException here, before glInfoDataStore runs.
        return moduleInstance.glInfoDataStore(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("glinfo", e_2::class)) as e_2<ByteStringStoreOuterClass.ByteStringStore>,
        )
    }
}

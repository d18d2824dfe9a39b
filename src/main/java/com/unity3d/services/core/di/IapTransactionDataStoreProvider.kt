/*
 * Produces an i_2 of ByteStringStore that the module instance builds from the registry's Context
 * and the dispatcher registered as io_dispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlinx.coroutines.CoroutineDispatcher
import app.flow.i_2

internal class IapTransactionDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> i_2<ByteStringStoreOuterClass.ByteStringStore> {
    override fun invoke(): i_2<ByteStringStoreOuterClass.ByteStringStore> {
        // Unlike the GL info variant, no e_2 is passed; only the Context and the dispatcher are
        // resolved.
        return moduleInstance.iapTransactionDataStore(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
        )
    }
}

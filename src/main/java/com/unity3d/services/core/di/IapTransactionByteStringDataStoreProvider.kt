/*
 * Supplies a ByteStringDataSource that the module instance's iapTransactionDataStore builds from
 * the i_2 registered under iap_transaction.pb.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import app.flow.i_2

internal class IapTransactionByteStringDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        // This overload takes an i_2, while IapTransactionDataStoreProvider uses the overload that
        // takes a Context and a dispatcher.
        return moduleInstance.iapTransactionDataStore(
            registry.resolveService(ServiceKey("iap_transaction.pb", i_2::class)) as i_2<ByteStringStoreOuterClass.ByteStringStore>,
        )
    }
}

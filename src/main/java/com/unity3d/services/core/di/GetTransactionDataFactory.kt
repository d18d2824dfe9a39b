/*
 * Provides the GetTransactionData type by building its Android implementation,
 * AndroidGetTransactionData.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.AndroidGetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

internal class GetTransactionDataFactory(private val registry: ServicesRegistry) : Function0<GetTransactionData> {
    /**
     * Callers see only the GetTransactionData return type. The sole dependency passed in is the
     * registered GetByteStringId.
     */
    override fun invoke(): GetTransactionData = AndroidGetTransactionData(
        registry.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId
    )
}

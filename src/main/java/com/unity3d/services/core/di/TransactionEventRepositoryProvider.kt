/*
 * Returns a new AndroidTransactionEventRepository on every invoke, built without any lookup in the
 * service registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidTransactionEventRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository

object TransactionEventRepositoryProvider : Function0<TransactionEventRepository> {
  override fun invoke(): TransactionEventRepository {
    return AndroidTransactionEventRepository()
  }
}

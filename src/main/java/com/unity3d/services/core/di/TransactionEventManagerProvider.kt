/*
 * Builds a TransactionEventManager from seven registry lookups: a CoroutineScope, the
 * StoreMonitor, the transaction data and request builders, the TransactionEventRepository, a byte
 * store and SendDiagnosticEvent. They are resolved in the listed order each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import com.unity3d.services.store.StoreMonitor

import kotlinx.coroutines.CoroutineScope

class TransactionEventManagerProvider(private val registry: ServicesRegistry) : Function0<TransactionEventManager> {
  override fun invoke(): TransactionEventManager {
    // A new manager is built per invoke, so two calls produce two managers that share whatever
    // their resolved dependencies share.
    return TransactionEventManager(
       scope = registry.resolveService(ServiceKey("transaction_scope", CoroutineScope::class)) as CoroutineScope,
       storeMonitor = registry.resolveService(ServiceKey("", StoreMonitor::class)) as StoreMonitor,
       getTransactionData = registry.resolveService(ServiceKey("", GetTransactionData::class)) as GetTransactionData,
       getTransactionRequest = registry.resolveService(ServiceKey("", GetTransactionRequest::class)) as GetTransactionRequest,
       transactionEventRepository = registry.resolveService(ServiceKey("", TransactionEventRepository::class)) as TransactionEventRepository,
       iapTransactionDataSource = registry.resolveService(ServiceKey("iap_transaction.pb", ByteStringDataSource::class)) as ByteStringDataSource,
       sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
    )
  }
}

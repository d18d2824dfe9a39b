/*
 * Assembles an EventObservers holder from the operative, diagnostic and transaction observers
 * registered in the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver

internal class EventObserversFactory(private val registry: ServicesRegistry) : Function0<EventObservers> {
    /**
     * Each call constructs a new EventObservers. Its three observers are resolved in operative,
     * diagnostic, transaction order.
     */
    override fun invoke(): EventObservers = EventObservers(
        registry.resolveService(ServiceKey("", OperativeEventObserver::class)) as OperativeEventObserver,
        registry.resolveService(ServiceKey("", DiagnosticEventObserver::class)) as DiagnosticEventObserver,
        registry.resolveService(ServiceKey("", TransactionEventObserver::class)) as TransactionEventObserver
    )
}

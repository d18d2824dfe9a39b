/*
 * Returns SharedInstances.webViewEventSender as an IEventSender. It reads that property on every
 * call and neither creates anything nor touches the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.core.webview.bridge.SharedInstances

internal object ServiceProviderInitialize1177 : Function0<IEventSender> {
    override fun invoke(): IEventSender {
        return SharedInstances.webViewEventSender
    }
}

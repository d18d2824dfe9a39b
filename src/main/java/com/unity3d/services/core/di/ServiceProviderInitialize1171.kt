/*
 * Creates a new HandleInvocationsFromAdViewer on each call and needs no registry, because the
 * constructor takes no arguments.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer

internal object ServiceProviderInitialize1171 : Function0<HandleInvocationsFromAdViewer> {
    override fun invoke(): HandleInvocationsFromAdViewer {
        return HandleInvocationsFromAdViewer()
    }
}

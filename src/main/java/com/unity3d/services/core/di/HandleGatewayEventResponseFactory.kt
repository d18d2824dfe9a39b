/*
 * Supplies AndroidHandleGatewayEventResponse as the HandleGatewayEventResponse implementation. It
 * needs no dependencies, so this stateless object has no registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.AndroidHandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse

internal object HandleGatewayEventResponseFactory : Function0<HandleGatewayEventResponse> {
    override fun invoke(): HandleGatewayEventResponse = AndroidHandleGatewayEventResponse()
}

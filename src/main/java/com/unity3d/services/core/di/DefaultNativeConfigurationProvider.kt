/*
 * Supplies a NativeConfiguration message by delegating to the module instance on each invoke,
 * without any registry lookup.
 */
package com.unity3d.services.core.di

import gatewayprotocol.v1.NativeConfigurationOuterClass

internal class DefaultNativeConfigurationProvider(
    private val moduleInstance: UnityAdsModule,
) : () -> NativeConfigurationOuterClass.NativeConfiguration {
    override fun invoke(): NativeConfigurationOuterClass.NativeConfiguration {
        return moduleInstance.defaultNativeConfiguration()
    }
}

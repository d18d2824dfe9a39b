/*
 * Supplies a VolumeChangeMonitor that the module instance builds from the VolumeChange resolved
 * from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor

internal class VolumeChangeMonitorProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> VolumeChangeMonitor {
    override fun invoke(): VolumeChangeMonitor {
        // The VolumeChange is resolved on each invoke, before the monitor is built.
        return moduleInstance.volumeChangeMonitor(
            registry.resolveService(ServiceKey("", VolumeChange::class)) as VolumeChange,
        )
    }
}

/*
 * Supplies a MeasurementsService that the module instance builds from the registry's Context and
 * ISDKDispatchers.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.core.domain.ISDKDispatchers

internal class MeasurementServiceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> MeasurementsService {
    override fun invoke(): MeasurementsService {
        // Both services are resolved on every invoke, and a registration of the wrong type throws
        // ClassCastException here.
        return moduleInstance.measurementService(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        )
    }
}

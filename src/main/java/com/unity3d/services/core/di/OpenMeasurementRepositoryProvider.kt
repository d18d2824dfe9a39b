/*
 * Builds an AndroidOpenMeasurementRepository from the dispatcher registered as "main_dispatcher"
 * and the registry's OmidManager, both resolved when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository

import kotlinx.coroutines.CoroutineDispatcher

class OpenMeasurementRepositoryProvider(private val registry: ServicesRegistry) : Function0<OpenMeasurementRepository> {
  override fun invoke(): OpenMeasurementRepository {
    return AndroidOpenMeasurementRepository(
       dispatcher = registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
       omidManager = registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager,
    )
  }
}

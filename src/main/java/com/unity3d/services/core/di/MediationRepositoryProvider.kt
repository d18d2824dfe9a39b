/*
 * Builds an AndroidMediationRepository on each invoke around the registry's MediationDataSource.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.data.repository.MediationRepository

class MediationRepositoryProvider(private val registry: ServicesRegistry) : Function0<MediationRepository> {
  override fun invoke(): MediationRepository {
    // Each call returns a fresh repository, while the data source comes from the registry.
    return AndroidMediationRepository(
       dataSource = registry.resolveService(ServiceKey("", MediationDataSource::class)) as MediationDataSource,
    )
  }
}

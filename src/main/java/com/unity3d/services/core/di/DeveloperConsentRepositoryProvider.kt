/*
 * Builds an AndroidDeveloperConsentRepository on each invoke, backed by the
 * DeveloperConsentDataSource resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository

class DeveloperConsentRepositoryProvider(private val registry: ServicesRegistry) : Function0<DeveloperConsentRepository> {
  override fun invoke(): DeveloperConsentRepository {
    // A new repository is returned on every call, and only its data source comes from the
    // registry, so repositories share state only through that source.
    return AndroidDeveloperConsentRepository(
       dataSource = registry.resolveService(ServiceKey("", DeveloperConsentDataSource::class)) as DeveloperConsentDataSource,
    )
  }
}

/*
 * Builds an AndroidLegacyUserConsentRepository on each invoke from the LegacyUserConsentDataSource
 * resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidLegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository

class LegacyUserConsentRepositoryProvider(private val registry: ServicesRegistry) : Function0<LegacyUserConsentRepository> {
  override fun invoke(): LegacyUserConsentRepository {
    // The as cast throws ClassCastException if the registered object is not a
    // LegacyUserConsentDataSource.
    return AndroidLegacyUserConsentRepository(
       dataSource = registry.resolveService(ServiceKey("", LegacyUserConsentDataSource::class)) as LegacyUserConsentDataSource,
    )
  }
}

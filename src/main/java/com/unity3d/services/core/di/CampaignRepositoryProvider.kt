/*
 * Builds an AndroidCampaignRepository on each invoke, using the GetSharedDataTimestamps instance
 * that the registry resolves at that time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidCampaignRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

class CampaignRepositoryProvider(private val registry: ServicesRegistry) : Function0<CampaignRepository> {
  override fun invoke(): CampaignRepository {
    // The as cast throws ClassCastException if the registered object is not a
    // GetSharedDataTimestamps.
    return AndroidCampaignRepository(
       getSharedDataTimestamps = registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps,
    )
  }
}

/*
 * Builds a new AndroidAdRepository on each invoke and takes nothing from the service registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.AndroidAdRepository

object AdRepositoryProvider : Function0<AdRepository> {
  override fun invoke(): AdRepository {
    return AndroidAdRepository()
  }
}

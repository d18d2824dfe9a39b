/*
 * Returns a new CommonGetCacheDirectory on each invoke and needs nothing from the service
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetCacheDirectory
import com.unity3d.ads.core.domain.GetCacheDirectory

object GetCacheDirectoryProvider : Function0<GetCacheDirectory> {
  override fun invoke(): GetCacheDirectory {
    return CommonGetCacheDirectory()
  }
}

/*
 * Returns a new AndroidStorageManager on every invoke and needs nothing from the service registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidStorageManager
import com.unity3d.ads.core.data.manager.StorageManager

object StorageManagerProvider : Function0<StorageManager> {
  override fun invoke(): StorageManager {
    return AndroidStorageManager()
  }
}

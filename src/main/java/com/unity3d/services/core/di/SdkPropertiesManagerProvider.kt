/*
 * Returns a new AndroidSDKPropertiesManager on each invoke, built without any lookup in the
 * service registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidSDKPropertiesManager
import com.unity3d.ads.core.data.manager.SDKPropertiesManager

object SdkPropertiesManagerProvider : Function0<SDKPropertiesManager> {
  override fun invoke(): SDKPropertiesManager {
    return AndroidSDKPropertiesManager()
  }
}

/*
 * Hands SDKMetricsSender creation to UnityAdsModule.sdkMetrics and calls it again on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.request.metrics.SDKMetricsSender

class SdkMetricsSenderProvider(private val module: UnityAdsModule) : Function0<SDKMetricsSender> {
  override fun invoke(): SDKMetricsSender {
    return module.sdkMetrics()
  }
}

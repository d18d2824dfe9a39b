/*
 * Builds a WebviewConfigurationDataSource on each invoke around the i_2 store registered as
 * "webview_config.pb".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource

import app.flow.i_2

class WebviewConfigurationDataSourceProvider(private val registry: ServicesRegistry) : Function0<WebviewConfigurationDataSource> {
  override fun invoke(): WebviewConfigurationDataSource {
    return WebviewConfigurationDataSource(
       webviewConfigurationStore = registry.resolveService(ServiceKey("webview_config.pb", i_2::class)),
    )
  }
}

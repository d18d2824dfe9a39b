/*
 * Builds a UniversalRequestDataSource on each invoke around the i_2 store registered as
 * "universal_request.pb".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource

import app.flow.i_2

class UniversalRequestDataSourceProvider(private val registry: ServicesRegistry) : Function0<UniversalRequestDataSource> {
  override fun invoke(): UniversalRequestDataSource {
    return UniversalRequestDataSource(
       universalRequestStore = registry.resolveService(ServiceKey("universal_request.pb", i_2::class)),
    )
  }
}

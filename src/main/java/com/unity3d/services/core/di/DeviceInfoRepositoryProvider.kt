/*
 * Wires an AndroidDeviceInfoRepository from three device-info data sources and the
 * SessionRepository. All four are resolved from the registry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository

class DeviceInfoRepositoryProvider(private val registry: ServicesRegistry) : Function0<DeviceInfoRepository> {
  override fun invoke(): DeviceInfoRepository {
    // The parameter names say repository while the values are data sources; because they are
    // matched by name, renaming either side means updating these arguments. The four lookups run
    // in the listed order and all must succeed before the constructor runs, since a failed cast on
    // any of them leaves nothing built.
    return AndroidDeviceInfoRepository(
       staticDeviceInfoRepository = registry.resolveService(ServiceKey("", StaticDeviceInfoDataSource::class)) as StaticDeviceInfoDataSource,
       dynamicDeviceInfoRepository = registry.resolveService(ServiceKey("", DynamicDeviceInfoDataSource::class)) as DynamicDeviceInfoDataSource,
       privacyDeviceInfoRepository = registry.resolveService(ServiceKey("", PrivacyDeviceInfoDataSource::class)) as PrivacyDeviceInfoDataSource,
       sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
    )
  }
}

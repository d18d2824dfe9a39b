/*
 * Assembles an AndroidCacheRepository by resolving its five dependencies from the ServicesRegistry
 * at the moment invoke runs. Each call therefore yields a new repository, wired to whatever the
 * registry holds at that time.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.repository.AndroidCacheRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CreateFile
import com.unity3d.ads.core.domain.GetCacheDirectory

import kotlinx.coroutines.CoroutineDispatcher

class CacheRepositoryProvider(private val registry: ServicesRegistry) : Function0<CacheRepository> {
  override fun invoke(): CacheRepository {
    // Arguments are evaluated top to bottom, so the registry is queried in this order. Each result
    // is cast with as, which throws ClassCastException if the registry returns an object of
    // another type, and in that case no repository is built.
    return AndroidCacheRepository(
       ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
       getCacheDirectory = registry.resolveService(ServiceKey("", GetCacheDirectory::class)) as GetCacheDirectory,
       createFile = registry.resolveService(ServiceKey("", CreateFile::class)) as CreateFile,
       cacheDataSource = registry.resolveService(ServiceKey("remote", CacheDataSource::class)) as CacheDataSource,
       context = registry.resolveService(ServiceKey("", Context::class)) as Context,
    )
  }
}

/*
 * Assembles an AndroidSessionRepository from several dependencies resolved each time invoke runs:
 * four ByteStringDataSource instances told apart only by their key names, the registry's
 * NativeConfiguration, the "io_dispatcher" dispatcher and a SendDiagnosticEvent.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.AndroidSessionRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlinx.coroutines.CoroutineDispatcher

import gatewayprotocol.v1.NativeConfigurationOuterClass

class SessionRepositoryProvider(private val registry: ServicesRegistry) : Function0<SessionRepository> {
  override fun invoke(): SessionRepository {
    return AndroidSessionRepository(
       gatewayCache = registry.resolveService(ServiceKey("gateway_cache.pb", ByteStringDataSource::class)) as ByteStringDataSource,
       privacy = registry.resolveService(ServiceKey("privacy.pb", ByteStringDataSource::class)) as ByteStringDataSource,
       privacyFsm = registry.resolveService(ServiceKey("privacy_fsm.pb", ByteStringDataSource::class)) as ByteStringDataSource,
       nativeConfiguration = registry.resolveService(ServiceKey("native_configuration.pb", ByteStringDataSource::class)) as ByteStringDataSource,
       registry.resolveService(ServiceKey("", NativeConfigurationOuterClass.NativeConfiguration::class)) as NativeConfigurationOuterClass.NativeConfiguration,
       dispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
       sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
    )
  }
}

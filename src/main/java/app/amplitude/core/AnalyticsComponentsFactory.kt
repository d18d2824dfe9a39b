/*
 * Builds a new AnalyticsComponents on each invocation from the container's configuration, API key,
 * id providers, session manager and current consent value. The configuration and API key are
 * wrapped in ApiSettings, and the configured mode is wrapped in ModeHolder.
 */
package app.amplitude.core

import api.ApiSettings
import client.ContentSource
import components.AnalyticsComponents
import mode.ModeHolder

class AnalyticsComponentsFactory(val container: ContentSource) : () -> Any? {

    override fun invoke(): Any = AnalyticsComponents(
        container.configuration.serverUrl,
        container.configuration.instanceName,
        container.configuration.userAgent,
        container.apiKey,
        container.deviceIdProvider,
        container.userIdProvider,
        container.userSessionManager,
        container.consentState.value,
        ApiSettings(container.configuration, container.apiKey),
        ModeHolder(container.configuration.mode),
        container.configuration.workerConfig
    )
}

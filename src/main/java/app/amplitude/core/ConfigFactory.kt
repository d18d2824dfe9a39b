/*
 * Builds a new RuntimeConfig on each invocation from the container's server URL, id providers,
 * session manager and storage. It also passes ApiSettings and the API key.
 */
package app.amplitude.core

import api.ApiSettings
import client.ContentSource
import config.RuntimeConfig

class ConfigFactory(val container: ContentSource) : () -> Any? {

    override fun invoke(): Any = RuntimeConfig(
        container.configuration.serverUrl,
        container.deviceIdProvider,
        container.userIdProvider,
        container.userSessionManager,
        container.storage,
        ApiSettings(container.configuration, container.apiKey),
        container.apiKey
    )
}

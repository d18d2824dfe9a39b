/*
 * Delegates creation to the configured plugin factory and passes it the container.
 */
package app.amplitude.core

import client.ContentSource

class PluginFactory(val container: ContentSource) : () -> Any? {

    override fun invoke(): Any = container.configuration.plugin.create(container)
}

/*
 * Delegates creation to the configured service factory and passes it the container.
 */
package app.amplitude.core

import client.ContentSource

class ServiceFactory(val container: ContentSource) : () -> Any? {

    override fun invoke(): Any = container.configuration.service.create(container)
}

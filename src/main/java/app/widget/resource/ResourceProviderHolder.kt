/*
 * Holds a ResourceProvider so it can be passed around as one value.
 */
package app.widget.resource

import app.locale.ResourceProvider

class ResourceProviderHolder(
	val resourceProvider: ResourceProvider,
)

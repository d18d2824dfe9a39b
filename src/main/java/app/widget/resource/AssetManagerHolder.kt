/*
 * Fetches the AssetManager from a ResourceProvider once at construction and exposes it.
 */
package app.widget.resource

import android.content.res.AssetManager
import app.locale.ResourceProvider

class AssetManagerHolder(
	resourceProvider: ResourceProvider,
) {
	val assets: AssetManager = resourceProvider.getAssetManager()
}

/*
 * Reads the asset manager from the resource provider once, at construction, and keeps it.
 */
package category.mapping

import android.content.res.AssetManager
import app.locale.ResourceProvider

class AssetsProvider constructor(
    resourceProvider: ResourceProvider
) {
    val assetManager: AssetManager = resourceProvider.getAssetManager()
}

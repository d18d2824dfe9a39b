package app.ui.extensions

import android.content.res.AssetManager

/**
 * Return assets list found in the given path
 * An empty list is returned when nothing is listed for the path
 * @see AssetManager.list
 * */
internal fun AssetManager.listAssets(path: String) = list(path)?.toList() ?: emptyList()

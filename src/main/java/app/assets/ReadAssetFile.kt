package app.assets

import android.content.Context

/** The text of a bundled asset file (UTF-8). */
fun Context.readAssetFile(path: String): String =
    assets.open(path).bufferedReader().use { it.readText() }

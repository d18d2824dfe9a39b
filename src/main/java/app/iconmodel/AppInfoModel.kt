/*
 * Holds an app's display label, package name and icon drawable.
 */
package app.iconmodel

import android.graphics.drawable.Drawable

data class AppInfoModel(
    val label: String,
    val packageName: String,
    val icon: Drawable,
)

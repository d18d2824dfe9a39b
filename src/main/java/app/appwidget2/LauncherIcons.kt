/*
 * Reads size metrics from this app's own launcher icon and carries mutable label, bytes, path and
 * start-package fields. It also enumerates known launcher packages, each mapped to a device label,
 * a colour resource and an icon layout.
 */
package app.appwidget2

import android.content.Context

class LauncherIcons(private val context: Context) {
    val iconSizePx: Int
    val iconWidth: Int
    val iconHeight: Int
    /**
     * These four fields start empty, and nothing in this class assigns them after construction.
     */
    var packageLabel: String = ""
    var iconBytes: ByteArray = ByteArray(0)
    var imagePath: String = ""
    var startPackage: String = ""

    companion object {}

    init {
        context.packageManager.getApplicationIcon(context.packageName)
        // Density times 8, truncated by toInt: at density 2.75 this gives 22.0, so 22 px.
        iconSizePx = context.resources.displayMetrics.density.times(8).toInt()

        // A Drawable's minimum size is its intrinsic size, or 0 when it has none.
        val appIcon = context.packageManager.getApplicationIcon(context.packageName)
        iconWidth = appIcon.minimumWidth
        iconHeight = appIcon.minimumHeight
    }

    /**
     * Each entry pairs a launcher package with the colour and layout resources for its icon
     * rendering; DEFAULT and NEXUS have no device name.
     */
    enum class LauncherType(
        val packageName: String,
        val deviceName: String,
        val colorResId: Int,
        val layoutResId: Int
    ) {
        SAMSUNG(packageName = "com.sec.android.app.launcher", deviceName = "Samsung", colorResId = android.R.color.white, layoutResId = cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.layout.samsung_icon_layout),
        MOTOROLA(packageName = "com.motorola.launcher3", deviceName = "Motorola", colorResId = android.R.color.black, layoutResId = cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.layout.motorola_icon_layout),
        XIAOMI(packageName = "com.android.launcher3", deviceName = "Xiaomi", colorResId = android.R.color.white, layoutResId = cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.layout.xiaomi_icon_layout),
        NEXUS(packageName = "com.google.android.apps.nexuslauncher", deviceName = "", colorResId = android.R.color.white, layoutResId = cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.layout.nexus_icon_layout),
        DEFAULT(packageName = "", deviceName = "", colorResId = android.R.color.white, layoutResId = cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.layout.default_icon_layout);

        companion object
    }
}

package app.widget.observer

/**
 * Told about an icon about to be pinned as an icon widget (its image path, the app's label and
 * package), just before the screen asks the launcher to pin it.
 */
interface IconWidgetObserver {
    fun onIconInstalled(iconPath: String, description: String, packageName: String)
}

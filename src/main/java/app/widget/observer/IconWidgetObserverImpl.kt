package app.widget.observer

import logging.AppLogger

/**
 * Notes each icon about to be pinned as an icon widget in the app log; the pin's own result comes
 * back through AppWidgetIconResultReceiver.
 */
class IconWidgetObserverImpl : IconWidgetObserver {
    override fun onIconInstalled(iconPath: String, description: String, packageName: String) {
        AppLogger.log("[Widgets] icon widget requested for $packageName ($description) from $iconPath")
    }
}

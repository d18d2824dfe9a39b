package app.widget.db

/**
 * WidgetDao's name for the xwidget DAO interface, AppLifecycleObserver.
 */
typealias WidgetStore = AppLifecycleObserver

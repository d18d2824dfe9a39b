package widgets

/** The X widgets (clock, weather, xpanel) placed on the home screen: synced at start. */
interface XAppWidgetRepository {
    suspend fun sync()
}

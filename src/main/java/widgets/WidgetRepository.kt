package widgets

/** The font widgets placed on the home screen: synced and prepared at start. */
interface WidgetRepository {
    suspend fun sync()

    suspend fun prepare()
}

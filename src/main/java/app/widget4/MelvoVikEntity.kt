package app.widget4

import entity.WidgetSize
import entity.WidgetType

/**
 * The empty companion object lets extension functions be declared on MelvoVikEntity.Companion.
 */
data class MelvoVikEntity(
    val id: String,
    val imageUrl: String,
    val appWidgetId: Int,
    val size: WidgetSize,
    val type: WidgetType,
    val quote: String?,
    val textColor: Int?,
    val font: String?
) {
    companion object
}

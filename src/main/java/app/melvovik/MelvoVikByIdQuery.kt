/*
 * Looks up the theme_widget row for one app widget id and maps it to a MelvoVikEntity, or returns
 * null when no row matches. The statement is closed in every case.
 */
package app.melvovik

import app.widget4.MelvoVikEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

class MelvoVikByIdQuery(
    private val appWidgetId: Int,
    dao: MelvoVikDao2,
) : (SQLiteConnection) -> MelvoVikEntity?
{
    override fun invoke(p: SQLiteConnection): MelvoVikEntity? = ((((p.prepare("SELECT * FROM theme_widget WHERE app_widget_id == ?")).run {
        try {
            this.bindLong(1, appWidgetId.toLong())
            val idIndex = getColumnIndexOrThrow(this, "id")
            val imageUrlIndex = getColumnIndexOrThrow(this, "image_url")
            val appWidgetIdIndex = getColumnIndexOrThrow(this, "app_widget_id")
            val widgetSizeIndex = getColumnIndexOrThrow(this, "size")
            val widgetTypeIndex = getColumnIndexOrThrow(this, "type")
            val quoteIndex = getColumnIndexOrThrow(this, "quote")
            val textColorIndex = getColumnIndexOrThrow(this, "text_color")
            val fontIndex = getColumnIndexOrThrow(this, "font")
            (if (this.step()) {
                MelvoVikEntity(
                    id = this.getText(idIndex),
                    imageUrl = this.getText(imageUrlIndex),
                    appWidgetId = this.getLong(appWidgetIdIndex).toInt(),
                    size = MelvoVikDao2.toWidgetSize(this.getText(widgetSizeIndex)),
                    type = MelvoVikDao2.toWidgetType(this.getText(widgetTypeIndex)),
                    quote = if (this.isNull(quoteIndex)) null else this.getText(quoteIndex),
                    textColor = if (this.isNull(textColorIndex)) null else this.getLong(textColorIndex).toInt(),
                    font = if (this.isNull(fontIndex)) null else this.getText(fontIndex)
                )
            } else null)
        } finally {
            this.close()
        } }))
    )
}

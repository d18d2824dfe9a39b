package app.melvovik

import app.widget4.MelvoVikEntity
import i6.o_2
import n6.b_2

class MelvoVikByIdQuery(
    private val appWidgetId: Int,
    dao: MelvoVikDao2,
) : (b_2) -> MelvoVikEntity?
{
    override fun invoke(p: b_2): MelvoVikEntity? = ((((p.V("SELECT * FROM theme_widget WHERE app_widget_id == ?")).run {
        try {
            // Bound before the column lookups, at the query's only placeholder.
            this.c(1, appWidgetId.toLong())
            val idIndex = o_2.d(this, "id")
            val imageUrlIndex = o_2.d(this, "image_url")
            val appWidgetIdIndex = o_2.d(this, "app_widget_id")
            val widgetSizeIndex = o_2.d(this, "size")
            val widgetTypeIndex = o_2.d(this, "type")
            val quoteIndex = o_2.d(this, "quote")
            val textColorIndex = o_2.d(this, "text_color")
            val fontIndex = o_2.d(this, "font")
            (if (this.S()) {
                MelvoVikEntity(
                    theme_id = this.i(idIndex),
                    image_url = this.i(imageUrlIndex),
                    app_widget_id = this.getLong(appWidgetIdIndex).toInt(),
                    size = MelvoVikDao2.toWidgetSize(this.i(widgetSizeIndex)),
                    type = MelvoVikDao2.toWidgetType(this.i(widgetTypeIndex)),
                    quote = if (this.isNull(quoteIndex)) null else this.i(quoteIndex),
                    text_color = if (this.isNull(textColorIndex)) null else this.getLong(textColorIndex).toInt(),
                    font = if (this.isNull(fontIndex)) null else this.i(fontIndex)
                )
            } else null)
        } finally {
            // Closed in finally, so a failed read still releases the statement.
            this.close()
        } }))
    )
}

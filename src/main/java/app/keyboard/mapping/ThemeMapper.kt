package app.keyboard.mapping

import app.mapping2.toDomainContentType
import app.mapping2.toWidgetSize
import app.theme.widget.MelvoVik
import app.widget4.MelvoVikEntity

/**
 * Only size and type are converted; every other field passes through unchanged.
 */
fun MelvoVikEntity.toDomain(): MelvoVik =
    MelvoVik(
        id = this.id,
        imageUrl = this.imageUrl,
        appWidgetId = this.appWidgetId,
        size = this.size.toWidgetSize,
        type = this.type.toDomainContentType,
        quote = this.quote,
        textColor = this.textColor,
        font = this.font,
    )

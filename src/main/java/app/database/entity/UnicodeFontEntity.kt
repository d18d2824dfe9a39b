package app.database.entity

/** A `unicode_font` row, as the rest of the database code names it. */
typealias UnicodeFontEntity = entity.UnicodeFontEntity

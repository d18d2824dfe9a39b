package entity

/** A TrueType font row with its setting and localized category name: app.fonts.FontEntity under this name. */
typealias FontEntity = app.fonts.FontEntity

package app.database.entity

/** The unicode font row with its setting, as the rest of the database code names it. */
typealias FontMetadataEntity = entity.FontMetadataEntity

/*
 * Maps a parsed JSON category to CategoryEntity. The JSON id becomes uid, id is fixed at 0, each
 * localization becomes Localization(language, name), and the caller supplies layoutGroup.
 */
package font.mapping

import app.localization2.Localization
import entity.CategoryEntity
import unicode.model.UnicodeCategoryJson

fun UnicodeCategoryJson.toLayout(layoutGroupName: String): CategoryEntity {
    return CategoryEntity(
        id = 0,
        uid = id,
        name = name,
        localizations = localization.map { localization ->
            Localization(localization.language, localization.name)
        },
        fonts = fonts,
        layoutGroup = layoutGroupName
    )
}

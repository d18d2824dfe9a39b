/*
 * Room query result joining a user theme to its index row, matched by the theme's id against the
 * index's themeId.
 */
package app.keyboard.data

import androidx.room.Embedded
import androidx.room.Relation

data class KeyboardUserThemeWithIndexEntity(
    @Embedded val userTheme: KeyboardUserThemeEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "themeId",
    )
    val index: KeyboardUserThemeIndexEntity,
)

/*
 * Room query result pairing an embedded keyboard language row with one setting property, joined by
 * the parent and entity columns named in its relation.
 */
package app.keyboard.data

import androidx.room.Embedded
import androidx.room.Relation
import app.settings.model.SettingPropertyEntity

data class KeyboardLanguagesWithSettingEntity(
    @Embedded val keyboardLanguages: KeyboardLanguageEntity,
    @Relation(
        parentColumn = "languageId",
        entityColumn = "settingId",
    )
    val settingProperty: SettingPropertyEntity,
)

/*
 * Turns a keyboard language setting into a drag-and-drop list item for the language section,
 * taking the title from a per-language string resource and the id, enabled, mandatory and position
 * values from the setting's managed setting.
 */
package app.settings.language

import android.text.SpannedString
import app.keyboard.KeyboardLanguageSetting
import app.locale.ResourceProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import settings.ui.DragDropItemUi
import settings.ui.SectionType

class LanguageSectionMapper(
    private val resourceProvider: ResourceProvider,
) {
    fun toLanguageSection(item: KeyboardLanguageSetting): DragDropItemUi {
        // Tags are matched as exact strings, so only these nine base tags map to a title; any
        // other, such as "en-US", throws IllegalStateException. The second pair value becomes the
        // item's icon and is 0 for every tag.
        val typeData = when(item.languageTag) {
            "en" -> Pair(R.string.keyboard_language_title_en, 0)
            "de" -> Pair(R.string.keyboard_language_title_de, 0)
            "nl" -> Pair(R.string.keyboard_language_title_nl, 0)
            "fr" -> Pair(R.string.keyboard_language_title_fr, 0)
            "es" -> Pair(R.string.keyboard_language_title_es, 0)
            "sv" -> Pair(R.string.keyboard_language_title_sv, 0)
            "pt" -> Pair(R.string.keyboard_language_title_pt, 0)
            "it" -> Pair(R.string.keyboard_language_title_it, 0)
            "ru" -> Pair(R.string.keyboard_language_title_ru, 0)
            else -> throw IllegalStateException("Section setting undefined")
        }
        
        val managedSetting = item.managedSetting
        return DragDropItemUi(
            id = item.languageTag,
            name = SpannedString.valueOf(resourceProvider.getString(typeData.first)),
            settingId = managedSetting.id,
            isEnabled = managedSetting.isEnabled,
            isMandatory = managedSetting.isMandatory,
            position = managedSetting.position,
            type = SectionType.LANGUAGES,
            icon = typeData.second,
        )
    }
}

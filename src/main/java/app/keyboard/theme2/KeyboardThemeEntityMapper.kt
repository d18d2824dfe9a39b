package app.keyboard.theme2

import com.google.gson.Gson

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.KeyboardThemeConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.keyboard.theme.KeyboardThemeConfigDTO

import app.keyboard.data.KeyboardUserThemeEntity
import colorpicker.ThemeColor
import colorpicker.withAlpha
import keyboard.theme.KeyboardUserTheme

class KeyboardThemeEntityMapper(
    private val gson: Gson,
) {

    /**
     * index is not stored in the row but supplied by the caller, so the same row can map to
     * different indexes on different calls.
     */
    fun toDomain(userTheme: KeyboardUserThemeEntity, index: Int): KeyboardUserTheme {
        // Null or empty config text makes Gson return null and selects the fallback, while
        // malformed JSON throws out of this method.
        val config = userTheme.config.let { configString ->
            gson.fromJson(configString, KeyboardThemeConfigDTO::class.java)
        }.let { configDto ->
            if (configDto == null) {
                KeyboardThemeConfig(
                    tintColor = ThemeColor.BLACK.hexValue,
                    accentColor = ThemeColor.BLACK.hexValue,
                    keyboardButtonBackgroundColor = ThemeColor.WHITE.hexValue,
                    extraKeyboardButtonBackgroundColor = ThemeColor.WHITE.hexValue,
                    firstGroupBackgroundColor = ThemeColor.WHITE.hexValue,
                    firstGroupTintColor = ThemeColor.BLACK.hexValue,
                    secondGroupAccentColor = ThemeColor.BLACK.hexValue,
                    secondGroupBackgroundColor = ThemeColor.WHITE.hexValue,
                    secondGroupTintColor = ThemeColor.BLACK.hexValue,
                    thirdGroupAccentColor = ThemeColor.BLACK.hexValue,
                    thirdGroupBackgroundColor = ThemeColor.WHITE.hexValue,
                    thirdGroupTintColor = ThemeColor.BLACK.hexValue,
                    transcriptionBackgroundColor = ThemeColor.WHITE.hexValue,
                    transcriptionTextColor = ThemeColor.BLACK.hexValue,
                    unlockBackgroundColor = ThemeColor.WHITE.hexValue,
                    glideTrailBackgroundColor = ThemeColor.WHITE.withAlpha(80),
                    unlockTextColor = ThemeColor.BLACK.hexValue,
                    backspaceButton = null,
                    buttonAnimationURLs = emptyList(),
                    emojiButton = null,
                    extraSymbolsSetButtons = null,
                    keyboardButtons = emptyList(),
                )
            } else {
                KeyboardThemeConfigDtoMapper.toDomain(configDto)
            }
        }

        return KeyboardUserTheme(
            id = userTheme.id,
            index = index,
            previewPath = userTheme.previewPath,
            backgroundPath = userTheme.backgroundPath,
            originBackgroundPath = userTheme.originBackgroundPath,
            order = userTheme.order,
            name = userTheme.name,
            config = config,
        )
    }

    /**
     * index is dropped on the way out, and updateFlag is always written as -1 whatever the domain
     * object holds.
     */
    fun toEntity(domain: KeyboardUserTheme): KeyboardUserThemeEntity {
        return KeyboardUserThemeEntity(
            id = domain.id,
            previewPath = domain.previewPath,
            backgroundPath = domain.backgroundPath,
            originBackgroundPath = domain.originBackgroundPath,
            config = gson.toJson(domain.config),
            order = domain.order,
            updateFlag = -1,
            name = domain.name
        )
    }

}

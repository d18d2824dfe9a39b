/*
 * Builds a KeyboardTheme from a stored theme row whose config column holds JSON. The injected Gson
 * parses that JSON into a KeyboardThemeConfigDTO. A non-null result goes to
 * KeyboardThemeConfigDtoMapper, and a null one gets a fixed black-on-white config. The other row
 * fields are copied straight across.
 */
package app.keyboard.theme2

import com.google.gson.Gson

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.KeyboardThemeConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.keyboard.theme.KeyboardThemeConfigDTO

import app.keyboard.data.KeyboardThemeEntity
import colorpicker.ThemeColor
import colorpicker.withAlpha
import keyboard.theme.KeyboardTheme

class KeyboardThemeDbMapper(
    private val gson: Gson,
) {

    fun toDomain(keyboardThemeDb: KeyboardThemeEntity): KeyboardTheme {
        // Gson returns null for null or empty input, which leads to the fallback below, while
        // malformed JSON throws and is not caught here.
        val config = keyboardThemeDb.config.let { configString ->
            gson.fromJson(configString, KeyboardThemeConfigDTO::class.java)
        }.let { configDto ->
            if (configDto == null) {
                // Tints and accents are black and backgrounds are white. Button fields after
                // keyboardButtons are not named, so they take KeyboardThemeConfig's defaults.
                // KeyboardThemeEntityMapper builds the same fallback, so a change here belongs
                // there too.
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

        // The row's raw config string is not kept, and only the parsed config reaches the domain
        // object.
        return KeyboardTheme(
            id = keyboardThemeDb.id,
            backgroundPath = keyboardThemeDb.backgroundPath,
            premium = keyboardThemeDb.premium,
            order = keyboardThemeDb.order,
            name = keyboardThemeDb.name,
            config = config,
            categoryId = keyboardThemeDb.categoryId,
        )
    }

}

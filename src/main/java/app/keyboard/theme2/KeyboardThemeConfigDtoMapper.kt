package app.keyboard.theme2

import colorpicker.ThemeColor
import colorpicker.withAlpha
import button.config.ButtonConfigDTO
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.KeyboardThemeConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.button.ButtonConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.keyboard.theme.KeyboardThemeConfigDTO

/**
 * Holds no state, so KeyboardThemeDbMapper and KeyboardThemeEntityMapper both call it directly
 * once their Gson parse gives a non-null DTO.
 */
internal object KeyboardThemeConfigDtoMapper {
    /**
     * keyboardButtons keeps its row structure because each row is mapped on its own, so a DTO grid
     * of 4 rows with 10 keys each gives a domain grid of 4 rows with 10 keys each, in the same
     * order.
     */
    fun toDomain(item: KeyboardThemeConfigDTO): KeyboardThemeConfig {
        // An empty string here means the color was missing, and its length of 0 would keep
        // validateHexColor from passing it straight back.
        return KeyboardThemeConfig(
            tintColor = item.tintColor ?: "",
            accentColor = item.accentColor ?: "",
            keyboardButtonBackgroundColor = item.keyboardButtonBackgroundColor ?: "",
            extraKeyboardButtonBackgroundColor = item.extraKeyboardButtonBackgroundColor ?: "",
            firstGroupBackgroundColor = item.firstGroupBackgroundColor ?: "",
            firstGroupTintColor = item.firstGroupTintColor ?: "",
            secondGroupAccentColor = item.secondGroupAccentColor ?: "",
            secondGroupBackgroundColor = item.secondGroupBackgroundColor ?: "",
            secondGroupTintColor = item.secondGroupTintColor ?: "",
            thirdGroupAccentColor = item.thirdGroupAccentColor ?: "",
            thirdGroupBackgroundColor = item.thirdGroupBackgroundColor ?: "",
            thirdGroupTintColor = item.thirdGroupTintColor ?: "",
            transcriptionBackgroundColor = item.transcriptionBackgroundColor ?: "",
            transcriptionTextColor = item.transcriptionTextColor ?: "",
            unlockBackgroundColor = item.unlockBackgroundColor ?: "",
            glideTrailBackgroundColor = item.glideTrailBackgroundColor ?: ThemeColor.WHITE.withAlpha(80),
            unlockTextColor = item.unlockTextColor ?: "",
            backspaceButton = item.backspaceButton?.let { toButtonConfig(it) },
            buttonAnimationURLs = item.buttonAnimationURLs ?: emptyList(),
            emojiButton = item.emojiButton?.let { toButtonConfig(it) },
            extraSymbolsSetButtons = item.extraSymbolsSetButtons?.let { toButtonConfig(it) },
            keyboardButtons = item.keyboardButtons?.map { row -> row.map { toButtonConfig(it) } }
                ?: emptyList(),
            nextKeyboardButton = item.nextKeyboardButton?.let { toButtonConfig(it) },
            numbersSetButtons = item.numbersSetButtons?.let { toButtonConfig(it) },
            returnButton = item.returnButton?.let { toButtonConfig(it) },
            shiftButton = item.shiftButton?.let { toButtonConfig(it) },
            spaceButton = item.spaceButton?.let { toButtonConfig(it) },
            rootButtonResourcePath = item.rootButtonResourcePath,
            keyRoundCornerValue = item.keyRoundCornerValue,
            bgBrightness = item.bgBrightness,
            keyBgTransparency = item.keyBgTransparency,
        )
    }

    // Copies every button property into the domain model, in ButtonConfig's constructor order.
    private fun toButtonConfig(item: ButtonConfigDTO): ButtonConfig {
        // Arguments are positional, so if ButtonConfig's parameters are reordered, any two
        // arguments of the same type could swap slots without a compile error.
        return ButtonConfig(
            item.backgroundImageName,
            item.backgroundImageNameHighlight,
            item.backgroundLandscapeImageName,
            item.backgroundImageNameCaps,
            item.backgroundLandscapeImageNameCaps,
            item.backgroundLandscapeImageNameHighlight,
            item.iconName,
            item.iconNameCaps,
            item.iconNameHighlight,
            item.textColor,
            item.textColorHighlight,
            item.popupBackground,
            item.popupTextColor,
        )
    }
}

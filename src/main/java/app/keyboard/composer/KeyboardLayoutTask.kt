package app.keyboard.composer

import app.keyboard.compose.KeyboardLayoutComposer
import app.keyboard.text2.KeyboardLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import fonts.RewardedFontItem
import mode.KeyboardMode

/** Builds the keyboard of a mode and subtype with the keys typing the chosen unicode font's glyphs. */
class KeyboardLayoutTask(
    private val subtype: Subtype,
    private val mode: KeyboardMode,
    private val item: RewardedFontItem,
    private val composer: KeyboardLayoutComposer,
) {
    suspend fun run(): KeyboardLayout = composer.loadLayoutAsync(mode, subtype, item).await()
}

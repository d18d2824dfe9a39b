/*
 * Immutable user theme record with separate preview, background and originBackgroundPath strings,
 * plus index, order, name and KeyboardThemeConfig.
 */
package keyboard.theme

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.KeyboardThemeConfig

data class KeyboardUserTheme(
    val id: String,
    val index: Int,
    val previewPath: String,
    val backgroundPath: String,
    val originBackgroundPath: String,
    val order: Int,
    val name: String,
    val config: KeyboardThemeConfig
) {
    /**
     * The empty companion object lets extension functions be declared on
     * KeyboardUserTheme.Companion.
     */
    companion object
}

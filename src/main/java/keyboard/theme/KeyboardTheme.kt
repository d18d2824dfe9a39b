/*
 * Immutable theme record joining display data (name, background path, premium flag, order) with
 * its KeyboardThemeConfig and category id.
 */
package keyboard.theme

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.KeyboardThemeConfig

data class KeyboardTheme(
    val id: String,
    val backgroundPath: String,
    val premium: Boolean,
    val order: Int,
    val name: String,
    val config: KeyboardThemeConfig,
    val categoryId: String
)

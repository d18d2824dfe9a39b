/*
 * A button style template with its parsed info, the raw JSON for that info, a root resource path
 * and its items.
 */
package app.keyboard.template

import app.keyboard.theme.ThemeButtonsDto

data class KeyboardTemplateButton(
    val title: String,
    val order: Int,
    val previewPath: String,
    val info: ThemeButtonsDto,
    val infoJson: String,
    val rootResourcePath: String,
    val items: ArrayList<KeyboardTemplateItem>,
)

/*
 * Holds one button preset row: its preview image path, template config with JSON, and selection
 * flag.
 */
package app.keyboard.buttonpreset

data class ButtonPreviewUi(val title: String, val previewPath: String,
                         val info: ButtonTemplateConfigUi, val infoJson: String,
                         val roundCornerValue: Float?, val isSelected: Boolean, val rootResourcePath: String)

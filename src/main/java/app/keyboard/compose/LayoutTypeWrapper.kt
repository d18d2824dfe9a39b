/*
 * Pairs a layout type with a display name, compared by value.
 */
package app.keyboard.compose

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.layout.LayoutType

data class LayoutTypeWrapper(val type: LayoutType, val name: String)

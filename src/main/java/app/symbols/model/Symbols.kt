package app.symbols.model

import app.theme.group.ContentItem

/**
 * Item Group Model
 *
 * Symbol item for the keyboard
 * @param value - symbol value (emoji, text, etc.)
 * @param category - category key
 */
data class Symbols(
    val value: String,
    val category: String
) : ContentItem()

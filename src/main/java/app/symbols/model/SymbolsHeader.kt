package app.symbols.model

import app.theme.group.HeaderItem

/**
 * Header Group Model
 *
 * Header for showing item category in keyboard
 * @param category - key
 * @param title - key converted into string
 */
data class SymbolsHeader(
    val category: String,
    val title: String
) : HeaderItem()

package app.symbols

/**
 * Holds a SymbolsTitleConverter supplied by the caller and adds no behaviour.
 */
class SymbolsTitleHolder(
    val symbolsTitleConverter: SymbolsTitleConverter
)

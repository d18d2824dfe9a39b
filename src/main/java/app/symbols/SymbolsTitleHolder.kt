package app.symbols

class SymbolsTitleHolder(
    private val symbolsTitleConverter: SymbolsTitleConverter
)

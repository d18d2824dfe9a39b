package app.symbols

/** The symbols repository (symbols.domain.SymbolsRepository) under the name the app module registers it by. */
typealias SymbolsRepository = symbols.domain.SymbolsRepository

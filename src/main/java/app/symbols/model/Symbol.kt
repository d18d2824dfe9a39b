package app.symbols.model

/** One symbol of a symbols category: the Symbols item under the name its adapters use. */
typealias Symbol = Symbols

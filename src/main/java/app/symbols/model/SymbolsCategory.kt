package app.symbols.model

/**
 * UI Model to transfer data
 *
 * Symbol category of items
 * @param uuid: category id
 * @param name: category name
 * @param items: list of symbols
 */
data class SymbolsCategory(
    val uuid: String,
    val name: String,
    val items: ArrayList<String>
) {
    /**
     * Creates a category with blank id and name and no items.
     */
    constructor() : this("", "", arrayListOf())
}

/*
 * Converts a symbols category into a free, available entity of type "SYMBOLS". The entity's name
 * and category name are both set to the category name.
 */
package category.mapping

import app.keyboard.data.SymbolsEntity
import app.symbols.model.SymbolsCategory

fun SymbolsCategory.toSymbolsModel(): SymbolsEntity {
    // The items are stored as one comma-joined string, so ["a", "b"] becomes "a,b".
    val value = items.joinToString(",")
    return SymbolsEntity(
        id = uuid.toInt(),
        name = name,
        categoryName = name,
        type = "SYMBOLS",
        unlockType = "FREE",
        available = true,
        value = value
    )
}

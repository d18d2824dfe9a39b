/*
 * Turns one plist dictionary into a SymbolsEntity from its unlock_type, uid, name and items keys.
 * Any non-dictionary item yields null, so callers can drop it with mapNotNull.
 */
package font.mapping

import app.keyboard.data.SymbolsEntity
import plist.PArray
import plist.PDict
import plist.PObject
import plist.PString
import plist.PType

internal class PlistSymbolParser {

    fun parseSymbol(item: PObject): SymbolsEntity? {
        if (item.type == PType.DICT) {
            // Keys missing from the dictionary leave these defaults of empty strings and id 0.
            // Unknown keys are skipped.
            var symbolName = ""
            var name = ""
            var unlockType = ""
            var text = ""
            var id = 0
            for (entry in (item as PDict).configMap.entries) {
                when (entry.key) {
                    "unlock_type" -> {
                        unlockType = entry.value.let { it as PString }.value
                    }
                    "uid" -> {
                        val uid = entry.value.let { it as PString }.value
                        // uid looks like "<name>-..." and carries the numeric id after "SYMBOLS"
                        id = uid.substringAfter("SYMBOLS")
                            .substringBefore("-").toInt()
                        // Example: uid "SYMBOLS12-abc" gives id 12 and symbolName "SYMBOLS12". A
                        // non-numeric part between "SYMBOLS" and the first dash makes toInt throw
                        // NumberFormatException.
                        symbolName = uid.substringBefore("-")
                    }
                    "name" -> {
                        name = entry.value.let { it as PString }.value
                    }
                    "items" -> {
                        // Every array element must be a PString. The values are joined with
                        // commas, so ["a","b"] becomes "a,b".
                        text = (entry.value as PArray).joinToString(
                            separator = ",",
                            transform = PStringToStringMapper()
                        )
                    }
                    else -> {}
                }
            }
            // type is always "SYMBOLS" and available is always true.
            return SymbolsEntity(id = id,
                name = symbolName,
                categoryName = name,
                type = "SYMBOLS",
                unlockType = unlockType,
                value = text,
                available = true)
        }
        return null
    }

    companion object
}

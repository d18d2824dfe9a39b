/*
 * Lists the two keyboard scripts and parses them from raw names.
 */
package app.keyboard.layout

enum class KeyboardScript {
    LTN,
    CYR,
    ;

    companion object {
        fun fromRawName(rawName: String): KeyboardScript {
            // The match is case-sensitive, so "cyr" or any unknown name gives LTN.
            return KeyboardScript.entries.find { it.name == rawName } ?: LTN
        }
    }
}

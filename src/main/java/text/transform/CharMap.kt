/*
 * Replaces each UTF-16 char through a string-keyed map, keeping unmapped chars; a null map returns
 * the string unchanged.
 */
package text.transform

fun String.mapChars(map: Map<String, String>?): String {
    if (map == null) {
        return this
    }
    val len = length
    val sb = StringBuffer()

    for (i in 0 until len) {
        val char = this[i]
        val mapped = map[char.toString()]
        sb.append(mapped ?: char.toString())
    }

    return String(sb)
}

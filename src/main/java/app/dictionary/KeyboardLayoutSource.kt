/*
 * Describes a named keyboard layout as a count of rows, each given as an array of integer keys.
 */
package app.dictionary

interface KeyboardLayoutSource {
    fun getLayoutName(): String
    fun getRowKeys(rowIndex: Int): IntArray
    fun getRowCount(): Int
}

/*
 * Receives an index; getSelectedIndex reports -1 unless overridden.
 */
package app.support2

interface IndexCallback {
    fun onIndex(index: Int)
    fun getSelectedIndex(): Int = -1
}

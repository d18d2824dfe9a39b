/*
 * Function object that reads items at the given index, then returns null.
 */
package app.coins

class IndexedListGetter(val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

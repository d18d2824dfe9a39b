/*
 * Orders KeyedItems by descending KeyScorer score, because o2's score is compared against o1's.
 */
package app.support2

class KeyComparator<T>(@JvmField val keyExtractor: KeyScorer) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        val v1 = keyExtractor.score((o2 as KeyedItem).key)
        val v2 = keyExtractor.score((o1 as KeyedItem).key)
        return v1.compareTo(v2)
    }
}

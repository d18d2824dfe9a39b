/*
 * Orders indexed items by ascending index; a null item makes the !! throw.
 */
package app.definitions

class IndexComparator<T : TaggedText.IndexedItem> : Comparator<T> {
	override fun compare(lIndexT: T?, rIndexT: T?): Int {
		val leftIndex = lIndexT!!.index;
		val rightIndex = rIndexT!!.index;
		return leftIndex.compareTo(rightIndex);
	}
}

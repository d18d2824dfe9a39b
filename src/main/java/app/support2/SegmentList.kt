/*
 * Finds the EnrichmentPlugin segment that covers a flat index. The index is checked against size,
 * then the cached segment answers if its startIndex to startIndex+size range holds it. Otherwise
 * IndexSearch.find picks a slot in segments, and that segment becomes the cache.
 */
package app.support2

import app.util.Preconditions2
import collection.SegmentArray
import com.applovin.impl.oy_2
import search.IndexSearch

/**
 * List of segments that remembers the last segment it found.
 */
class SegmentList<T> {

    @JvmField
    val segments = SegmentArray<EnrichmentPlugin<T>>(arrayOfNulls<EnrichmentPlugin<T>>(16))

    @JvmField
    var size = 0

    // Last segment found, checked first on the next lookup.
    @JvmField
    var cachedSegment: EnrichmentPlugin<out T>? = null

    fun segmentAt(index: Int): EnrichmentPlugin<T> {
        // An index equal to size is rejected; for example, size 3 accepts only 0 to 2.
        if (index < 0 || index >= size) {
            Preconditions2.indexOutOfBounds(oy_2.c(index, "Index ", ", size ").append(size).toString())
        }
        cachedSegment?.let {
            val start = it.startIndex
            @Suppress("UNCHECKED_CAST")
            if (index < it.size + start && start <= index) return it as EnrichmentPlugin<T>
        }
        val segmentIndex = IndexSearch.find(index, segments)
        @Suppress("UNCHECKED_CAST")
        val segment = segments.content[segmentIndex] as EnrichmentPlugin<T>
        cachedSegment = segment
        return segment
    }
}

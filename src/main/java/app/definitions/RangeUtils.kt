package app.definitions

object RangeUtils {
	@JvmField
	val defaultValue: Int =
		0;

	init {
		TaggedText("")
	}

	// True when the ranges overlap, or when both start at the same index and one of them is empty
	@JvmStatic
	fun overlaps(
		tagStart: Int, tagEnd: Int, spanStart: Int, spanEnd: Int
	): Boolean {
		// Example: tag 2..2 and span 2..5 overlap, but tag 0..2 and span 2..5 do not.
		return ((tagStart < spanEnd) and (spanStart < tagEnd)) or (((tagStart == tagEnd) or (spanStart == spanEnd)) and (tagStart == spanStart));
	}
}

package app.definitions

import geometry.PackedPoint
import vectors.FloatVector2

class TagPairDecoder(private val kind: Int) : (Any?) -> Any? {
	override operator fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> {
				val list = value as List<Any?>
				// The text is required and throws if null. A missing tag stays null.
				val text: String = (list[0] as String?)!!
				val second = list[1]
				val saver = SaverRegistry.tagBoxedSaver
				// A saved "false" marks a missing value
				val tag = if (second != false && second != null) saver.restore(second) as TagBoxed? else null
				return Tags.TagPair(text, tag)
			}
			else -> {
				val vector = value as FloatVector2
				// Packs both raw float bits into one long, the first value in the high 32 bits
				val high = vector.first.toRawBits().toLong()
				// The mask keeps a negative second value from overwriting the first value's high
				// bits.
				val packed = (vector.second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
				return PackedPoint(packed)
			}
		}
	}
}

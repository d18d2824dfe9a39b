/*
 * Rebuilds a LongPair from a two-element list, restoring each element through
 * SaverRegistry.unitValueSaver into a UnitValue and taking its packed value. Only null counts as
 * missing here, and a null element makes the !! throw.
 */
package app.definitions

import style.LongPair
import units.UnitValue

@Suppress("UNCHECKED_CAST")
class LongPairDecoder : (Any?) -> Any? {
	override operator fun invoke(value: Any?): Any? {
		val list = value as List<Any>
		val restore = SaverRegistry.unitValueSaver.restore
		val first = list[0]
		val firstUnit = if (first != null) restore(first) as UnitValue? else null
		val firstValue = firstUnit!!.packed
		val second = list[1]
		val secondUnit = if (second != null) restore(second) as UnitValue? else null
		val secondValue = secondUnit!!.packed
		return LongPair(firstValue, secondValue)
	}
}

/*
 * Rebuilds an IntBoolPair from a two-element list: element 0 is restored through
 * CodecRegistry.serviceCodec into a Mode whose value is taken, and element 1 is the flag; a
 * missing element throws.
 */
package app.definitions

import style.IntBoolPair

@Suppress("UNCHECKED_CAST")
class IntBoolPairDecoder : (Any?) -> Any? {
	override operator fun invoke(value: Any?): Any? {
		val list = value as List<Any>
		val first = list[0]
		val saver = CodecRegistry.serviceCodec
		// A saved "false" marks a missing value
		val mode = if (first == false || first == null) null else saver.restore(first) as IntBoolPair.Mode?
		val modeValue = mode!!.value
		val flag = list[1] as Boolean?
		return IntBoolPair(modeValue, flag!!)
	}
}

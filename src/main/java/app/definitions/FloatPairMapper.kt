package app.definitions

import navigator.KeyboardNavigator

/**
 * Kind 0 saves an [o1.d_2] as a list of its two packed floats; any other kind
 * builds the [KeyboardNavigator] single.
 */
internal class FloatPairMapper(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val d = p2 as o1.d_2?
            // this packed value is saved as false
            if (if (d == null) false else o1.d_2.b(d.a, 9205357640488583168L)) {
                false
            } else {
                // High 32 bits give the first float and low 32 bits the second. For example,
                // 0x3F800000_40000000 saves as [1.0, 2.0].
                kotlin.collections.s_2.d(
                    Float.fromBits((d!!.a shr 32).toInt()),
                    Float.fromBits((d.a and 0xFFFFFFFFL).toInt()),
                )
            }
        }
        else -> KeyboardNavigator()
    }
}

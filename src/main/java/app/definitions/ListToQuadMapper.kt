/*
 * Builds an r2.m2_2 from the first four list elements; a false or null element becomes null, any
 * other goes through r2.u1_2.h.b and is cast to r2.f2_2.
 */
package app.definitions

internal class ListToQuadMapper : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // A list shorter than four throws IndexOutOfBoundsException.
        @Suppress("UNCHECKED_CAST") val args = p1 as List<Any?>
        return r2.m2_2(
            args[0].takeIf { it != false }?.let { r2.u1_2.h.b.invoke(it) as r2.f2_2? },
            args[1].takeIf { it != false }?.let { r2.u1_2.h.b.invoke(it) as r2.f2_2? },
            args[2].takeIf { it != false }?.let { r2.u1_2.h.b.invoke(it) as r2.f2_2? },
            args[3].takeIf { it != false }?.let { r2.u1_2.h.b.invoke(it) as r2.f2_2? },
        )
    }
}

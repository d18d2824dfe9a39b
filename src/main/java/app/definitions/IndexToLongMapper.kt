/*
 * Rebuilds a c3.u_2 from the 0, 1 or false that UnitTypeFactory kind 0 saves.
 */
package app.definitions

internal class IndexToLongMapper : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (p1) {
            0 -> c3.u_2(8589934592L)
            1 -> c3.u_2(4294967296L)
            else -> c3.u_2(0L)
        }
    }
}

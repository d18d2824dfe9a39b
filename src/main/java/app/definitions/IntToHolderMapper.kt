/*
 * Wraps the Int argument in a new r2.h_2; other arguments fail the cast.
 */
package app.definitions

internal class IntToHolderMapper : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return r2.h_2(p1 as Int)
    }
}

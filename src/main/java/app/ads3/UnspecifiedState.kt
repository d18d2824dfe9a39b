/*
 * Singleton AbState for the unspecified case, equal only to UnspecifiedState and printed as
 * Unspecified.
 */
package app.ads3

object UnspecifiedState : AbState {
    override fun equals(other: Any?): Boolean = other is UnspecifiedState

    override fun hashCode(): Int = 2017429533

    override fun toString(): String = "Unspecified"
}

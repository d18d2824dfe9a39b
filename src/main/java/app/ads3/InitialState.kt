/*
 * Singleton AbState for the initial case, equal only to InitialState and printed as Initial.
 */
package app.ads3

object InitialState : AbState {
    override fun equals(other: Any?): Boolean = other is InitialState

    override fun hashCode(): Int = -1553156310

    override fun toString(): String = "Initial"
}

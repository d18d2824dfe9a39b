/*
 * Holds one shared empty Node array for callers that need none.
 */
package app.support2

object NodeArrays {
    @JvmField
    val EMPTY_NODES = emptyArray<Node>()
}

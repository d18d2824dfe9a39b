/*
 * Exposes a scale factor; implementers count as not fixed unless they override isFixed.
 */
package app.definitions

interface Scalable {
    val scale: Float
    fun isFixed(): Boolean = false
}

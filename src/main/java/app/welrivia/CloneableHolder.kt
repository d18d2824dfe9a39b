/*
 * Holds a Cloneable value and a d_2 instance privately, exposing neither.
 */
package app.welrivia

import m50.d_2

class CloneableHolder<out T : Cloneable>(wrapped: T) {
    private val wrapped: T = wrapped
    private val store = d_2()
}

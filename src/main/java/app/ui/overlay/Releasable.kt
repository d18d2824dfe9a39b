/*
 * Lets an owner drop what it holds through a single release call.
 */
package app.ui.overlay

interface Releasable {
    fun release()
}

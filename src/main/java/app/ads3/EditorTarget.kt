/*
 * Enumerates the two editor targets, APP and IME, with an empty companion object.
 */
package app.ads3

enum class EditorTarget {
    APP,
    IME;

    companion object
}

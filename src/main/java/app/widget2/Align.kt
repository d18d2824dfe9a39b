/*
 * Lists three alignments, each paired with a lowercase text name in nameAlign.
 */
package app.widget2

enum class Align(val nameAlign: String) {
    Left("left"),
    Center("center"),
    Right("right")
}

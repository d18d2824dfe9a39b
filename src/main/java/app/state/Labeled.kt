/*
 * Any implementer exposes one read-only label string.
 */
package app.state

interface Labeled {
    val label: String
}

/*
 * Gesture modes, each paired with a fixed lowercase sourceName string.
 */
package app.theme.source

enum class GestureMode(val sourceName: String) {
    NONE("none"),
    ZOOM("zoom"),
    MOVE("move")
}

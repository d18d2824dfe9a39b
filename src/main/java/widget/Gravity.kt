/*
 * Lists the horizontal alignment choices stored in Weather's gravity field.
 */
package widget

enum class Gravity {
    LEFT, CENTER
}

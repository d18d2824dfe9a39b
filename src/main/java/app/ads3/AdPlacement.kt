/*
 * Lists the two ad placements, DEFAULT and BANNER, each carrying an integer value.
 */
package app.ads3

enum class AdPlacement(val value: Int) {
    DEFAULT(value = 0),
    BANNER(value = 1),
    ;

    companion object
}

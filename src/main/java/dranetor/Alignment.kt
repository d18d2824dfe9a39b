package dranetor

import wg.c_2

/**
 * Each constant is paired with the lowercase string in its annotation; renaming a constant leaves
 * that string unchanged.
 */
enum class Alignment {
    @c_2("left")
    LEFT,

    @c_2("center")
    CENTER,

    @c_2("right")
    RIGHT
}

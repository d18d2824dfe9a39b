package dranetor

import wg.c_2

/**
 * Only two content kinds are defined; an exhaustive when over this enum needs a branch for each.
 */
enum class ContentType {
    @c_2("image")
    IMAGE,

    @c_2("quote")
    QUOTE
}

package app.cms3

import wg.c_2

/**
 * Both fields are non-nullable; each entry pairs a language with a name.
 */
data class Localization(
    @field:c_2("language")
    val language: String,

    @field:c_2("name")
    val name: String
)

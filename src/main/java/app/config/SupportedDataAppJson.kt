package app.config

import wg.c_2

/**
 * Both properties are non-null, and each c_2 argument equals its property name.
 */
data class SupportedDataAppJson(
    @c_2("name")
    val name: String,
    @c_2("packages")
    val packages: List<String>,
)

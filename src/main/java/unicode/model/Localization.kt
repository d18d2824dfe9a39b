/*
 * Pairs a language key with the name shown in that language.
 */
package unicode.model

import json.ConfigKey

data class Localization(
    @ConfigKey("language")
    var language: String,

    @ConfigKey("name")
    var name: String,
)

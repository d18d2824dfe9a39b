/*
 * One category keyed by uid, with its localized names and a list of font strings.
 */
package unicode.model

import json.ConfigKey

data class UnicodeCategoryJson(
    @ConfigKey("uid")
    var id: String,

    @ConfigKey("name")
    var name: String,

    @ConfigKey("localizations")
    var localization: List<Localization>,

    @ConfigKey("fonts")
    var fonts: List<String>,
)

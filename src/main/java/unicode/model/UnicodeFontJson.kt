/*
 * One font entry keyed by uid, with a display name, an unlock type, and a map from string keys to
 * string lists.
 */
package unicode.model

import json.ConfigKey

data class UnicodeFontJson(
    @ConfigKey("uid")
    var id: String,

    @ConfigKey("name")
    var name: String,

    @ConfigKey("ui_name")
    var nameUi: String,

    @ConfigKey("unlock_type")
    var unlockType: String,

    @ConfigKey("values")
    var values: Map<String, List<String>>,
)

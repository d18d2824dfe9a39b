/*
 * Top-level record holding a layout group name, the font entries read from the "fonts" key, and
 * the categories.
 */
package unicode.model

import json.ConfigKey

data class UnicodeFontsJson(
    @ConfigKey("layout_group")
    var layoutGroup: String,

    @ConfigKey("fonts")
    var items: List<UnicodeFontJson>,

    @ConfigKey("categories")
    var categories: List<UnicodeCategoryJson>,
)

package html.banner2

import json.ConfigKey

data class GarmeLixDto(
    @ConfigKey("url")
    val url: String,

    @ConfigKey("ratio")
    val ratio: Double,

    @ConfigKey("type")
    val type: String,
)

package html.banner

import app.config.ConfigKey

/**
 * Each field is bound to the config key named in its annotation.
 */
data class GarmeLixOptionResponse(
    @field:ConfigKey("url") val url: String,
    @field:ConfigKey("ratio") val ratio: Double
)

package html.banner

import app.config.ConfigKey

/**
 * Banner options are read as a list from the "default" config key.
 */
data class HtmlBannersResponse(
    @field:ConfigKey("default") val default: List<GarmeLixOptionResponse>
)

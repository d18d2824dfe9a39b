/*
 * Gson model listing the banner options found under the JSON key default.
 */
package html.banner

import com.google.gson.annotations.SerializedName as ConfigKey

data class HtmlBannersResponse(
    @field:ConfigKey("default") val default: List<GarmeLixOptionResponse>
)

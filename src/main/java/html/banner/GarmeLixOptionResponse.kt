/*
 * Gson model of one banner option: its url and ratio.
 */
package html.banner

import com.google.gson.annotations.SerializedName as ConfigKey

data class GarmeLixOptionResponse(
    @field:ConfigKey("url") val url: String,
    @field:ConfigKey("ratio") val ratio: Double
)

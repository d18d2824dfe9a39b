/*
 * Gson maps the url, ratio and type JSON keys into this record.
 */
package html.banner2

import com.google.gson.annotations.SerializedName as ConfigKey

data class GarmeLixDto(
    @ConfigKey("url")
    val url: String,

    @ConfigKey("ratio")
    val ratio: Double,

    @ConfigKey("type")
    val type: String,
)

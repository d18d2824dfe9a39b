/*
 * Gson maps the JSON strings image and quote to these constants.
 */
package cmsthemecontent

import com.google.gson.annotations.SerializedName

enum class ContentType {
    @SerializedName("image")
    IMAGE,

    @SerializedName("quote")
    QUOTE
}

/*
 * Gson maps the lowercase JSON strings left, center and right to these constants.
 */
package cmsthemecontent

import com.google.gson.annotations.SerializedName

enum class Alignment {
    @SerializedName("left")
    LEFT,

    @SerializedName("center")
    CENTER,

    @SerializedName("right")
    RIGHT
}

/*
 * Gson fills this from one language and name pair in a keyword's localization list.
 */
package app.cms3

import com.google.gson.annotations.SerializedName

data class Localization(
    @field:SerializedName("language")
    val language: String,

    @field:SerializedName("name")
    val name: String
)

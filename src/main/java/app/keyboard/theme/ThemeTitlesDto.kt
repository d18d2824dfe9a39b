/*
 * Carries a theme's titles map, read from the JSON key "title". Two instances are equal when their
 * maps hold the same entries, and two null maps are equal, each hashing to 0.
 */
package app.keyboard.theme

import com.google.gson.annotations.SerializedName

class ThemeTitlesDto (
    @SerializedName("title")
    var titles: Map<String, String>? = null,
) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeTitlesDto) return false

        if (titles != other.titles) return false

        return true
    }

    override fun hashCode(): Int {
        return titles?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "KeyboardThemeTemplateBackgroundInfoDTO(titles=$titles)"
    }


}

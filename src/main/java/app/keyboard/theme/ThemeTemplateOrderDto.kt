/*
 * Holds the ordering of a theme template as read from JSON: animation names and button names as
 * lists, and background names grouped under string keys. equals and hashCode cover all three
 * fields. List order counts toward equality, but map entry order does not.
 */
package app.keyboard.theme

import com.google.gson.annotations.SerializedName

class ThemeTemplateOrderDto(

    @SerializedName("animations")
    var animations: List<String>,

    @SerializedName("buttons")
    var buttons: List<String>,

    @SerializedName("backgrounds")
    var backgrounds: Map<String, List<String>>,
) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeTemplateOrderDto) return false

        if (animations != other.animations) return false
        if (buttons != other.buttons) return false
        if (backgrounds != other.backgrounds) return false

        return true
    }

    /**
     * The fields are var, so reassigning one changes this hash. An instance must not be changed
     * while it is held in a HashSet or used as a HashMap key.
     */
    override fun hashCode(): Int {
        var result = animations.hashCode()
        result = 31 * result + buttons.hashCode()
        result = 31 * result + backgrounds.hashCode()
        return result
    }

    override fun toString(): String {
        return "KeyboardThemeTemplateOrderDTO(animations=$animations, buttons=$buttons, backgrounds=$backgrounds)"
    }


}

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme

import android.graphics.Color
import kotlinx.serialization.Serializable

/**
 * One value of a keyboard theme's attributes, written in the theme files as a string:
 * "#RRGGBB" or "#AARRGGBB" is a colour, "true"/"false" a switch, a number a size, "@group/attr"
 * a reference to another attribute, anything else (an image path) is kept as text.
 */
@Serializable(with = ThemeValueSerializer::class)
sealed class ThemeValue {

    data class Reference(val group: String, val attr: String) : ThemeValue() {
        override fun toString(): String = "@$group/$attr"
    }

    data class SolidColor(val argb: Int) : ThemeValue() {
        override fun toString(): String = String.format("#%08X", argb)
    }

    data class OnOff(val state: Boolean) : ThemeValue() {
        override fun toString(): String = state.toString()
    }

    data class Number(val value: Float) : ThemeValue() {
        override fun toString(): String = value.toString()
    }

    data class Other(val rawValue: String) : ThemeValue() {
        override fun toString(): String = rawValue
    }

    /** An attribute the theme does not define. */
    data object Undefined : ThemeValue() {
        override fun toString(): String = ""
    }

    /** The colour, or transparent when this is no colour. */
    val color: Int
        get() = (this as? SolidColor)?.argb ?: Color.TRANSPARENT

    /** The number (a size, a radius), or 0 when this is no number. */
    val number: Float
        get() = (this as? Number)?.value ?: 0f

    /** The text (an image path), or null when this is no text. */
    val text: String?
        get() = (this as? Other)?.rawValue

    /** The switch, false when this is no switch. */
    val isOn: Boolean
        get() = (this as? OnOff)?.state ?: false

    fun orNull(): ThemeValue? = if (this is Undefined) null else this

    companion object {
        private val colorRegex = Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")
        private val referenceRegex = Regex("^@([a-zA-Z0-9_:]+)/([a-zA-Z0-9_]+)$")

        fun fromString(str: String): ThemeValue {
            val value = str.trim()
            referenceRegex.matchEntire(value)?.let { return Reference(it.groupValues[1], it.groupValues[2]) }
            if (colorRegex.matches(value)) return SolidColor(Color.parseColor(value))
            if (value == "true" || value == "false") return OnOff(value == "true")
            value.toFloatOrNull()?.let { return Number(it) }
            return if (value.isEmpty()) Undefined else Other(value)
        }
    }
}

package app.keyboard

import app.keyboard.layout.KeyboardScript

/**
 * The languages the keyboard offers, each with its language tag and the script its fonts and
 * layouts are written in. The order is the order of the language settings.
 */
enum class LayoutHolder(val tag: String, val layoutGroup: KeyboardScript) {
    EN("en", KeyboardScript.LTN),
    DE("de", KeyboardScript.LTN),
    NL("nl", KeyboardScript.LTN),
    FR("fr", KeyboardScript.LTN),
    ES("es", KeyboardScript.LTN),
    SV("sv", KeyboardScript.LTN),
    PT("pt", KeyboardScript.LTN),
    IT("it", KeyboardScript.LTN),
    RU("ru", KeyboardScript.CYR);

    companion object {
        fun fromTag(tag: String): LayoutHolder? = entries.firstOrNull { it.tag == tag }
    }
}

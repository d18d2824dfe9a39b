/*
 * Lists the layout kinds, and for every constant the id and the SerialName hold the same string.
 * JSON decoding reads only the SerialName, while code reading id sees the other, so changing one
 * without the other makes them disagree.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.layout

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kinds of key layouts; each has its folder of layout files under assets ime/text/. */
@Serializable
enum class LayoutType(val id: String) {
    @SerialName("characters")
    CHARACTERS("characters"),
    @SerialName("characters_mod")
    CHARACTERS_MOD("characters_mod"),
    @SerialName("extension")
    EXTENSION("extension"),
    @SerialName("numeric")
    NUMERIC("numeric"),
    @SerialName("numeric_advanced")
    NUMERIC_ADVANCED("numeric_advanced"),
    @SerialName("phone")
    PHONE("phone"),
    @SerialName("phone2")
    PHONE2("phone2"),
    @SerialName("symbols")
    SYMBOLS("symbols"),
    @SerialName("symbols_mod")
    SYMBOLS_MOD("symbols_mod"),
    @SerialName("symbols2")
    SYMBOLS2("symbols2"),
    @SerialName("symbols2_mod")
    SYMBOLS2_MOD("symbols2_mod");

    companion object {
        /**
         * JvmStatic lets Java call LayoutType.create() directly; it returns the plugin-generated
         * serializer for the enum.
         */
        @JvmStatic
        fun create(): KSerializer<LayoutType> = serializer()
    }
}

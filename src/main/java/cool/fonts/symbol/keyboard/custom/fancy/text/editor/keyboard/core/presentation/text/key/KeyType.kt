/*
 * Its constants decode from the lower-case strings in the layout files, e.g. system_gui gives
 * SYSTEM_GUI; renaming a constant keeps old files decoding, but changing a SerialName would not.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a layout key, as written in the layout files. */
@Serializable
enum class KeyType {
    @SerialName("character")
    CHARACTER,
    @SerialName("enter_editing")
    ENTER_EDITING,
    @SerialName("function")
    FUNCTION,
    @SerialName("lock")
    LOCK,
    @SerialName("modifier")
    MODIFIER,
    @SerialName("navigation")
    NAVIGATION,
    @SerialName("numeric")
    NUMERIC,
    @SerialName("placeholder")
    PLACEHOLDER,
    @SerialName("system_gui")
    SYSTEM_GUI,
    @SerialName("unspecified")
    UNSPECIFIED;
}

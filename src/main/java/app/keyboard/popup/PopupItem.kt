package app.keyboard.popup

import android.graphics.drawable.Drawable

/**
 * One entry of an extended popup row. index is the entry's place in the key's popup list
 * (negative for the prioritized ones), so a chosen entry leads back to its key data.
 */
sealed class PopupItem(val index: Int) {
    class Text(val text: String, index: Int) : PopupItem(index)
    /** A top-level domain (".com"), drawn like text. */
    class Tld(val text: String, index: Int) : PopupItem(index)
    class Icon(val drawable: Drawable, index: Int) : PopupItem(index)
}

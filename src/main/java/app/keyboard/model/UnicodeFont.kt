/*
 * Describes a font defined by a map of keys rather than a file, with its layout type, unlock rule,
 * availability, setting and script group.
 */
package app.keyboard.model

import app.keyboard.layout.KeyboardScript
import settings.ui.ManagedSettingProperty

data class UnicodeFont(
    val id: Int,
    val fontName: String,
    val name: String,
    val nameUi: String,
    val type: KeyboardLayout,
    val unlockType: UnlockType,
    val values: LinkedHashMap<String, Key>,
    val available: Boolean,

    val managedSettingProperty: ManagedSettingProperty,

    val layoutGroup: KeyboardScript,
) {

    /**
     * One entry of values; since values is a LinkedHashMap, its entries keep insertion order.
     */
    data class Key(
        val key: String,
        val shiftKey: String,
        val primaryKey: String,
        val symbolsKey: String,
        val secondaryList: List<String>,
    )
}

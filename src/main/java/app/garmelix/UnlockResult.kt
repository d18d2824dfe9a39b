/*
 * Serializable outcomes of an unlock: an unlocked item id, the item that unlocked content, or
 * failure.
 */
package app.garmelix

import java.io.Serializable

sealed class UnlockResult : Serializable {

    data class ItemUnlocked(val itemId: String) : UnlockResult()

    data class ContentUnlocked(val fromItemId: String) : UnlockResult()

    data object Failure : UnlockResult()

    companion object
}

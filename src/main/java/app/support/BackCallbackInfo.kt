/*
 * Pairs an optional lifecycle owner with a back dispatcher as a value object, so two infos holding
 * the same callback and owner compare equal and hash alike.
 */
package app.support

import androidx.lifecycle.LifecycleOwner

@Suppress("unused")
class BackCallbackInfo(
    val owner: LifecycleOwner?,
    val callback: BackDispatcher,
) {

    override fun hashCode(): Int {
        var result = callback.hashCode()
        // A null owner adds 0, so an info without an owner hashes to 31 times the callback's hash.
        result = 31 * result + (owner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnBackPressedCallbackInfo(" +
                "callback=$callback, " +
                "owner=$owner" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackCallbackInfo) return false

        if (callback != other.callback) {
            return false
        }
        if (owner != other.owner) {
            return false
        }
        return true
    }
}

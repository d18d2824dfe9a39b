package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate

import androidx.lifecycle.e
import androidx.lifecycle.s

/**
 * Overrides only g; other members of e stay as e defines them.
 */
class ViewLifecycleOwnerLiveDataObserver : e {
    // This callback has no working body; it always fails.
    override fun g(owner: s) {
        throw NullPointerException()
    }
}

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate

import androidx.lifecycle.e
import androidx.lifecycle.s

/**
 * Overrides only c and g; other members of e stay as e defines them.
 */
class ViewStateWatcherObserver : e {
    // These callbacks have no working body; they always fail.
    override fun c(owner: s) {
        throw NullPointerException()
    }

    override fun g(owner: s) {
        throw NullPointerException()
    }
}

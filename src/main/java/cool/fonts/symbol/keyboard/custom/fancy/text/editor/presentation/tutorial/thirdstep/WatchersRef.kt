package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep

import app.viewstate.Observable

// Shared holder for the fragment's watchers, cleared when the fragment is destroyed.
internal class WatchersRef {
    /**
     * This is null once the fragment is destroyed, so readers must handle null.
     */
    var value: Observable<*>? = null
}

package app.viewstate

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateComparators
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder

/**
 * The view-state holder under the name these screens import: it is a [ViewStateHolder] whose
 * watchers render one state property each when it changes.
 */
class Observable<S>(watchers: List<ViewStateHolder.Watcher<S, *>>) : ViewStateHolder<S>(watchers) {

    class Watcher<S, T>(
        property: (S) -> T,
        renderer: (T) -> Unit,
        isSame: (T, T) -> Boolean = ViewStateComparators
    ) : ViewStateHolder.Watcher<S, T>(property, renderer, isSame)

    class Builder<S> : ViewStateHolder.Builder<S>() {
        override fun build(): Observable<S> = Observable(watchers.toList())
    }
}

/*
 * Adds no rendering behaviour to ViewStateHolder. Its Builder only changes build so it returns
 * this subclass, and the companion forwards a StateProvider's state flow to bindViewState.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateProvider

/**
 * A [ViewStateHolder] built with [Builder]; [bindViewState] hands it a view model's states.
 */
class ViewStateBinder<S>(watchers: List<Watcher<S, *>>) : ViewStateHolder<S>(watchers) {

    class Builder<S> : ViewStateHolder.Builder<S>() {
        /**
         * toList copies the watchers, so calls to the builder after build do not change the built
         * binder.
         */
        override fun build(): ViewStateBinder<S> = ViewStateBinder(watchers.toList())
    }

    companion object {
        /**
         * Returns the collection Job, which ends when the owner is destroyed.
         */
        fun <S> bindViewState(
            provider: StateProvider<S>,
            owner: LifecycleOwner,
            minState: Lifecycle.State,
            holder: ViewStateHolder<S>
        ) = provider.state.bindViewState(owner, minState, holder)
    }
}

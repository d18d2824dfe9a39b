package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate

import kotlin.reflect.KProperty1

/**
 * Renders a screen state through its watchers: each watcher takes one property of the state and
 * renders it when it differs from the one of [lastState] (always for the first state).
 * [lastState] is cleared when the view goes away ([bindViewState] ends), so a new view gets every
 * property again.
 */
open class ViewStateHolder<S>(
    internal val watchers: List<Watcher<S, *>>,
    initialState: S? = null
) {
    var lastState: S? = initialState

    /** The last rendered state under the name some screens use. */
    var value: S?
        get() = lastState
        set(value) {
            lastState = value
        }

    var previousState: S?
        get() = lastState
        set(value) {
            lastState = value
        }

    fun render(state: S) {
        val old = lastState
        lastState = state
        for (watcher in watchers) {
            watcher.render(old, state)
        }
    }

    /** Renders [property] of the state with [renderer] when [isSame] says it changed. */
    open class Watcher<S, T>(
        private val property: (S) -> T,
        private val renderer: (T) -> Unit,
        private val isSame: (T, T) -> Boolean = ViewStateComparators
    ) {
        fun render(old: S?, new: S) {
            val newValue = property(new)
            if (old == null || !isSame(property(old), newValue)) {
                renderer(newValue)
            }
        }
    }

    /** A watcher under the name some screens use. */
    class ViewStateWatcher<S, T>(
        property: (S) -> T,
        renderer: (T) -> Unit,
        isSame: (T, T) -> Boolean = ViewStateComparators
    ) : Watcher<S, T>(property, renderer, isSame)

    /** Collects watchers one property at a time. */
    open class Builder<S> {
        protected val watchers: MutableList<Watcher<S, *>> = mutableListOf()

        fun <T> watch(property: (S) -> T, renderer: (T) -> Unit) {
            watchers.add(Watcher(property, renderer))
        }

        fun <T> watch(property: (S) -> T, isSame: (T, T) -> Boolean, renderer: (T) -> Unit) {
            watchers.add(Watcher(property, renderer, isSame))
        }

        fun <T> bind(property: (S) -> T, renderer: (T) -> Unit) = watch(property, renderer)

        fun <T> view(property: (S) -> T, renderer: (T) -> Unit) = watch(property, renderer)

        /** Same as [watch], written as `State::field.watch { ... }` inside a builder block. */
        fun <T> KProperty1<S, T>.watch(renderer: (T) -> Unit) = watch(this, renderer)

        /** Same as [watch], written as `State::field { ... }` inside a builder block. */
        operator fun <T> KProperty1<S, T>.invoke(renderer: (T) -> Unit) = watch(this, renderer)

        open fun build(): ViewStateHolder<S> = ViewStateHolder(watchers.toList())
    }
}

/** The holder built by [viewStateWatcher]. */
typealias ViewStateWatcher<S> = ViewStateHolder<S>

/** Builds a holder from the watchers that [block] adds. */
fun <S> viewStateWatcher(block: ViewStateHolder.Builder<S>.() -> Unit): ViewStateHolder<S> =
    ViewStateHolder.Builder<S>().apply(block).build()

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel

import kotlinx.coroutines.flow.Flow

/**
 * A view model that publishes its screen state; screens render it with the view-state holders of
 * core.sdk.viewstate.
 */
interface StateProvider<S> {
    val state: Flow<S>
}

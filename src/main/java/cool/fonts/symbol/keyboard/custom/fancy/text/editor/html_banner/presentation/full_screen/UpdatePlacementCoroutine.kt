/*
 * Logs the new placement and writes it into the view model's state flow, leaving every other field
 * of the state as it was.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging.AppLogger

/**
 * Coroutine body of [GarmeLixViewModel] that stores a new placement in the state.
 */
class UpdatePlacementCoroutine(
    private val originalDependency: AppPlacementValue,
    private val dependency: GarmeLixViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppLogger.d("[GarmeLix] onUpdatePlacement $originalDependency")
        // update retries its lambda until the swap succeeds, so concurrent state changes are not
        // overwritten.
        dependency._state.update { it.copy(placement = originalDependency) }
    }
}

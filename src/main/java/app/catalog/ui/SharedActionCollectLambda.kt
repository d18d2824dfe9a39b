/*
 * Collects shared view-model events while the fragment's view lifecycle is at least STARTED. When
 * a widget preview is requested, it switches the catalog to the Widgets tab. Every other action is
 * ignored. The function suspends while collecting, so it must run in its own coroutine.
 */
package app.catalog.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.keyboard.event.UiAction
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog.CatalogTabsContainerTabFragment

internal suspend fun CatalogTabsContainerTabFragment.collectSharedAction() {
    sharedViewModel.value.sharedEvents
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect { action ->
            if (action is UiAction.WidgetAction.OpenWidgetPreview) {
                catalogViewModel.selectTab(CatalogTab.WIDGETS)
            }
        }
}

/*
 * Binds two view-model flows to the fragment's view. Both collectors restart each time the view
 * lifecycle reaches STARTED and are cancelled when it drops below.
 */
package app.catalog.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.extensions.bindBalance
import app.runnables.TabSelectTask
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog.CatalogTabsContainerTabFragment
import kotlinx.coroutines.launch

internal suspend fun CatalogTabsContainerTabFragment.collectState() {
    viewLifecycleOwner.lifecycle.apply {
        // repeatOnLifecycle suspends the caller until the view lifecycle is destroyed.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The pager changes only when its page differs from the requested ordinal. For
            // example, WIDGETS (ordinal 1) is skipped while page 1 already shows. Otherwise the
            // switch is posted as a TabSelectTask to run later on the view's queue.
            launch { catalogViewModel.selectedTabState.collect { requestedTab ->
                if (binding.viewPager.currentItem != requestedTab.ordinal) binding.viewPager.post(TabSelectTask(3, this@collectState, requestedTab))
            }}
            // Each new coins state rebinds the toolbar balance.
            launch { coinsViewModel.value.viewStateFlow.collect { state -> binding.coinsToolbar.coinsBalance.bindBalance(state) } }
        }
    }
}

/*
 * Shows three view-model streams on the theme setup screen's views while the fragment's view
 * lifecycle is at least STARTED. collectState must be called from a coroutine and suspends while
 * collection runs. Each time the view starts, a fresh CollectStatesJob launches three sibling
 * coroutines in the repeatOnLifecycle scope, so a stop cancels all three together. Each job
 * collects one flow into a collector that writes to the fragment's binding: the coins balance into
 * the toolbar, a boolean into the loader's visibility and the selected section into the view
 * pager.
 */
package app.theme.setup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import android.view.View
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import app.tasks.RunnableDispatcher
import app.ui.extensions.bindBalance
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CollectStateCoroutine(
    private val fragment: ThemeSetupFragment,
) {

    /**
     * Suspends until the view lifecycle is destroyed, so calling it twice would run two sets of
     * collectors against the same views.
     */
    suspend fun collectState() {
        with(fragment) {
            // The block is cancelled whenever the view drops below STARTED and runs again on the
            // next start, so views are only written while the screen is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                CollectStatesJob(fragment, this).run()
            }
        }
    }

    class CollectStatesJob(
        private val fragment: ThemeSetupFragment,
        private val coroutineScope: CoroutineScope,
    ) {
        fun run() {
            coroutineScope.launch { CoinsBalanceCollectJob(fragment = fragment).run() }
            coroutineScope.launch { LoaderVisibilityJob(fragment = fragment).run() }
            coroutineScope.launch { TabSelectionJob(fragment = fragment).run() }
        }

        class CoinsBalanceCollectJob(
            private val fragment: ThemeSetupFragment,
        ) {
            suspend fun run() {
                with(fragment) {
                    themesViewModel.viewStateFlow.collect(CoinsBalanceCollector(fragment = fragment))
                }
            }

            class CoinsBalanceCollector(
                private val fragment: ThemeSetupFragment,
            ) : FlowCollector<ToolbarCoinsBalanceViewModel.ViewState> {

                override suspend fun emit(value: ToolbarCoinsBalanceViewModel.ViewState) {
                    fragment.binding.toolbar.coinsBalance.bindBalance(viewState = value)
                }
            }
        }

        class LoaderVisibilityJob(
            private val fragment: ThemeSetupFragment,
        ) {
            suspend fun run() {
                fragment.viewModel.loaderVisibilityFlow.collect(LoaderVisibilityCollector(fragment = fragment))
            }

            class LoaderVisibilityCollector(
                private val fragment: ThemeSetupFragment,
            ) : FlowCollector<Boolean> {

                override suspend fun emit(value: Boolean) {
                    // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
                    fragment.binding.loader.visibility = if (value) View.VISIBLE else View.GONE
                }
            }
        }

        class TabSelectionJob(
            private val fragment: ThemeSetupFragment,
        ) {
            suspend fun run() {
                fragment.viewModel.selectedSectionFlow.collect(TabSelectionCollector(fragment = fragment))
            }

            class TabSelectionCollector(
                private val fragment: ThemeSetupFragment,
            ) : FlowCollector<InstallSection> {

                override suspend fun emit(value: InstallSection) {
                    with(fragment) {
                        // Pager positions match enum ordinals (WALLPAPER 0, ICONS 1, WIDGETS 2);
                        // when the pager already shows that page, for example after a swipe moved
                        // it there, nothing is posted. Otherwise the change is posted to the
                        // pager's message queue instead of being applied inside emit.
                        if (binding.viewPager.currentItem != value.ordinal) binding.viewPager.post(
                            RunnableDispatcher(1, fragment, value)
                        )
                    }
                }
            }
        }
    }
}

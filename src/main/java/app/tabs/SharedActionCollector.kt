/*
 * Collects shared UI actions from the navigation view model and turns each one into a tab switch
 * on the main tabs container. collect runs while the fragment's view is at least started, drops
 * nulls and hands every action to the nested emitter. Unlock actions also start the rewarded font
 * unlock flow and then clear the matching preview event.
 */
package app.tabs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnicodeFontsByRewardFrom
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsContainerFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.main.MainTab
import app.keyboard.event.UiAction
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.openFontsUnlockByRewardedSuspend

class SharedActionCollector(val fragment: MainTabsContainerFragment) {

    /**
     * Suspends for as long as the calling coroutine runs; flowWithLifecycle pauses upstream
     * collection whenever the view lifecycle drops below STARTED.
     */
    suspend fun collect() {
        with(fragment) {
            navigationViewModel
                .sharedEvents
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                )
                .filterNotNull()
                .collect(
                    SharedActionEmitter(fragment)
                )
        }
    }

    class SharedActionEmitter(
        val fragment: MainTabsContainerFragment
    ) : FlowCollector<UiAction> {

        override suspend fun emit(value: UiAction) {
            when (value) {
                is UiAction.UnlockAction -> {
                    with(fragment) {
                        tabsViewModel.selectTab(selectedTab = MainTab.FONTS)

                        // Maps the action's source to the matching reward origin, APP to APP and
                        // IME to IME.
                        val from = when (value) {
                            is UiAction.UnlockAction.OpenUnlockByRewarded -> {
                                when (value.from) {
                                    UiAction.UnlockAction.UnlockSource.APP -> {
                                        UnicodeFontsByRewardFrom.APP
                                    }

                                    UiAction.UnlockAction.UnlockSource.IME -> {
                                        UnicodeFontsByRewardFrom.IME
                                    }
                                }
                            }
                        }

                        // Read once so the launched coroutine and the call it makes use the same
                        // view model instance.
                        val tabsViewModel = tabsViewModel
                        // The unlock flow runs in the view model's scope and receives that
                        // coroutine's scope, so it is not tied to this collector's lifecycle.
                        // compareAndSet below clears previewEvents only if it still holds this
                        // exact action, so a newer action is kept.
                        tabsViewModel.viewModelScope.launch {
                            openFontsUnlockByRewardedSuspend(this, from, tabsViewModel)
                        }

                        // Marks the handled action as consumed.
                        navigationViewModel
                            .previewEvents
                            .compareAndSet(value, null)
                    }
                }

                is UiAction.KeyboardAction -> {
                    // Keyboard and widget actions only switch the tab and leave preview events
                    // untouched.
                    with(fragment) {
                        tabsViewModel.selectTab(selectedTab = MainTab.KEYBOARDS)
                    }
                }

                is UiAction.WidgetAction -> {
                    with(fragment) {
                        tabsViewModel.selectTab(selectedTab = MainTab.CATALOG)
                    }
                }
            }
        }
    }
}

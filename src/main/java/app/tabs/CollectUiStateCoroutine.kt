package app.tabs

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsContainerFragment
import kotlinx.coroutines.launch

/**
 * Body of [MainTabsContainerFragment]'s `collectUiState` coroutine. While the view lifecycle is
 * at least STARTED it keeps the selected tab and the strip banner visibility in sync with the view model.
 */
@Suppress("ClassName")
class CollectUiStateCoroutine(
    private val fragment: MainTabsContainerFragment
) {
    suspend fun invokeSuspend() {
        // Children launched in this block are cancelled when the view lifecycle drops below
        // STARTED and relaunched on the next start, so no binding is touched while stopped.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.run {
                // Separate launches let both flows be collected at once; in one coroutine the
                // first collect would hold back the second until its flow completed.
                launch {
                    tabsViewModel.currentTab.collect { selectedTab ->
                        selectedTab ?: return@collect
                        if (binding.bottomNavigation.selectedItemId != selectedTab.tabId) {
                            binding.bottomNavigation.selectedItemId = selectedTab.tabId
                        }
                    }
                }

                launch {
                    tabsViewModel.stripBannerState.collect { state ->
                        binding.frame.visibility =
                            if (state.hasStripBanner) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}

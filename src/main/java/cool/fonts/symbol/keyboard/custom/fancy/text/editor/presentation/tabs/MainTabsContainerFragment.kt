package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import app.tabs.CollectUiStateCoroutine
import app.tabs.SharedActionCollector
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.keyboard.event.PreviewViewModel
import app.keyboard.event.collectEvent
import extensions.applyWindowInsets
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tabs.ActivityResultHandler
import tabs.MainTabClickListener
import app.tabs.TabsEventHandler
import app.tabs.TabsInsetsListener
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Root container for the primary tabs.
 *
 * Hosts the bottom navigation and the local [NavHostFragment] and coordinates them
 * with [MainTabsViewModel].
 */
class MainTabsContainerFragment : Fragment() {
    /**
     * The binder reads views through requireView, so binding may be used only while the fragment's
     * view exists.
     */
    val binding by viewBinding(MainTabsContainerFragmentBinder())

    val tabsViewModel by viewModel<MainTabsViewModel>()

    val navigationViewModel by activityViewModel<PreviewViewModel>()

    // Registered at construction time, before the fragment is created.
    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ActivityResultHandler(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_main_tabs_container_new, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        with(binding) {
            // Disable the view's own inset handling - insets are applied to the content layout
            bottomNavigation.setOnApplyWindowInsetsListener(null)

            // Apply window insets to the content layout
            contentLayout.applyWindowInsets(TabsInsetsListener(binding, this@MainTabsContainerFragment))

            // Setup navigation controller for the local fragment container
            val navHostFragment =
                childFragmentManager.findFragmentById(R.id.localFragmentsContainer) as NavHostFragment
            val navController = navHostFragment.navController

            // Setup bottom navigation that will work with the nav controller
            val bottomNav = bottomNavigation
            bottomNav.setupWithNavController(navController)

            // Replaces the item listener installed by setupWithNavController; its result decides
            // whether the tapped item is shown as selected.
            bottomNav.setOnItemSelectedListener { item ->
                NavigationUI.onNavDestinationSelected(item, navController)
            }

            // Restore last selected tab
            tabsViewModel.currentTab.value?.let {
                // Setting the id fires the listener above, so the restored tab is navigated to;
                // this must come after the listener is set.
                bottomNav.selectedItemId = it.tabId
            }

            // Handle clicks on the strip banner
            frame.setOnClickListener(MainTabClickListener(this@MainTabsContainerFragment))

            tabsViewModel.collectEvent(viewLifecycleOwner, TabsEventHandler(this@MainTabsContainerFragment))

            // Scoped to the view lifecycle, so collection stops when the view is destroyed and
            // restarts with the next view.
            viewLifecycleOwner.lifecycleScope.launch { CollectUiStateCoroutine(this@MainTabsContainerFragment).invokeSuspend() }

            viewLifecycleOwner.lifecycleScope.launch { SharedActionCollector(this@MainTabsContainerFragment).collect() }

            // Runs in the view model's scope: it is not cancelled when the view is destroyed, only
            // when the view model is cleared, and each onViewCreated launches another one.
            tabsViewModel.viewModelScope.launch { tabsViewModel.setupAppUpdateInstallerLauncher(intentSenderLauncher) }
        }
    }
}

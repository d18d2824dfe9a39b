package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.tabs.TabsChildFragment
import catalogpager.CatalogTabsContainerAdapter
import app.catalog.ui.CatalogTab
import app.keyboard.event.PreviewViewModel
import com.google.android.material.button.MaterialButton
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentCatalogTabsContainerTabBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsAction
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel
import extensions.applyTopInsets
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import viewmodel.SharedViewModel
import viewmodel.ToolbarCoinsBalanceEvent
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import viewmodel.collectEvent

class CatalogTabsContainerTabFragment : TabsChildFragment(R.layout.fragment_catalog_tabs_container_tab) {
    val binding: FragmentCatalogTabsContainerTabBinding by viewBinding(FragmentCatalogTabsContainerTabBinding::bind)

    val catalogViewModel: PreviewViewModel by viewModel()

    // Scoped to the parent fragment so it is shared with the tabs host
    val tabsViewModel: MainTabsViewModel by viewModel(ownerProducer = { requireParentFragment() })
    val sharedViewModel: SharedViewModel by activityViewModel()
    val coinsViewModel: ToolbarCoinsBalanceViewModel by viewModel()

    /**
     * Medium weight (500), not italic, built once and reused for every selected button.
     */
    val boldTypeface: Typeface = Typeface.create(null, 500, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding
        binding.mainToolbarContainer.applyTopInsets()

        binding.mainToolbar.apply {
            setOnCoinsBalanceClickListener { catalogViewModel.reset() }
            setOnSettingsClickListener {
                sharedViewModel.openKeyboardSettings()
            }
        }

        binding.tabsViewPager.apply {

            adapter = CatalogTabsContainerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            // Page positions follow CatalogTab ordinals, so the adapter's page order must match
            // the enum order. No animation, so a recreated view opens directly on the saved tab.
            setCurrentItem(catalogViewModel.currentTab.value.ordinal, false)
            // Swiping is off, so pages change only through the toggle buttons or the state flow.
            isUserInputEnabled = false
        }
        binding.toggleButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener

            val pager = binding.tabsViewPager
            // Any id other than themes or widgets maps to ICONS.
            val tab = when (checkedId) {
                R.id.buttonThemes -> CatalogTab.THEMES
                R.id.buttonWidgets -> CatalogTab.WIDGETS
                else -> CatalogTab.ICONS
            }

            pager.setCurrentItem(tab.ordinal, false)
        }

        // Tied to the view lifecycle, so collection stops before the binding is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            catalogViewModel.state.onEach { state ->

                val tab = state.currentTab
                val button = binding.toggleButtonGroup.findViewById<MaterialButton>(
                    when (tab) {
                        CatalogTab.THEMES -> R.id.buttonThemes
                        CatalogTab.WIDGETS -> R.id.buttonWidgets
                        CatalogTab.ICONS -> R.id.buttonIcons
                    }
                )
                button.typeface = boldTypeface
                // Checking the button also fires the listener above, which moves the pager to the
                // same tab.
                button.isChecked = true
                // Skips the pager call when the listener or the initial setup has already moved
                // it.
                if (binding.tabsViewPager.currentItem != tab.ordinal) {
                    binding.tabsViewPager.setCurrentItem(tab.ordinal, false)
                }

                binding.mainToolbar.isVisible = state.toolbarVisible
            }.launchIn(this)
        }

        coinsViewModel.collectEvent(viewLifecycleOwner) { event ->
            when (event) {
                is ToolbarCoinsBalanceEvent.BalanceUpdated -> {
                    binding.mainToolbar.setBalanceText(event.balance)
                }

                is ToolbarCoinsBalanceEvent.BalanceError -> {
                    // A null balance shows the error state, with sign-in offered when
                    // isAuthRequired is set.
                    binding.mainToolbar.setBalanceText(null, event.isAuthRequired)
                }

                is ToolbarCoinsBalanceEvent.SignInClicked -> {
                    tabsViewModel.openCoinsStore()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            tabsViewModel.action.collect { action ->
                when (action) {
                    is MainTabsAction.ShowCoinsStore -> {
                        sharedViewModel.openCoinsStore(requireActivity(), action.entryPoint)
                    }
                }
            }
        }
    }
}

/*
 * Hosts the theme setup screen: a pager of sections for the theme whose id comes from the
 * navigation arguments, a toolbar with a coin balance, and a loading overlay. The theme id goes
 * both to ThemeSetupViewModel, through Koin parameters, and to the pager adapter, so both work on
 * the same theme. Back presses and toolbar clicks are passed to the view models. Their state flows
 * and one-off events are collected in onViewCreated under the view lifecycle, and drive the pager
 * position, the loader and the balance.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import app.keyboard.event.collectEvent
import app.theme.setup.FontPreviewToggleListener
import app.theme.setup.GetCoinsEventHandler
import app.theme.setup.TabPageChangeListener
import app.theme.setup.ThemeEventHandler
import app.theme.setup.ThemeSetupFragmentArgs
import app.theme.setup.ThemeSetupPagerAdapter
import app.ui.extensions.applyBottomInsets
import app.ui.extensions.applyTopInsets
import app.ui.extensions.bindBalance
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemeSetupBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ThemeSetupFragment : Fragment(R.layout.fragment_theme_setup) {

    internal val binding by viewBinding(FragmentThemeSetupBinding::bind)

    private val navArgs by navArgs<ThemeSetupFragmentArgs>()

    /**
     * Koin passes navArgs.themeId as the view model's theme id, so the view model starts loading
     * that theme as soon as it is created.
     */
    @get:JvmName("getViewModel")
    internal val themeSetupViewModel by viewModel<ThemeSetupViewModel> {
        val args = navArgs.themeId
        val parametersDefinition = parametersOf(args)
        parametersDefinition
    }

    internal val themesViewModel by viewModel<ToolbarCoinsBalanceViewModel>()

    /**
     * Weight 500 over the default family (null family), not italic; created once per fragment
     * instance.
     */
    @get:JvmName("getBoldTypeface")
    internal val boldTypeface: Typeface = Typeface.create(null, 500, false)

    /**
     * Enabled from construction; each system back press is routed to the view model, which emits
     * NavigateBack instead of popping here.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            themeSetupViewModel.navigateBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the dispatcher removes it when the
        // fragment is destroyed and only calls it while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onDestroyView() {
        // Detach the adapter before the view is torn down so the destroyed pager does not keep an
        // adapter built with this fragment; onViewCreated creates a new one for each view.
        binding.sectionsViewPager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bottom insets go to the root view, then the back callback is enabled again for each new
        // view.
        with(view.applyBottomInsets()) { backPressedCallback.isEnabled = true }

        with(binding) {
            appToolbar.binding.toolbarLayout.applyTopInsets()

            with(appToolbar) {
                // The toolbar back button takes the same path as a system back press.
                setOnBackBtnClickListener { themeSetupViewModel.navigateBack() }
                setOnCoinsBalanceClickListener {
                    themesViewModel.onGetCoinsClicked()
                }
            }

            sectionsViewPager.run {
                // Keeps up to two pages on each side of the current one alive, so moving between
                // nearby tabs does not rebuild them.
                offscreenPageLimit = 2

                // setup the View pager
                adapter = ThemeSetupPagerAdapter(this@ThemeSetupFragment, navArgs.themeId)

                // show the current selected tab without animation
                setCurrentItem(themeSetupViewModel.selectedTab.value.ordinal, false)

                // sync PagerAdapter with the ToggleGroup
                registerOnPageChangeCallback(TabPageChangeListener(binding, this@ThemeSetupFragment))
            }

            with(toggleButtonGroup) {
                addOnButtonCheckedListener(FontPreviewToggleListener(binding, this@ThemeSetupFragment))
            }
        }
        // These collectors run in the view's lifecycle scope and are cancelled when the view is
        // destroyed, so they stop together with the binding they write to.
        viewLifecycleOwner.lifecycleScope.launch {
            with(this@ThemeSetupFragment.themeSetupViewModel) {
                // Each collector gets its own child coroutine because collect suspends until
                // cancelled; collecting one after another would never reach the later flows.
                launch { themesViewModel.viewStateFlow.collect { binding.appToolbar.coinsBalance.bindBalance(it) } }

                launch {
                    // StateFlow emits its current value first, so this also runs once at start for
                    // the tab already set without animation; later changes scroll with animation.
                    selectedTab.collect { selectedTab ->
                        binding.sectionsViewPager.setCurrentItem(selectedTab.ordinal, true)
                    }
                }

                launch {
                    isLoading
                        .onEach { isLoading ->
                            with(binding.loader) {
                                // isLoading starts true in the view model, so the loader shows and
                                // animates until the download returns, then is hidden.
                                if (isLoading) {
                                    isVisible = true
                                    playAnimation()
                                } else {
                                    isVisible = false
                                }
                            }
                        }.collect()
                }
            }
        }

        // One-off events from the screen's view model are handled by ThemeEventHandler, and only
        // while the view exists.
        with(themeSetupViewModel) { collectEvent(viewLifecycleOwner, ThemeEventHandler(this@ThemeSetupFragment, 0)) }

        themesViewModel.run {
            // Events from the balance view model are handled separately by GetCoinsEventHandler,
            // on the same view lifecycle.
            collectEvent(viewLifecycleOwner, GetCoinsEventHandler(this@ThemeSetupFragment))
        }
    }

}

/*
 * Hosts the main screen: it builds a TabController over this fragment's binding and child fragment
 * manager, and wires the bottom navigation to it. The last selected tab is restored from the view
 * model. On tablets it swaps each bottom navigation item for a custom layout. Tab state is written
 * to the view model in onDestroyView and read back in setupViews, so the selected tab survives
 * view recreation. The view model's events are handled in onViewCreated: they show the keyboard
 * setting dialog, open the keyboard tutorial or support screen, or open the store page. The
 * dialog's callbacks report analytics events through the view model.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ViewStateObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.CoroutineHelper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.observeEvents
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentHostBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ItemBottomNavViewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.comon.AnalyticsDestination
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.dialog.KeyboardSettingDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.tab.TabController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.tab.TabControllerProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.InsetsHandler
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.NavigationUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.applyInsets
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class HostFragment : BaseFragment(), KeyboardSettingDialog.Listener,
    TabControllerProvider, ViewStateObserver {
    /**
     * Casts the base class binding; createBinding supplies a FragmentHostBinding, so the cast
     * holds whenever the base binding is set.
     */
    override val binding: FragmentHostBinding? get() = super.binding as FragmentHostBinding?

    private var tabController: TabController? = null

    /**
     * Resolved through Koin on first access and kept for this fragment instance, which is why tab
     * state is parked in it across view recreation.
     */
    private val viewModel by lazy { getViewModel(MainScreenViewModel::class) }

    /**
     * Assigned only on tablets when the selected menu item is found; reading it in any other case
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedMenuItem: MenuItem
    /**
     * Lazy because requireContext throws before attachment, so the first read must happen while
     * the fragment is attached.
     */
    private val activeColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.colorBottomActive
        )
    }
    private val inactiveColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.colorBottomInactive
        )
    }

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * The collector runs in viewModelScope, so it lives as long as the view model, not the view.
     */
    override fun collectState() {
        viewModel.viewModelScope.launch {
            viewModel.collectViewState()
        }
    }

    override fun setupViews() {
        super.setupViews()

        // prevState is null on first creation and holds the state saved in onDestroyView after a
        // view recreation.
        tabController = TabController(
            host = binding!!,
            fragmentManager = childFragmentManager,
            prevState = viewModel.selectedTab
        ).also {
            // -1 marks an empty tab stack. For example, a stack ending in a tab X reselects X, and
            // an empty stack selects defaultTab. addToStack = false keeps the restore from pushing
            // a duplicate entry.
            val lastTabId = it.state.tabStack.lastOrNull() ?: -1
            it.selectTab(
                tabId = if (lastTabId == -1) {
                    it.defaultTab
                } else {
                    lastTabId
                },
                addToStack = false
            )
        }

        binding?.apply {
            // Mirrors the controller's current tab; the nav_fonts fallback applies only when
            // tabController is null, which it is not right after the assignment above.
            vBottomNav.selectedItemId = tabController?.let { it.state.tabStack.lastOrNull() ?: it.defaultTab } ?: R.id.nav_fonts
            vBottomNav.setOnItemSelectedListener(androidx.core.app.b(this@HostFragment))
            if (resources.getBoolean(R.bool.isTablet)) {
                val selectedItem = vBottomNav.menu.findItem(vBottomNav.selectedItemId)
                if (selectedItem != null) {
                    selectedMenuItem = selectedItem
                    val inflater = layoutInflater
                    // On tablets every menu item is replaced with the custom item layout
                    val menuView = vBottomNav.getChildAt(0) as? BottomNavigationMenuView
                    if (menuView != null) {
                        // Menu item i is paired with child view i of the menu view; a child that
                        // is not a BottomNavigationItemView is left unchanged.
                        for (index in 0 until vBottomNav.menu.size()) {
                            val itemBinding = ItemBottomNavViewBinding.inflate(inflater)
                            itemBinding.icon.setImageDrawable(vBottomNav.menu.getItem(index).icon)
                            itemBinding.title.text = vBottomNav.menu.getItem(index).title
                            val itemView = menuView.getChildAt(index) as? BottomNavigationItemView
                            // Removing the default children first leaves only the custom layout
                            // inside the item.
                            itemView?.removeAllViews()
                            itemView?.addView(itemBinding.root)
                        }
                    }
                    com.google.android.material.c.a(vBottomNav, selectedItem, activeColor)
                }
            }
        }

    }

    /**
     * Inflates without attaching to the container, since the fragment attaches the returned root
     * itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentHostBinding.bind(
        inflater.inflate(R.layout.fragment_host, container, false)
    )

    override fun getTabController(): TabController? = tabController

    /**
     * Only reports the tap; no state changes here. The event name comes from a string resource.
     */
    override fun onKeyboardSettingClicked() {
        viewModel.trackEvent(
            event = androidx.work.impl.constraints.trackers.g(viewModel.resourceProvider.getString(R.string.analytics_event_popap_keyboard_setting_Х_btn_tapped)).apply {
                t(AnalyticsDestination.AMPLITUDE)
                t(AnalyticsDestination.FIREBASE_CRASHLYTICS)
            }
        )
    }

    override fun onLetsGoClicked() {
        // The HideDialogEvent handler in onViewCreated opens the keyboard tutorial when such an
        // event is emitted.
        viewModel.reduce(MainScreenViewModel.ViewEvent.HideDialogEvent)
        viewModel.trackEvent(
            event = androidx.work.impl.constraints.trackers.g(viewModel.resourceProvider.getString(R.string.analytics_event_popap_keyboard_setting_letsGo_btn_tapped)).apply {
                t(AnalyticsDestination.AMPLITUDE)
                t(AnalyticsDestination.FIREBASE_CRASHLYTICS)
            }
        )
    }

    /**
     * The state must be saved before the controller is nulled, or the next setupViews would start
     * from the default tab.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.selectedTab = tabController?.state
        tabController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyInsets(
            insets = InsetsHandler.DEFAULT,
        )

        // Bound to viewLifecycleOwner, so events stop being handled once the view is destroyed.
        viewModel.observeEvents(viewLifecycleOwner) {
            when (it) {
                is MainScreenViewModel.ViewEvent.ShowDialogEvent -> {
                    KeyboardSettingDialog().show(childFragmentManager, "KeyboardSettingDialog")

                }

                is MainScreenViewModel.ViewEvent.ShowKeyboardSettingsDialogEvent -> {
                    // The action receives this fragment.
                    CoroutineHelper.runSafely(
                        messageError = "cannot show rating dialog",
                        action = RatingDialogFallback(this)
                    )
                }

                is MainScreenViewModel.ViewEvent.HideDialogEvent -> {
                    // With no activity, the lambda returns early and this event is dropped.
                    val navController = (activity ?: return@observeEvents).findNavController(
                        R.id.nav_host_fragment
                    )

                    NavigationUtils.navigate(navController, R.id.openKeyboardTutorial)
                }


                is MainScreenViewModel.ViewEvent.OpenSettingsEvent -> {
                    val navController = (activity ?: return@observeEvents).findNavController(
                        R.id.nav_host_fragment
                    )
                    // Spaces are stripped from the model, OS release and version before they go
                    // into the link, so a model string "A B" becomes "AB".
                    val arguments = bundleOf(
                        "toolbar_title" to cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.string.setting_support_title,
                        "link_open" to String.format(
                            "https://support-portal.example/andrfonts/support/index.php?devname=%s&osver=%s&appver=%s",
                            Build.MODEL.trim().replace(" ", ""),
                            Build.VERSION.RELEASE.trim().replace(" ", ""),
                            "2.37.0".trim().replace(" ", "")
                        )
                    )

                    // NavController.navigate throws IllegalArgumentException for an action the
                    // current destination lacks, so navigation is skipped in that case.
                    val navAction = navController.currentDestination?.getAction(R.id.openSupport)
                    if (navAction != null) {
                        navController.navigate(R.id.openSupport, arguments)
                    }

                }

                is MainScreenViewModel.ViewEvent.CloseEvent -> {
                    // Opens the store details page for this app's package name; nothing happens
                    // when the fragment has no context.
                    context?.let { context ->
                        context.packageName?.let { packageName ->
                            val uri =
                                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        }
                    }
                }
            }
        }
    }

    companion object

}

/*
 * Runs the keyboard themes tab: it builds a grid from a ConcatAdapter of the not-enabled card and
 * the theme previews, wires the toolbar and custom keyboard buttons to listeners, and listens for
 * the details dialog's result. State and shared actions are collected by helpers for the whole
 * life of the view, while the view model's events reach handleEvent only while the view is
 * started. Navigation goes through the activity's main NavController, not this fragment's own. The
 * view binding is held in a nullable field that is set in onViewCreated and cleared in
 * onDestroyView.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.keyboard.adapter.NotEnabledItemAdapter
import app.keyboard.event.PreviewViewModel
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import app.keyboard.event.collectEvent
import app.init.GlobalNavDirections
import callbacks.ThemeListAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardThemesTabContentBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateSafe
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.keyboard.themes.CategoryPreviewListener
import ui.keyboard.themes.DismissDialogClickListener
import ui.keyboard.themes.PreviewBottomSheetResultListener
import ui.keyboard.themes.ReloadClickListener
import ui.keyboard.themes.TabEventClickListener
import ui.keyboard.themes.ThemeDeleteConfirmListener
import ui.keyboard.themes.ThemeSetMessageCoroutine
import ui.keyboard.themes.ThemeTabPrimaryClickListener
import ui.keyboard.themes.ThemeTabSecondaryClickListener
import ui.keyboard.themes.ThemesSharedActionCollector
import ui.keyboard.themes.collectState

/**
 * The keyboard themes tab of the main screen: theme categories as tabs over a grid of theme
 * previews (the user's own themes first), the card asking to enable the keyboard, and the ways to
 * make a custom keyboard. A preview opens the details dialog, whose "install" result applies the
 * theme. The listeners and collectors it is built from live in ui.keyboard.themes.
 */
class KeyboardThemesTabFragment : Fragment(R.layout.fragment_keyboard_themes_tab_content) {

    /**
     * These heights live in the companion, so every instance of the tab writes and reads the same
     * two values.
     */
    companion object {
        /** How far the custom keyboard button and banner areas slide out while the list scrolls. */
        var btnAreaHeight = 0
        var bannerAreaHeight = 0

        private const val PREVIEW_RESULT_KEY = "KeyboardDetailsPreviewBottomSheetDialog.FragmentResultKey"
    }

    /**
     * Null while there is no view; the binding getter turns any access at that time into an
     * IllegalStateException.
     */
    private var viewBinding: FragmentKeyboardThemesTabContentBinding? = null

    /** The view's binding; only valid between onViewCreated and onDestroyView. */
    val binding: FragmentKeyboardThemesTabContentBinding
        get() = checkNotNull(viewBinding) { "KeyboardThemesTabFragment has no view" }

    /**
     * Scoped to this fragment, so it survives the view being destroyed and recreated.
     */
    internal val keyboardThemesViewModel: KeyboardThemesTabViewModel by viewModel()

    /** The same view model under the accessor the tab's listeners call. */
    @JvmName("getKeyboardThemesViewModel")
    internal fun getKeyboardThemesViewModel(): KeyboardThemesTabViewModel = keyboardThemesViewModel

    /** The main tabs container's view model (the settings button goes through it). */
    val tabsViewModel: Lazy<MainTabsViewModel> =
        viewModel(ownerProducer = { requireParentFragment().requireParentFragment() })

    /**
     * Kept as a Lazy and read through value; in this file it supplies the toolbar's coins events.
     */
    @JvmField
    internal val keyboardStateViewModel: Lazy<ToolbarCoinsBalanceViewModel> = viewModel()

    /** Actions other screens (the details dialog, the theme editor) hand to this tab. */
    val activityViewModel: Lazy<PreviewViewModel> = activityViewModel()

    /**
     * Held weakly so a finished toast can be collected; showToast uses it to cancel the previous
     * toast before showing a new one.
     */
    var toastRef: WeakReference<Toast>? = null
    /**
     * The running theme-set message coroutine; it is replaced on each new message and cancelled
     * with the view.
     */
    var job: Job? = null

    /**
     * The click runs in the view model's scope, so the action is not cut short when the view goes
     * away.
     */
    val keyboardNotEnabledItemAdapter = NotEnabledItemAdapter {
        keyboardThemesViewModel.viewModelScope.launch {
            OnKeyboardNotEnabledClicked(keyboardThemesViewModel)(this)
        }
    }

    /**
     * CategoryPreviewListener receives this fragment and handles taps on the previews.
     */
    val previewsAdapter = ThemeListAdapter(CategoryPreviewListener(this))

    /** The binding the "theme set" toast is placed against. */
    fun getBinding12(): FragmentKeyboardThemesTabContentBinding = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view that is already inflated from the layout passed to the Fragment
        // constructor.
        val binding = FragmentKeyboardThemesTabContentBinding.bind(view)
        viewBinding = binding

        binding.toolbar.setTitle(R.string.keyboard_theme_gallery_screen_title)
        binding.toolbar.setOnSettingsClickListener(TabEventClickListener(this))
        binding.toolbar.setOnCoinsBalanceClickListener(ReloadClickListener(this))
        binding.addKeyboardThemeFab.setOnClickListener(ThemeTabPrimaryClickListener(this))
        binding.btnCreateCustomKeyboard.setOnClickListener(ThemeTabSecondaryClickListener(this))
        binding.customKeyboardBannerArea.setOnClickListener(ThemeTabSecondaryClickListener(this))
        // Measured in post because a view has no height until it is laid out; before that these
        // stay 0 or keep a previous instance's value.
        binding.customKeyboardBtnArea.post { btnAreaHeight = binding.customKeyboardBtnArea.height }
        binding.customKeyboardBannerArea.post { bannerAreaHeight = binding.customKeyboardBannerArea.height }

        // Example: with 2 columns, each preview takes half a row while the card and the category
        // titles take the whole row.
        val columns = resources.getInteger(R.integer.keyboard_themes_column_count)
        val layoutManager = GridLayoutManager(requireContext(), columns)
        // With isolated view types off, ConcatAdapter reports each child adapter's own view types,
        // which the span lookup below relies on to find 10 and 101.
        val adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            keyboardNotEnabledItemAdapter,
            previewsAdapter
        )
        // The "keyboard not enabled" card (view type 10) and the category titles (101) take the
        // whole row; each theme preview takes one column.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                when (adapter.getItemViewType(position)) {
                    10, 101 -> columns
                    else -> 1
                }
        }
        binding.keyboardThemesList.layoutManager = layoutManager
        binding.keyboardThemesList.adapter = adapter

        // The details dialog is shown by the main NavController: its result lands in the nav host's fragment manager.
        val navHost = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        (navHost?.childFragmentManager ?: parentFragmentManager)
            .setFragmentResultListener(PREVIEW_RESULT_KEY, this, PreviewBottomSheetResultListener(this)::invoke)

        // Both collectors run for the whole life of the view, not only while it is started, and
        // end when the view's lifecycle scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch { collectState(this@KeyboardThemesTabFragment) }
        viewLifecycleOwner.lifecycleScope.launch {
            with(ThemesSharedActionCollector(this@KeyboardThemesTabFragment)) {
                this@KeyboardThemesTabFragment.collectSharedAction()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                keyboardThemesViewModel.events().collect(::handleEvent)
            }
        }
        // Only the request to open the get-coins screen is acted on; any other toolbar event is
        // ignored.
        keyboardStateViewModel.value.collectEvent(viewLifecycleOwner) { event ->
            if (event is ToolbarCoinsBalanceViewModel.ToolbarEvent.OpenGetCoinsScreen) mainNavigation()?.navigate(GlobalNavDirections.openGetCoins(event.source))
        }
    }

    private fun handleEvent(event: KeyboardThemesTabViewModel.Event) {
        // For the category scroll, with the card shown (one item) and category position 4, the
        // list scrolls to adapter position 5 with offset 0, which puts that row at the top.
        when (event) {
            is KeyboardThemesTabViewModel.Event.ShowError -> showToast(
                event.throwable.message ?: getString(R.string.popup_common_error_title)
            )

            // Cancelling the previous job first keeps only one theme-set message running at a
            // time.
            KeyboardThemesTabViewModel.Event.ShowThemeSetMessage -> {
                job?.cancel()
                job = viewLifecycleOwner.lifecycleScope.launch {
                    ThemeSetMessageCoroutine(this@KeyboardThemesTabFragment)()
                }
            }

            KeyboardThemesTabViewModel.Event.OpenKeyboardSetup ->
                mainNavigation()?.navigateSafe(R.id.openKeyboardTutorial)

            is KeyboardThemesTabViewModel.Event.OpenPreviewDialog -> mainNavigation()?.let {
                // NavController throws IllegalArgumentException when the action can't be taken
                // from its current destination; the error is logged instead of crashing the app.
                try {
                    it.navigate(
                        R.id.openKeyboardDetailsPreview,
                        bundleOf("previewId" to event.previewId, "categoryId" to event.categoryId)
                    )
                } catch (e: IllegalArgumentException) {
                    timber.log.Timber.e(e)
                }
            }

            KeyboardThemesTabViewModel.Event.OpenSelectBackgroundUserTheme ->
                mainNavigation()?.navigateSafe(R.id.openKeyboardThemeEditorSelectBackground)

            is KeyboardThemesTabViewModel.Event.ShowDeleteUserThemeConfirmation ->
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.keyboard_theme_delete_confirmation)
                    .setPositiveButton(R.string.base_ok, ThemeDeleteConfirmListener(this, event.themeId))
                    .setNegativeButton(R.string.base_cancel, DismissDialogClickListener())
                    .show()

            is KeyboardThemesTabViewModel.Event.ScrollToPreviewsCategoryPosition ->
                (binding.keyboardThemesList.layoutManager as GridLayoutManager)
                    .scrollToPositionWithOffset(
                        // The "keyboard not enabled" card, when shown, sits before the previews.
                        keyboardNotEnabledItemAdapter.itemCount + event.position,
                        0
                    )

            KeyboardThemesTabViewModel.Event.ScrollToTop -> binding.keyboardThemesList.scrollToPosition(0)
        }
    }

    /**
     * Null when the fragment is not attached to an activity, so each navigation is skipped then.
     */
    private fun mainNavigation() = activity?.findNavController(R.id.nav_host_fragment)

    private fun showToast(message: String) {
        // Cancels the previous toast if it still exists, so messages don't queue up.
        toastRef?.get()?.cancel()
        val toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toastRef = WeakReference(toast)
        toast.show()
    }

    override fun onDestroyView() {
        // Cancels the message coroutine and clears the adapter and the binding before super; after
        // this, binding throws until the next onViewCreated.
        job?.cancel()
        job = null
        binding.keyboardThemesList.adapter = null
        viewBinding = null
        super.onDestroyView()
    }
}

/*
 * Shows keyboard theme previews in a grid, with a keyboard-not-enabled banner ahead of them in the
 * same list. onViewCreated hands the toolbar, list, tabs and button clicks to action objects, then
 * collects the view models' flows into the previews adapter and into toasts. onResume reads the
 * keyboard-enabled status again and writes it into revampViewModel's keyboardEnabledState.
 * onDestroyView detaches the list's scroll listeners and adapter before the view is torn down.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.revamp

import Ci.J0_2
import actions.CoinsBalanceClickAction
import actions.ItemsChangedAction
import actions.SettingsClickAction
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import callbacks.PreviewsAdapterFactory
import callbacks.ThemesViewModelObserver
import common.ImpressionSource
import common.addItemsCallback
import common.addOnScrollCallback
import common.setupImpressions
import common.shrinkFabOnScroll
import common.viewLifecycleLazy
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardThemesTabNewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.banner_kb_install.KeyboardNotEnabledItemAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.revamp.adapter.KeyboardThemesPreviewNewAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.TabsViewModel
import factories.KeyboardNotEnabledAdapterFactory
import impressions.ImpressionFilter
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import listeners.FabClickListener
import listeners.TabSelectedAction
import observers.RevampViewModelObserver
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import owners.TabsOwnerProducer
import results.PreviewResultCallback
import themes.ThemesScrollCallback
import themes.ThemesSpanSizeLookup
import ui.applyEdgeToEdgeInsets
import ui.doOnTabSelected
import viewmodel.SharedViewModel
import viewmodel.ThemesViewModel
import viewmodel.launchAndCollectIn

class KeyboardThemesTabFragmentNew : BaseFragment(R.layout.fragment_keyboard_themes_tab_new) {
    companion object {}

    var dispatcher: J0_2? = null
    private val binding by viewBinding(FragmentKeyboardThemesTabNewBinding::bind)
    private val revampViewModel by viewModel<KeyboardThemesTabViewModel>()
    /**
     * Scoped to the owner that TabsOwnerProducer supplies instead of this fragment's default
     * owner.
     */
    private val tabsViewModel by viewModel<TabsViewModel>(ownerProducer = TabsOwnerProducer(this, 8))
    /**
     * Activity-scoped through Koin, so every fragment of the same activity gets this same
     * instance.
     */
    private val sharedViewModel by activityViewModel<SharedViewModel>()
    private val themesViewModel by viewModel<ThemesViewModel>()
    /**
     * Both adapters come from viewLifecycleLazy and are bound to the view lifecycle, not the
     * fragment's longer one.
     */
    private val keyboardNotEnabledItemAdapter: KeyboardNotEnabledItemAdapter by viewLifecycleLazy(this, KeyboardNotEnabledAdapterFactory(this, 17))
    private val previewsAdapter: KeyboardThemesPreviewNewAdapter by viewLifecycleLazy(this, PreviewsAdapterFactory(this, 7))
    /**
     * Only the last toast is kept, and only weakly, so it can be cancelled without this field
     * holding it in memory.
     */
    private var toast: WeakReference<Toast?> = WeakReference(null)

    override fun onDestroyView() {
        // Listeners and adapter are detached before super runs, so the RecyclerView stops
        // referring to callbacks and adapters that capture binding and this fragment.
        binding.keyboardThemesList.clearOnScrollListeners()
        binding.keyboardThemesList.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        revampViewModel.run {
            // This runs on every resume, so the stored status is read again each time the fragment
            // returns to the foreground.
            keyboardEnabledState.value = keyboardStatusProvider.isKeyboardEnabled()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mainToolbarContainer.applyEdgeToEdgeInsets()

        binding.mainToolbar.run {
            setOnCoinsBalanceClickListener(CoinsBalanceClickAction(this@KeyboardThemesTabFragmentNew, 7))
            setOnSettingsClickListener(SettingsClickAction(this@KeyboardThemesTabFragmentNew, 6))
        }

        binding.keyboardThemesList.run {

            // The column count is a resource integer, so resource qualifiers can give it a
            // different value per configuration.
            layoutManager = GridLayoutManager(
                requireContext(),
                this@KeyboardThemesTabFragmentNew.resources.getInteger(R.integer.app_keyboards_columns_count)
            ).apply {
                // The lookup gets the binding and this layout manager so it can give each position
                // its own span count.
                spanSizeLookup = ThemesSpanSizeLookup(binding, this)
            }

            addOnScrollCallback(ThemesScrollCallback(binding, this@KeyboardThemesTabFragmentNew))

            addItemsCallback(ItemsChangedAction(this@KeyboardThemesTabFragmentNew, 9))

            // Impression tracking is attached to previewsAdapter only, tagged with the KEYBOARDS
            // source; the banner adapter is not tracked.
            setupImpressions(previewsAdapter, ImpressionSource.KEYBOARDS, ImpressionFilter(15))

            shrinkFabOnScroll(binding.addKeyboardThemeFab)

            // The banner and the previews share their view types
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                keyboardNotEnabledItemAdapter,
                previewsAdapter
            )
        }

        binding.tabLayout.doOnTabSelected(TabSelectedAction(this, 11))

        binding.addKeyboardThemeFab.setOnClickListener(FabClickListener(this, 7))

        // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed. Each emitted list replaces the adapter's list.
        viewLifecycleOwner.lifecycleScope.launch {
            revampViewModel.previews.collect { previews ->
                previewsAdapter.submitList(previews)
            }
        }

        revampViewModel.launchAndCollectIn(viewLifecycleOwner, RevampViewModelObserver(this, 14))

        themesViewModel.launchAndCollectIn(viewLifecycleOwner, ThemesViewModelObserver(this, 8))

        viewLifecycleOwner.lifecycleScope.launch {
            // When a new message arrives, any toast still showing is cancelled first, so long
            // toasts replace each other instead of queuing.
            revampViewModel.messages.collect { message ->
                toast.get()?.cancel()
                toast = WeakReference(Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).apply { show() })
            }
        }

        // Results are matched by this exact key string. A result sent under any other key never
        // reaches PreviewResultCallback.
        fragmentResultHost().setFragmentResultListener(
            "KeyboardDetailsPreviewBottomSheetDialog.FragmentResultKey",
            PreviewResultCallback(this, 1)
        )
    }
}

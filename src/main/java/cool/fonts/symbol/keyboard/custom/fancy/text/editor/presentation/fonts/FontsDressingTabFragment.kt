/*
 * Shows a grid of font styles beneath an optional keyboard-not-enabled banner, next to a demo
 * input field whose text is passed to the view model. A ConcatAdapter joins the banner adapter and
 * the fonts adapter, and a span lookup gives banner rows the full grid width while each font item
 * takes one span. onViewCreated wires clicks and text changes to the view models and starts
 * collectors bound to the view lifecycle. onResume and onStop toggle the view model's visibility
 * flag, and onDestroyView detaches listeners and the adapter.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts

import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentFontsDressingTabBinding
import app.keyboard.adapter.NotEnabledItemAdapter as KeyboardNotEnabledItemAdapter
import fonts.dressing.FontDressingAdapter as FontsDressingAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel

import app.tabs.TabsChildFragment
import fragments.setBackPressedHandler
import app.ui.extensions.applyTopInsets
import insets.applyWindowInsets
import app.ui.extensions.addScrollSettledListener
import app.ui.extensions.fragmentAdapter
import app.keyboard.event.PreviewViewModel
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import app.fonts.dressing.CoinsScreenEventHandler
import app.fonts.dressing.FontsDressingClickListener
import app.fonts.dressing.FontsDressingCollector
import app.support2.FontsEventHandler
import app.keyboard.event.collectEvent

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FontsDressingTabFragment : TabsChildFragment(R.layout.fragment_fonts_dressing_tab) {

    internal val binding by viewBinding(FragmentFontsDressingTabBinding::bind)

    internal val viewModel by viewModel<FontsDressingTabViewModel>()
    /**
     * Scoped to the owner returned by findTabsContainer rather than to this fragment, so this
     * instance is shared with that container; back presses are forwarded to it.
     */
    internal val tabsViewModel by viewModel<MainTabsViewModel>(ownerProducer = { findTabsContainer() })
    internal val previewViewModel by activityViewModel<PreviewViewModel>()
    internal val coinsViewModel by viewModel<ToolbarCoinsBalanceViewModel>()

    internal val keyboardNotEnabledItemAdapter by fragmentAdapter { KeyboardNotEnabledItemAdapter { viewModel.onEnableKeyboardClicked() } }
    /**
     * The adapter reports both item selection and reaching the end of the list to the view model.
     */
    internal val fontsAdapter by fragmentAdapter { FontsDressingAdapter(viewModel::onFontItemSelected, viewModel::onFontsListEndReached) }

    override fun onDestroyView() {
        binding.fontsList.clearOnScrollListeners()
        // The adapters live in fragment properties, so the RecyclerView is detached from them
        // before its view goes away.
        binding.fontsList.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            // Re-read on every resume, so a change made while the screen was away shows when it
            // returns.
            keyboardEnabledState.value = keyboardInstallStateRepository.isClosed
            isScreenVisible = true
        }
    }

    override fun onStop() {
        // The flag is true only between onResume and onStop.
        viewModel.isScreenVisible = false
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {

            mainToolbar.applyTopInsets()

            mainToolbar.setOnCoinsBalanceClickListener {
                coinsViewModel.onGetCoinsClicked()
            }

            mainToolbar.setOnSettingsClickListener {
                FontsDressingClickListener(this@FontsDressingTabFragment).onClick(it)
            }

            root.applyWindowInsets { insets ->
                fontsList.updatePadding(bottom = insets.bottom)
            }

            fontsList.layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.keyboard_themes_column_count)).apply {
                // The lookup keeps this layout manager so it can return its full spanCount for
                // banner rows.
                spanSizeLookup = HeaderSpanSizeLookup(binding, this)
            }

            fontsList.addScrollSettledListener {
                // Once scrolling settles, the demo field loses focus.
                binding.inputLayout.fontInputView.clearFocus()
            }

            // Banner and fonts items share one view type pool
            val concatConfig = ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build()
            // The banner adapter must come first, because HeaderSpanSizeLookup treats the first
            // adapter's items as full-width headers.
            fontsList.adapter = ConcatAdapter(concatConfig, keyboardNotEnabledItemAdapter, fontsAdapter)

            inputLayout.fontInputView.apply {
                // Tells the keyboard that this field is the fonts dressing demo input
                getInputExtras(true).putBoolean("KEYBOARD_FONTS_DRESSING_DEMO_MODE", true)

                doAfterTextChanged { text ->
                    inputLayout.clearInputBtn.isVisible = !text.isNullOrEmpty()
                    // A null Editable reaches the view model as an empty string.
                    viewModel.onInputTextChanged(text?.toString().orEmpty())
                }

                // Both callbacks refuse to start an action mode, and with long click and selection
                // turned off, the demo field shows no copy or paste toolbar.
                customSelectionActionModeCallback = NoOpActionModeCallback
                customInsertionActionModeCallback = NoOpActionModeCallback
                isLongClickable = false
                setTextIsSelectable(false)
            }

            inputLayout.clearInputBtn.setOnClickListener {
                // Setting empty text fires doAfterTextChanged, which hides this button and sends
                // an empty string to the view model.
                inputLayout.fontInputView.setText("")
            }

            inputLayout.watchAdsCard.setOnClickListener {
                viewModel.onWatchAdsClicked()
            }

            inputLayout.unlockWithCoinsCard.setOnClickListener {
                viewModel.onUnlockWithCoinsClicked()
            }

            // Launched in the view lifecycle scope, so collection stops when the view is destroyed
            // and restarts with the next view.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.fontItems.collect { items -> fontsAdapter.submitList(items) }
            }

            // The selected font's lock state and prices, the coins balance and the keyboard banner
            viewLifecycleOwner.lifecycleScope.launch {
                FontsDressingCollector(this@FontsDressingTabFragment).collect()
            }

            viewModel.collectEvent(viewLifecycleOwner) { event ->
                FontsEventHandler(this@FontsDressingTabFragment, 1)(event)
            }

            coinsViewModel.collectEvent(viewLifecycleOwner) { event ->
                CoinsScreenEventHandler(this@FontsDressingTabFragment)(event)
            }

            // Back presses go to the shared tabs view model instead of the default back handling.
            this@FontsDressingTabFragment.setBackPressedHandler {
                tabsViewModel.onBackPressed()
            }
        }
    }

    // Items of the banner adapter take the whole row
    private class HeaderSpanSizeLookup(
        private val binding: FragmentFontsDressingTabBinding,
        private val layoutManager: GridLayoutManager,
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // If the adapter is not a ConcatAdapter, such as after onDestroyView sets it to null,
            // every position takes one span.
            val adapter = binding.fontsList.adapter as? ConcatAdapter ?: return 1
            // With one banner item and a span count of 3, position 0 gets 3 spans and positions 1
            // onward get 1. With no banner items, every position gets 1.
            val headerItemCount = adapter.adapters.firstOrNull()?.itemCount ?: 0
            return when {
                position < headerItemCount -> layoutManager.spanCount
                else -> 1
            }
        }
    }

    // Suppresses the selection and insertion toolbars of the input field
    private object NoOpActionModeCallback : ActionMode.Callback {
        /**
         * Returning false here cancels the action mode before any menu is shown.
         */
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode?) = Unit
    }
}

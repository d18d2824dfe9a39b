/*
 * Renders the text typed into a field as a grid of font previews, with a full-width keyboard
 * banner placed above them in one list. Each text change goes to FontsDressingViewModel through
 * onTextChanged, and that view model's state flow fills fontsAdapter while the view is at least
 * started. Events from FontsDressingViewModel are passed on to the parent fragment's
 * TabsViewModel, and events from RevampViewModel are fed back into FontsDressingViewModel. Toolbar
 * taps and back presses go to the activity-scoped MainViewModel, and onResume re-reads whether the
 * keyboard is enabled.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.revamp

import android.os.Bundle
import android.view.View

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup

import base.BaseFragment

import by.kirich1409.viewbindingdelegate.viewBinding

import common.MainViewModel
import common.RevampViewModel
import common.observe

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentFontsDressingTabNewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.banner_kb_install.KeyboardNotEnabledItemAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.revamp.adapter.FontsDressingNewAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.TabsViewModel

import dressing.DisabledActionModeCallback
import dressing.FontsDressingViewModel

import insets.doOnApplyWindowInsets
import insets.statusBarPaddingTop

import kotlinx.coroutines.launch

import navigation.onBackPressed

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import utils.applyInsetsPadding
import utils.autoCleared

class FontsDressingTabFragmentNew : BaseFragment(R.layout.fragment_fonts_dressing_tab_new) {
    private val binding by viewBinding(FragmentFontsDressingTabNewBinding::bind)

    private val viewModel: FontsDressingViewModel by viewModel()

    private val activityViewModel: MainViewModel by activityViewModel()

    /**
     * Scoped to the parent fragment so the tabs host sees the same instance; requireParentFragment
     * throws if this fragment has no parent.
     */
    private val tabsViewModel: TabsViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private val revampViewModel: RevampViewModel by viewModel()

    private val keyboardNotEnabledItemAdapter by autoCleared { KeyboardNotEnabledItemAdapter(viewModel::onEnableKeyboardClick) }

    private val fontsAdapter by autoCleared { FontsDressingNewAdapter(viewModel::onIntent) }

    override fun onDestroyView() {
        // The adapter and scroll listeners are detached before super.onDestroyView, while binding
        // still points at this view.
        binding.fontsList.clearOnScrollListeners()
        binding.fontsList.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a keyboard enabled elsewhere, for example in system settings,
        // is picked up when the user comes back.
        viewModel.run { keyboardEnabledState.value = keyboardStatusChecker.isKeyboardEnabled() }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.run {
            mainToolbar.statusBarPaddingTop()
            mainToolbar.setOnCoinsBalanceClickListener { activityViewModel.onCoinsBalanceClick() }
            mainToolbar.setOnSettingsClickListener { activityViewModel.onSettingsClick() }
            // Root bottom padding follows the IME height: an 800 px keyboard gives 800 px padding,
            // and a hidden one gives 0.
            root.doOnApplyWindowInsets { rv, insets ->
                rv.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            }

            val gridLayoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.fonts_list_span_count)).apply {
                spanSizeLookup = object : SpanSizeLookup() {
                    // The keyboard banner spans the whole row, font items take one cell
                    override fun getSpanSize(position: Int): Int {
                        // Before the ConcatAdapter is set, every position takes one cell.
                        val concatAdapter = fontsList.adapter as? ConcatAdapter ?: return 1
                        // Maps the global position to the sub-adapter that owns it. With a span
                        // count of 2 and the banner at position 0, position 0 returns 2 and each
                        // font returns 1.
                        val wrappedAdapter = concatAdapter.getWrappedAdapterAndPosition(position).first
                        return if (wrappedAdapter is KeyboardNotEnabledItemAdapter) spanCount else 1
                    }
                }
            }

            fontsList.run {
                layoutManager = gridLayoutManager

                // Bottom padding is the navigation bar inset plus the item spacing, for example 48
                // + 8 = 56 px, so the last row clears the bar.
                applyInsetsPadding { rv, insets ->
                    rv.updatePadding(
                        bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom +
                            this@FontsDressingTabFragmentNew.resources.getDimensionPixelSize(R.dimen.fonts_list_item_spacing)
                    )
                }

                // The banner adapter comes first, so its items sit above the fonts. With isolation
                // off, the sub-adapters' own view type ids pass through unchanged, so they must
                // not collide.
                adapter = ConcatAdapter(
                    ConcatAdapter.Config.Builder()
                        .setIsolateViewTypes(false)
                        .build(),
                    keyboardNotEnabledItemAdapter,
                    fontsAdapter
                )
            }

            fontsInput.run {
                fontInputView.run() {
                    // getInputExtras(true) creates the extras bundle if it is absent. The flag
                    // then travels to the input method attached to this field.
                    getInputExtras(true).putBoolean("KEYBOARD_FONTS_DRESSING_DEMO_MODE", true)

                    doAfterTextChanged { text ->
                        fontsClearButton.isVisible = !text.isNullOrEmpty()
                        viewModel.onTextChanged(text?.toString().orEmpty())
                    }
                    // Together with the two lines below, this stops the selection and insertion
                    // menus from opening on the field.
                    customSelectionActionModeCallback = DisabledActionModeCallback
                    customInsertionActionModeCallback = DisabledActionModeCallback
                    isLongClickable = false
                    setTextIsSelectable(false)
                }

                fontsClearButton.setOnClickListener {
                    fontInputView.run() {
                        setText("")
                        // setText("") fires doAfterTextChanged with empty text, which hides the
                        // clear button and sends an empty string to the view model.
                        requestFocus()
                    }
                }

                fontsCopyButton.setOnClickListener {
                    viewModel.copyPreviewsToClipboard()
                }

                fontsShareButton.setOnClickListener {
                    viewModel.sharePreviews()
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Collection stops when the view drops below STARTED and starts again from the
                    // latest state when it returns.
                    viewModel.state.collect { state -> fontsAdapter.submitList(state.fonts) }
                }
            }

            // Events are observed against viewLifecycleOwner, so delivery is bound to this view's
            // lifecycle.
            viewModel.observe(viewLifecycleOwner) { event -> tabsViewModel.onFontsEvent(event) }
            revampViewModel.observe(viewLifecycleOwner) { event -> viewModel.onRevampEvent(event) }

            // The back press is handed to the activity view model.
            onBackPressed {
                activityViewModel.onBackPressed()
            }
        }
    }
}

/*
 * Runs a full-screen dialog in which the user draws glyphs one at a time, names the font and works
 * through a series of onboarding hints. Every user action is passed to FontCreateViewModel:
 * picking a glyph, drawing paths, erase, undo, redo, prev, next, done, typing a name and pressing
 * back. The view model answers with ViewState fields, each drawn by its own watcher entry, and
 * with one-off Events handled in onViewCreated. The hint overlay sits in a ViewStub that is
 * inflated lazily after a short delay. While it shows, the background is blurred and the page
 * count, next button and drawing area are hidden; they come back once hasUnshownHints turns false.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.CenterLayoutManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.PatternInputFilter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.tryOrLog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.handleEvents
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateWatcher
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.subscribe
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.viewStateWatcher
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FontCreateFragmentBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FontCreateHintsLayoutBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.FontCreateViewModel.Event
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.FontCreateViewModel.ViewState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.adapter.SelectGlyphAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.common.FontCreateHintUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.dialog.FontCreateCancelDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.progressdialog.ProgressDialogHelper
import jp.wasabeef.blurry.Blurry
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements the cancel-dialog listener so that the confirm and decline answers from
 * FontCreateCancelDialog are passed on to the view model.
 */
class FontCreateFragment : DialogFragment(R.layout.font_create_fragment), FontCreateCancelDialog.Listener {

    companion object {

        /**
         * Argument key for the Long that is handed to the view model; a missing bundle gives null,
         * and a bundle without the key gives 0.
         */
        private const val EXTRA_ARGUMENTS: String = "EXTRA_ARGUMENTS"
    }

    private val progressDialog = ProgressDialogHelper()

    private val binding by viewBinding(FontCreateFragmentBinding::bind)

    /**
     * The lambda reads viewModel only when a glyph is clicked, so it does not matter that
     * viewModel is declared further down.
     */
    private val adapter: SelectGlyphAdapter = SelectGlyphAdapter {
        viewModel.selectGlyph(it)
    }

    // Bound once the hints ViewStub has been inflated
    private lateinit var hintsLayoutBinding: FontCreateHintsLayoutBinding

    /**
     * Main-thread handler used only for the delayed stub inflation; onDestroyView clears it so
     * nothing is inflated after the view is gone.
     */
    private val hintsHandler = Handler(Looper.getMainLooper())

    /**
     * Stores the last hasNext value because blurBackground hides the next button no matter what
     * the state says, and hiding the hints must restore it.
     */
    private var lastHasNext: Boolean = false

    /**
     * Maps each ViewState property to the UI update that belongs to it.
     */
    private val viewStateHolder: ViewStateWatcher<ViewState> = viewStateWatcher<ViewState> {
        view(ViewState::progressPercent) { binding.progressSpinnerView.setProgressCompat(it, true) }
        view(ViewState::pageCount) { binding.pageCountView.text = it }

        view(ViewState::hasUndo) { binding.control.setUndoIsActivated(it) }
        view(ViewState::hasRedo) { binding.control.setRedoIsActivated(it) }
        view(ViewState::hasEraser) { binding.control.setEraserIsActivated(it) }

        // The list is handed to the adapter's differ without a commit callback.
        view(ViewState::selectGlyphModels) { adapter.differ.submitList(it, null) }
        // A null glyph or preview is skipped, so the last content stays on screen.
        view(ViewState::editableGlyph) { it?.let(binding.editableView::setEditableModelUi) }
        view(ViewState::preview) { it?.let { binding.previewView.text = it.string } }

        view(ViewState::hasNext) { lastHasNext = it; binding.buttonNext.isVisible = it }
        view(ViewState::hasPrev) { binding.buttonPrev.isVisible = it }

        // Text is only set when it differs, because each set fires doAfterTextChanged and sends
        // the name back to the view model; setTextKeepState keeps the cursor where it is.
        view(ViewState::fontName) { if (binding.fontNameView.text.toString() != it) binding.fontNameView.setTextKeepState(it) }

        // The progress dialog is shown with an empty title.
        view(ViewState::hasProgressDialog) { if (it) showProgressDialog("") else hideProgressDialog() }
        view(ViewState::currentHint) {
            it?.let { hint ->
                if (!this@FontCreateFragment::hintsLayoutBinding.isInitialized) {
                    // The listener is replaced on every hint that arrives before inflation, so the
                    // overlay opens on the latest hint.
                    binding.viewStubLayoutHints.setOnInflateListener { _, inflated ->
                        hintsLayoutBinding = FontCreateHintsLayoutBinding.bind(inflated)
                        blurBackground()
                        showHint(hint)
                    }

                    // A ViewStub leaves its parent once inflated, so the parent check makes a
                    // second queued post do nothing; for example, two hints within 500 ms queue
                    // two posts but inflate only once.
                    hintsHandler.postDelayed({
                        if (binding.viewStubLayoutHints.parent != null) binding.viewStubLayoutHints.inflate()
                    }, 500L)
                } else {
                    // The overlay may have been hidden by hasUnshownHints earlier, so blur and
                    // visibility are put back before the next hint is shown.
                    if (!hintsLayoutBinding.root.isVisible) {
                        blurBackground()
                        hintsLayoutBinding.root.isVisible = true
                    }
                    showHint(hint)
                }
            }
        }
        // If the stub was never inflated, nothing was blurred or hidden, so there is nothing to
        // restore.
        view(ViewState::hasUnshownHints) {
            if (!it) {
                if (this@FontCreateFragment::hintsLayoutBinding.isInitialized) {
                    hintsLayoutBinding.root.isVisible = false

                    // Removes the blur that blurBackground laid over the main layout.
                    Blurry.delete(binding.main)

                    binding.pageCountView.isVisible = true
                    binding.buttonNext.isVisible = lastHasNext
                    binding.svgViewLayout.isVisible = true
                }
            }
        }
    }

    /**
     * The view model is resolved through Koin with the Long argument as its parameter.
     */
    private val viewModel: FontCreateViewModel by viewModel {
        parametersOf(arguments?.getLong(EXTRA_ARGUMENTS))
    }

    override fun onCancelConfirmed() {
        viewModel.onCancelConfirmed()
    }

    fun blurBackground() {
        // Blurring uses radius 10 with sampling 2, and any failure is only logged; the views below
        // are hidden either way.
        tryOrLog("cannot blur") {
            Blurry.with(context)
                    .radius(10)
                    .sampling(2)
                    .onto(binding.main)
        }

        binding.pageCountView.isVisible = false
        binding.buttonNext.isVisible = false
        binding.svgViewLayout.isVisible = false
    }

    fun Fragment.showProgressDialog(title: String) {
        progressDialog.show(this, title)
    }

    /**
     * Dismisses the dialog if there is one, then drops the reference.
     */
    private fun hideProgressDialog() {
        progressDialog.dialog?.dismiss()
        progressDialog.dialog = null
    }

    /**
     * Each step hides the group of the step before it and shows its own, so hints are expected in
     * the order DrawCharacter, NextCharacter, NameFont, DoneToCreate; skipping a step would leave
     * an earlier group on screen. Any other hint value is ignored.
     */
    fun showHint(hint: FontCreateHintUi) {
        when (hint) {
            FontCreateHintUi.DrawCharacter -> {
                hintsLayoutBinding.drawCharacterGroup.isVisible = true
                hintsLayoutBinding.drawCharacterButton.setOnClickListener {
                    viewModel.onHintClick(hint)
                }
            }
            FontCreateHintUi.NextCharacter -> {
                hintsLayoutBinding.drawCharacterGroup.isVisible = false
                hintsLayoutBinding.nextCharacterGroup.isVisible = true
                hintsLayoutBinding.nextCharacterButton.setOnClickListener {
                    viewModel.onHintClick(hint)
                }
            }
            FontCreateHintUi.NameFont -> {
                hintsLayoutBinding.nextCharacterGroup.isVisible = false
                hintsLayoutBinding.nameFontGroup.isVisible = true
                hintsLayoutBinding.nameFontButton.setOnClickListener {
                    viewModel.onHintClick(hint)
                }
            }
            FontCreateHintUi.DoneToCreate -> {
                hintsLayoutBinding.nameFontGroup.isVisible = false
                hintsLayoutBinding.doneToCreateGroup.isVisible = true
                hintsLayoutBinding.doneToCreateButton.setOnClickListener {
                    viewModel.onHintClick(hint)
                }
            }
            else -> Unit
        }
    }

    override fun onCancelDeclined() {
        viewModel.onCancelDeclined()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen dialog style has to be set here, before onCreateDialog builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled by back or an outside touch; back is handled only through
        // the key listener below.
        dialog.setCancelable(false)
        dialog.setOnKeyListener { _, _, keyEvent ->
            if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                viewModel.onBackPressed()
                return@setOnKeyListener true
            }
            false
        }
        return dialog
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The window is stretched to full screen in onStart, once the dialog has a window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        // Pending inflation posts are dropped before the view is torn down, so the delayed
        // callback never touches a destroyed binding.
        hintsHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.selectGlyphsView.adapter = adapter
        // Horizontal glyph strip; ScrollTo events below scroll it to a given position.
        binding.selectGlyphsView.layoutManager = CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        binding.buttonDone.setOnClickListener {
            viewModel.onDoneClick()
        }
        binding.buttonPrev.setOnClickListener {
            viewModel.onPrevClick()
        }
        binding.buttonNext.setOnClickListener {
            viewModel.onNextClick()
        }

        // Two pattern filters: the first pattern matches any character that is not a word
        // character, dot, whitespace or '!', and the second matches any non-ASCII character. Each
        // filter gets the pattern and its flag, and a rejection puts an error message on the
        // field.
        binding.fontNameView.filters = mapOf(
                "[^\\w.\\s\\!]" to false,
                "[^\\p{ASCII}]" to true
        ).map {
            PatternInputFilter(it.key, it.value) {
                binding.fontNameView.error = requireContext().getString(R.string.can_t_type_this_symbol)
            }
        }.toTypedArray()
        // Every edit passes the current name on; a null editable is passed as null.
        binding.fontNameView.doAfterTextChanged {
            viewModel.onFontNameChanged(it?.toString())
        }

        binding.control.setEraseCallback {
            viewModel.onEraseClick()
        }
        binding.control.setUndoCallback {
            viewModel.onUndoClick()
        }
        binding.control.setRedoCallback {
            viewModel.onRedoClick()
        }

        // Each path change in the drawing view is reported to the view model.
        binding.editableView.setOnPathChangeListener { path ->
            viewModel.onPathChanged(path)
        }

        // Events are tied to the view lifecycle, so they stop once the view is destroyed.
        viewModel.handleEvents(viewLifecycleOwner) {
            when (it) {
                is Event.Dismiss -> {
                    dismiss()
                }
                is Event.ShowCancelDialog -> {
                    // The cancel dialog is shown through the child fragment manager, so it belongs
                    // to this fragment.
                    FontCreateCancelDialog().show(childFragmentManager, "FontCreateCancelDialog")
                }
                is Event.Undo -> {
                    binding.editableView.undo()
                }
                is Event.Redo -> {
                    binding.editableView.redo()
                }
                is Event.Clear -> {
                    binding.editableView.clear()
                }
                is Event.ScrollTo -> {
                    binding.selectGlyphsView.smoothScrollToPosition(it.position)
                }
                is Event.Navigate -> {
                    // Navigation goes through the parent fragment; if there is none, the event
                    // does nothing.
                    parentFragment?.navigate(it.directions)
                }
                else -> Unit
            }
        }
        // View-state rendering is subscribed at STARTED against the view lifecycle.
        viewModel.subscribe(viewLifecycleOwner, Lifecycle.State.STARTED, viewStateHolder)
    }
}

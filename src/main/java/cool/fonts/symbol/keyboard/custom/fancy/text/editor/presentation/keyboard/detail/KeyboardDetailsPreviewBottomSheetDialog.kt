/*
 * Shows a bottom-sheet preview of one keyboard theme, with a view model built from the previewId
 * and categoryId navigation arguments. Two coroutines tied to the view lifecycle watch the view
 * model's uiState. One reloads the preview image when its URL changes. The other shows or hides
 * the coin, reward-ad, install and banner views according to the purchase status. Button clicks go
 * to the view model, and its one-off events come back through handleAction. The Back key and
 * touches outside the sheet are sent through the same close path instead of cancelling the dialog.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.keyboard.detail.DetailsActionHandler
import app.keyboard.detail.watchButtonClicked
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.DialogKeyboardContentPreviewBinding
import app.keyboard.event.collectEvent
import app.ui.extensions.applyBottomInsets
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.keyboard.detail.KeyboardDetailsPreviewBottomSheetDialogArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import theme.preview.PurchaseStatus

class KeyboardDetailsPreviewBottomSheetDialog : BottomSheetDialogFragment(R.layout.dialog_keyboard_content_preview) {

    /**
     * Built from requireView(), so the binding can only be used while the fragment has a view,
     * which means from onViewCreated until the view is destroyed.
     */
    internal val binding: DialogKeyboardContentPreviewBinding by viewBinding { fragment: Fragment ->
        bindContentPreview(fragment.requireView())
    }
    /**
     * The parameters lambda reads args only when the view model is first resolved, after
     * construction has finished, so it does not matter that args is declared below it.
     */
    internal val viewModel: KeyboardDetailsPreviewViewModel by viewModel { parametersOf(args.previewId, args.categoryId) }
    private val args by navArgs<KeyboardDetailsPreviewBottomSheetDialogArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyBottomInsets()
        with(binding) {
            ivClose.setOnClickListener { onCloseClicked() }
            tvWatchAds.setOnClickListener { onWatchAdButtonClicked() }
            clCoins.setOnClickListener { onRightIconClicked() }
            tvInstall.setOnClickListener { onInstallButtonClicked() }
            deleteButton.setOnClickListener { onDeleteButtonClicked() }
        }
        // The view model's one-off events are delivered to handleAction, scoped to the view's
        // lifecycle owner rather than the fragment's.
        viewModel.collectEvent(viewLifecycleOwner, ::handleAction)
        // Each collection keeps suspending for as long as uiState keeps emitting, so the two are
        // launched as separate coroutines rather than called one after the other.
        viewLifecycleOwner.lifecycleScope.launch { collectUiState() }
        viewLifecycleOwner.lifecycleScope.launch { collectPreview() }
    }

    private suspend fun collectPreview() {
        // There is no flowWithLifecycle here, so this collection runs until the view's scope ends.
        // It does not pause when the view is stopped.
        viewModel.uiState
            .map { item -> item.imageUrl }
            .distinctUntilChanged()
            .collectLatest {
                binding.ivPreview.loadImageWithPlaceholder(it)
            }
    }

    private suspend fun collectUiState() {
        // Collection is cancelled when the view drops below STARTED and starts again when the view
        // is started, so stopped views are not updated.
        viewModel.uiState.flowWithLifecycle(
            lifecycle = viewLifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED
        ).collectLatest { uiState ->
            with(binding) {
                // Locked shows the coin price and reward-ad button and hides the banner; any other
                // status shows the banner and hides the coin row, and Install stands only once the
                // theme is unlocked (Success).
                when (val status = uiState.purchaseStatus) {
                    is PurchaseStatus.Not -> {
                        // The coin price is formatted into the keyboard_coins string, for example
                        // "50" when coinPrice is 50.
                        tvCoinsText.text = requireContext().getString(
                            R.string.keyboard_coins, status.coinPrice
                        )
                        layoutBanner.visibility = View.GONE
                        clCoins.visibility = View.VISIBLE
                        tvInstall.visibility = View.GONE
                        tvWatchAds.visibility = View.VISIBLE
                        tvWatchAds.text = getString(R.string.unlock_free_with_reward_ads)
                    }

                    else -> {
                        layoutBanner.visibility = View.VISIBLE
                        clCoins.visibility = View.GONE
                        // Any status other than Not and Success leaves both Install and the
                        // reward-ad button hidden.
                        tvInstall.visibility = if (status == PurchaseStatus.Success) View.VISIBLE else View.GONE
                        tvWatchAds.visibility = View.GONE
                    }
                }
            }
        }
    }

    /** The view model's one-off events: install or delete results, the coins screen, closing. */
    private fun handleAction(event: KeyboardDetailsPreviewViewModel.ViewEvent) {
        // A new handler is created for every event.
        DetailsActionHandler(this, 0).invoke(event)
    }

    private fun onInstallButtonClicked() {
        // The ids come from the state snapshot at the moment of the click, not from the navigation
        // arguments.
        val state = viewModel.uiState.value
        viewModel.sendEvent(
            viewModel.viewModelScope,
            KeyboardDetailsPreviewViewModel.ViewEvent.InstallThemeEvent(state.previewId, state.categoryId)
        )
    }

    private fun onWatchAdButtonClicked() {
        // Launched on viewModelScope, so the work continues even if the dialog's view is destroyed
        // meanwhile.
        viewModel.viewModelScope.launch { viewModel.watchButtonClicked() }
    }

    private fun onCloseClicked() {
        viewModel.closeDialog()
    }

    private fun onRightIconClicked() {
        // Runs on the io dispatcher. This coroutine's own scope is passed in, so any event the
        // continuation sends is launched in it.
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
            viewModel.onCoinsButtonClickContinuation(this)
        }
    }

    private fun onDeleteButtonClicked() {
        viewModel.sendEvent(
            viewModel.viewModelScope,
            KeyboardDetailsPreviewViewModel.ViewEvent.DeleteUserThemeEvent(viewModel.uiState.value.previewId)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onCloseClicked()
                true
            } else {
                false
            }
        }
        return dialog
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // This is the bottom sheet's container view that covers the area outside the sheet.
        val touchView = requireDialog().findViewById<View>(R.id.touch_outside)
        // Cancelling is turned off so that Back and outside taps cannot dismiss the dialog
        // directly. Both go through onCloseClicked instead.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        // Every touch event on the outside area is consumed and sent to onCloseClicked.
        touchView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                onCloseClicked()
                return true
            }
        })
    }

    override fun onDestroyView() {
        viewModel.adsInteractor.destroy()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // All views placed in the banner container are removed each time the dialog stops.
        binding.layoutBanner.removeAllViews()
    }

    companion object
}

// Looks up every view of the layout; a missing one fails with its resource name
private fun bindContentPreview(view: View): DialogKeyboardContentPreviewBinding {
    // missingId is set before each lookup. When a lookup returns null, return@lookup leaves the
    // run block with missingId still naming that view, and execution falls through to the throw.
    // For example, if ivClose is absent, the message names R.id.ivClose.
    var missingId = R.id.barrier
    run lookup@{
        ViewBindings.findChildViewById<Barrier>(view, missingId) ?: return@lookup
        missingId = R.id.clCoins
        val clCoins = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
        missingId = R.id.deleteButton
        val deleteButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@lookup
        missingId = R.id.ivClose
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@lookup
        missingId = R.id.ivCoins
        ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@lookup
        missingId = R.id.ivPreview
        val ivPreview = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@lookup
        missingId = R.id.layout_banner
        val layoutBanner = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@lookup
        missingId = R.id.progress
        val progress = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@lookup
        missingId = R.id.tvCoinsText
        val tvCoinsText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@lookup
        missingId = R.id.tvInstall
        val tvInstall = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@lookup
        missingId = R.id.tvTitle
        ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@lookup
        missingId = R.id.tvWatchAds
        val tvWatchAds = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@lookup
        missingId = R.id.overlay
        val overlay = ViewBindings.findChildViewById<View>(view, missingId) ?: return@lookup
        // The root view must itself be a ConstraintLayout, otherwise the cast throws. The barrier,
        // ivCoins and tvTitle lookups only check that those views exist.
        return DialogKeyboardContentPreviewBinding(
            view as ConstraintLayout,
            clCoins,
            deleteButton,
            ivClose,
            ivPreview,
            layoutBanner,
            progress,
            tvCoinsText,
            tvInstall,
            tvWatchAds,
            overlay
        )
    }
    // getResourceName returns the full "package:type/entry" name.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}

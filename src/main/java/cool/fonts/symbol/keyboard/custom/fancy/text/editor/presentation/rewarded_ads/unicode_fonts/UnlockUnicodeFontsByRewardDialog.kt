/*
 * Dialog that offers to unlock unicode fonts through a rewarded ad. Koin creates the view model
 * with the navigation argument from. Its state feeds an Observable whose watchers switch between
 * button and progress and set the texts. Its events either show an error alert or dismiss the
 * dialog. A shared Ref holds that Observable, so lifecycle observers can clear its value when each
 * view is destroyed and drop it when the fragment is destroyed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import databinding.DialogUnlockUnicodeFontsBinding
import app.keyboard.event.collectEvent
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unlockfonts.UnlockFontsArgs
import rewardunlock.UnlockFontsRewardClickListener
import rewardunlock.UnlockFontsWatchAdClickListener
import app.viewstate.Observable
import app.viewstate.observeState

class UnlockUnicodeFontsByRewardDialog :
    DialogFragment(R.layout.dialog_unlock_unicode_fonts) {

    private val navArgs: UnlockFontsArgs by navArgs()

    /**
     * Built lazily from requireView(), so it may only be read while the view exists. The children
     * are looked up in order, and the first missing one leaves the run block early.
     */
    val binding: DialogUnlockUnicodeFontsBinding by viewBinding { fragment ->
        val view = fragment.requireView()
        // Remembers the last looked-up id so a missing view can be reported
        var id = R.id.ivCenterImage
        run {
            // The centre image is checked here but not passed to the binding.
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.ivCloseButton
            val ivCloseButton = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.progress
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
            id = R.id.tvButton
            val tvButton = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvDescription
            val tvDescription = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.textView
            val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException here.
            return@viewBinding DialogUnlockUnicodeFontsBinding(
                view as ConstraintLayout,
                ivCloseButton,
                progress,
                tvButton,
                tvDescription,
                textView
            )
        }
        // This is reached only when a lookup returned null, and id still holds that lookup's id.
        // For example, a missing tvButton reports the resource name of R.id.tvButton.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getTheme(): Int {
        return R.style.UnlockUnicodeFontsDialogTheme
    }

    /**
     * Lazily created on first access, which happens in onViewCreated; navArgs.from is its only
     * construction parameter.
     */
    val viewModel: UnlockUnicodeFontsByRewardViewModel by viewModel(parameters = { parametersOf(navArgs.from) })

    /**
     * Shared with ViewLifecycleObserver and, through it, with every DialogRefClearingObserver. It
     * is filled when uiStateBinder is built and emptied in the fragment's onDestroy.
     */
    private val uiStateHolder = Ref.ObjectRef<Observable<UnlockUnicodeFontsByRewardViewModel.ViewState>?>()

    /**
     * Initialisers run in declaration order, so this runs before uiStateBinder exists. The
     * observers read the holder only in later lifecycle callbacks, and by then it has been set.
     */
    init {
        lifecycle.addObserver(ViewLifecycleObserver(uiStateHolder, this))
    }

    /**
     * Every watcher writes into binding, so state must reach this binder only while a view exists.
     * It is attached with viewLifecycleOwner in onViewCreated.
     */
    private val uiStateBinder: Observable<UnlockUnicodeFontsByRewardViewModel.ViewState> =
        Observable.Builder<UnlockUnicodeFontsByRewardViewModel.ViewState>().apply {
            // Button text and progress bar are mutually exclusive: true hides tvButton and shows
            // progress, and false does the reverse.
            watch(UnlockUnicodeFontsByRewardViewModel.ViewState::hasProgress) { hasProgress ->
                binding.tvButton.isVisible = !hasProgress
                binding.progress.isVisible = hasProgress
            }

            watch(UnlockUnicodeFontsByRewardViewModel.ViewState::descriptionString) { desc ->
                binding.tvDescription.text = desc
            }

            watch(UnlockUnicodeFontsByRewardViewModel.ViewState::buttonTitleString) { btnTitle ->
                binding.tvButton.text = btnTitle
            }
        }.build().also { uiStateHolder.element = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivCloseButton.setOnClickListener(UnlockFontsWatchAdClickListener(this))
        binding.tvButton.setOnClickListener(UnlockFontsRewardClickListener(this))

        // An unlocking error (no connection, no ad) is shown over the dialog, which stays for
        // another try; any other event dismisses it.
        viewModel.collectEvent(lifecycleOwner = viewLifecycleOwner) { event ->
            if (event is UnlockUnicodeFontsByRewardViewModel.UnlockEvent.ShowFontsUnlockingError) {
                // Title, message and button text come from the event's type. The positive button
                // has no listener, so pressing it only closes the alert.
                AlertDialog.Builder(requireContext()).setTitle(event.type.titleResId).setMessage(event.type.descriptionResId)
                    .setPositiveButton(event.type.buttonTitleResId, null).show()
            } else {
                // Any other event closes the dialog. Events are collected with viewLifecycleOwner,
                // so they are tied to the view and not to the fragment.
                dismiss()
            }
        }

        // State is bound on the view's lifecycle at STARTED, which matches the view-only access
        // that the binding needs.
        viewModel.state.observeState(viewLifecycleOwner, Lifecycle.State.STARTED, uiStateBinder)
    }

    /**
     * Observes the fragment's own lifecycle. Between onCreate and onDestroy it watches
     * viewLifecycleOwnerLiveData, so each view lifecycle gets its own clearing observer.
     */
    private class ViewLifecycleObserver(
        private val holder: Ref.ObjectRef<Observable<UnlockUnicodeFontsByRewardViewModel.ViewState>?>,
        private val dialog: UnlockUnicodeFontsByRewardDialog
    ) : DefaultLifecycleObserver {
        private val viewLifecycleObserver: Observer<LifecycleOwner?> = ViewLifecycleOwnerObserver<LifecycleOwner?>(holder)

        override fun onCreate(owner: LifecycleOwner) {
            // observeForever is not tied to any lifecycle, so the removeObserver call in onDestroy
            // is the only thing that stops it from outliving the dialog.
            dialog.viewLifecycleOwnerLiveData.observeForever(viewLifecycleObserver)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            dialog.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleObserver)
            // After this, the ?. in DialogRefClearingObserver finds null and skips the reset.
            holder.element = null
        }
    }
}

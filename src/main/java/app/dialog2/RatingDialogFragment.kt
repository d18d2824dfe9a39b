/*
 * Shows the rating layout as a dialog with cancel and send actions. Cancel dismisses the dialog
 * first and then invokes primaryActionCallback if it is set. Send is handled by
 * DialogConfirmClickListener, which is given both the fragment and its binding. Both callback
 * fields are nullable and are assigned from outside.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.consent.BannerProgressHandler
import app.consent.StartOtherBannersDownloadAction
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.DialogRatingBinding

class RatingDialogFragment : DialogFragment(R.layout.dialog_rating) {

    internal var primaryActionCallback: StartOtherBannersDownloadAction? = null
    @JvmField internal var ratingCallback: BannerProgressHandler? = null

    /**
     * The binding is built from requireView, so reading it while the fragment has no view throws.
     */
    private val binding by viewBinding { fragment -> DialogRatingBinding.bind(fragment.requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the default window background so that only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        with(binding) {
            tvCancel.setOnClickListener {
                dismiss()
                primaryActionCallback?.invoke()
            }
            // Inside with(binding), this refers to the binding.
            tvSend.setOnClickListener(
                DialogConfirmClickListener(
                    this@RatingDialogFragment,
                    this
                )
            )
        }
    }

    companion object

}

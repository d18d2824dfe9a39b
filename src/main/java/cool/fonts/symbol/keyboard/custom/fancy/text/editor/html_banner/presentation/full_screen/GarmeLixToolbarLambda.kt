/*
 * Dispatches on the invoke code: 0 maps a Boolean to the fragment toolbar's visibility, and any
 * other value treats the input as an UnlockEvent of the reward dialog. ShowSuccess inflates and
 * shows a separate alert with the event's description, ShowError defers to showRewardedVideoError,
 * and Dismiss closes the reward dialog. Both alerts need the dialog to be attached to a
 * MainActivity.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardViewModel
import dialogs.DismissClickListener
import dialogs.dialogLayoutParams
import dialogs.showRewardedVideoError

/**
 * Two lambdas in one class, chosen by [invoke]:
 * - 0: shows or hides the toolbar of [GarmeLixFragment];
 * - else: handles the events of [UnlockUnicodeFontsByRewardDialog].
 */
class GarmeLixToolbarLambda(
    private val originalDependency: Fragment,
    private val invoke: Int
) : Function1<Any, Unit> {

    override fun invoke(input: Any) {
        when (invoke) {
            0 -> {
                val fragment = originalDependency as GarmeLixFragment
                val isVisible = input as Boolean
                fragment.binding.toolbar.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            else -> {
                val dialog = originalDependency as UnlockUnicodeFontsByRewardDialog
                when (val event = input as UnlockUnicodeFontsByRewardViewModel.UnlockEvent) {
                    is UnlockUnicodeFontsByRewardViewModel.UnlockEvent.ShowSuccess -> {
                        // as? gives null when the dialog is detached or hosted by another
                        // activity, and the success alert is then skipped.
                        val activity = dialog.activity as? MainActivity
                        if (activity != null) {
                            val description = event.description
                            val successDialog = AlertDialog.Builder(activity, R.style.RewardedVideoAlertDialog).create()
                            // Inflated with no parent, so the dialog, not a container, decides the
                            // view's final size.
                            val view = activity.layoutInflater.inflate(R.layout.dialog_rewarded_video_success, null)
                            successDialog.setView(view)
                            view.findViewById<TextView>(R.id.tv_description).text = description
                            // The button gets a DismissClickListener built with this alert.
                            view.findViewById<TextView>(R.id.tv_button).setOnClickListener(DismissClickListener(successDialog))
                            // Taps outside leave the alert open.
                            successDialog.setCanceledOnTouchOutside(false)
                            successDialog.show()
                            // The window is read after show() and may be null, in which case the
                            // default size stays.
                            val window = successDialog.window
                            if (window != null) {
                                // Dialog width is 80% of the screen
                                window.attributes = dialogLayoutParams(activity, successDialog.window?.attributes, 0.8f)
                            }
                        }
                    }
                    is UnlockUnicodeFontsByRewardViewModel.UnlockEvent.ShowError -> {
                        val activity = dialog.activity as? MainActivity
                        if (activity != null) {
                            // Without a MainActivity the error is not shown.
                            showRewardedVideoError(activity, event.message)
                        }
                    }
                    is UnlockUnicodeFontsByRewardViewModel.UnlockEvent.Dismiss -> {
                        // Closes the reward dialog itself, not an alert shown here.
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}

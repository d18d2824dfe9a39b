/*
 * Routes the preview dialog's view events to results, navigation or dismissal. Install and delete
 * events post a bundle under one shared fragment result key and then close the dialog. The
 * get-coins event navigates with the event's source, and a close event only dismisses.
 */
package app.keyboard.detail

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.smartbar.SmartbarView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewBottomSheetDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel
import app.init.GlobalNavDirections
import app.navigation.navigate

// Kind 0 handles the preview dialog's view events; any other kind forwards a click to the smartbar.
class DetailsActionHandler(val target: Any, val kind: Int) :
    Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                // Both casts depend on the caller pairing kind 0 with the dialog and a ViewEvent;
                // any other pairing throws ClassCastException.
                val dialog = target as KeyboardDetailsPreviewBottomSheetDialog
                val event = arg as KeyboardDetailsPreviewViewModel.ViewEvent
                when (event) {
                    is KeyboardDetailsPreviewViewModel.ViewEvent.InstallThemeEvent -> {
                        // The action entry tells this result apart from the delete result, which
                        // uses the same key but carries no category_id.
                        val result = bundleOf(
                            "action" to "install",
                            "category_id" to event.categoryId,
                            "preview_id" to event.previewId
                        )
                        // The result goes to the listener registered for this key in the dialog's
                        // parent fragment manager. An undelivered earlier result under the same
                        // key is replaced.
                        dialog.setFragmentResult(
                            "KeyboardDetailsPreviewBottomSheetDialog.FragmentResultKey",
                            result
                        )
                        dialog.dismiss()
                    }

                    is KeyboardDetailsPreviewViewModel.ViewEvent.DeleteUserThemeEvent -> {
                        val result = bundleOf(
                            "action" to "delete",
                            "preview_id" to event.previewId,
                        )
                        dialog.setFragmentResult(
                            "KeyboardDetailsPreviewBottomSheetDialog.FragmentResultKey",
                            result
                        )
                        dialog.dismiss()
                    }

                    is KeyboardDetailsPreviewViewModel.ViewEvent.OpenGetCoinsEvent -> {
                        // Navigating leaves the dialog open, unlike install and delete, and hands
                        // the event's source to the get-coins destination.
                        dialog.navigate(GlobalNavDirections.openGetCoins(event.source))
                    }
                    KeyboardDetailsPreviewViewModel.ViewEvent.CloseDialog -> {
                        // Closing posts no fragment result, so listeners on the result key hear
                        // nothing.
                        dialog.dismiss()
                    }
                }
            }
            else -> {
                (target as SmartbarView).onSettingsClicked()
            }
        }
    }
}

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.select.SelectToonifyFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.base_rewarded.BaseRewardedFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.SelectPhotoArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showMessage
import logging.AppLogger

/**
 * The purchase / rewarded result under [KEY_RESULT] between a screen that unlocks content and the
 * screen that opened it:
 * - observed on a rewarded screen (a [BaseRewardedFragment], its view model's result), each result
 *   is handed back to the screen below it in the back stack;
 * - observed on the opening screen (its back stack entry's "purchase_result"), each result is taken
 *   once: the entry's value is cleared, so a recreated view does not get it again.
 * - observed on the cartoon select screen (its cartoonify results), each result is taken once: a
 *   granted request opens the photo picker, whose photo goes on to the cartoon result; a failed one
 *   tells the user.
 * A null value (nothing, or a taken result) is skipped.
 */
class PurchaseResultObserver(private val fragment: Fragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (value == null || !fragment.isAdded) return
        AppLogger.log("[Purchase] result $value on ${fragment.javaClass.simpleName}")
        // A screen outside a nav host (a tab page) has no back stack entry to hand to.
        val navController = runCatching { fragment.findNavController() }.getOrNull() ?: return
        if (fragment is SelectToonifyFragment) {
            if (value !is Resource<*> || value.hasBeenHandled) return
            value.getContentIfNotHandled()
            if (value is Resource.Success<*>) navController.navigate(R.id.selectPhotoFragment, SelectPhotoArgs(R.id.cartoonResultFragment).toBundle())
            if (value is Resource.Error) fragment.showMessage(
                fragment.getString(R.string.popup_common_error_title) + ". " + fragment.getString(R.string.popup_common_error_in_keyboard_description)
            )
        } else if (fragment is BaseRewardedFragment) {
            navController.previousBackStackEntry?.savedStateHandle?.set(KEY_RESULT, value)
        } else {
            navController.currentBackStackEntry?.savedStateHandle?.set<Any?>(KEY_RESULT, null)
        }
    }

    companion object {
        const val KEY_RESULT = "purchase_result"
    }
}

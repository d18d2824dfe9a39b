package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Window helpers of the screens. While a banner (in-app, rewarded, join, onboarding) is on screen
 * the device screen is kept on; it may turn off again once the banner is hidden. The screens name
 * the same pair in several ways (keepScreenOn/allowScreenOff, applyWindowSettings/
 * restoreWindowSettings, onShown/onHidden, onFragmentViewCreated/onFragmentViewDestroyed,
 * attach/detach, refresh). A screen's root view is padded by the system bars (edge-to-edge) with
 * setUp, prepareView, setupView, applySystemWindowInsetsToPadding or applyInsets.
 */
object ViewUtils {

    /** Keeps the screen on while the fragment's activity window shows it; nothing when detached. */
    fun keepScreenOn(fragment: Fragment) {
        fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** Lets the screen turn off again. */
    fun allowScreenOff(fragment: Fragment) {
        fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun applyWindowSettings(fragment: Fragment) = keepScreenOn(fragment)

    fun restoreWindowSettings(fragment: Fragment) = allowScreenOff(fragment)

    fun onShown(fragment: Fragment) = keepScreenOn(fragment)

    fun onHidden(fragment: Fragment) = allowScreenOff(fragment)

    fun onFragmentViewCreated(fragment: Fragment) = keepScreenOn(fragment)

    fun onFragmentViewDestroyed(fragment: Fragment) = allowScreenOff(fragment)

    fun refresh(fragment: Fragment) = keepScreenOn(fragment)

    fun attach(screenObserver: Fragment) = keepScreenOn(screenObserver)

    fun detach(screenObserver: Fragment) = allowScreenOff(screenObserver)

    /** How a root view takes the system bars' insets; DEFAULT pads it by them. */
    enum class InsetsMode { DEFAULT }

    fun applyInsets(view: View, mode: InsetsMode) = when (mode) {
        InsetsMode.DEFAULT -> view.applyWindowInsets()
    }

    fun applySystemWindowInsetsToPadding(view: View) = applyInsets(view, InsetsMode.DEFAULT)

    fun setUp(view: View) = applyInsets(view, InsetsMode.DEFAULT)

    fun prepareView(view: View) = applyInsets(view, InsetsMode.DEFAULT)

    fun setupView(view: View) = applyInsets(view, InsetsMode.DEFAULT)

    /** Hides the soft keyboard from the fragment's view. */
    fun hideKeyboard(owner: Fragment) {
        val view = owner.view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Dismisses the dialogs the fragment shows (its child dialog fragments). */
    fun dismissDialogs(fragment: Fragment) {
        if (!fragment.isAdded) return
        fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }
}

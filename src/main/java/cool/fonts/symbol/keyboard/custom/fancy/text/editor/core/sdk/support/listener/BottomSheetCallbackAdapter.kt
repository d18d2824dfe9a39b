package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.listener

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A bottom sheet callback made of functions: each event goes to its function, if given. */
class BottomSheetCallbackAdapter(
    private val onStateChanged: ((View, Int) -> Unit)? = null,
    private val onSlide: ((View, Float) -> Unit)? = null,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        onStateChanged?.invoke(bottomSheet, newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        onSlide?.invoke(bottomSheet, slideOffset)
    }
}

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.view

import android.view.View

/**
 * The click listener the three buttons of [MyFontControlView] share: [button] 0 runs the add
 * callback, 1 the done callback, 2 the edit callback. A callback that is not set does nothing.
 */
class MyFontControlClickListener(
    private val controls: MyFontControlView,
    private val button: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (button) {
            0 -> controls.addCallback?.invoke()
            1 -> controls.doneCallback?.invoke()
            else -> controls.editCallback?.invoke()
        }
    }
}

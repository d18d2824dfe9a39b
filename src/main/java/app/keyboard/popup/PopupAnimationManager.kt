package app.keyboard.popup

import android.view.View
import android.view.ViewGroup
import app.ime.ImeHost

/**
 * The theme's key-press animations (Lottie file or asset paths) for one keyboard view, played in
 * turn from animationIndex, in the window's popup layer (or, without one, the keyboard's parent).
 */
class PopupAnimationManager<V : View>(val keyboard: V, private val host: ImeHost) {
    val animations: MutableList<String> = ArrayList()
    var animationIndex: Int = 0

    /** Where the animation views are added. */
    val container: ViewGroup
        get() = host.getCandidates() ?: keyboard.parent as ViewGroup
}

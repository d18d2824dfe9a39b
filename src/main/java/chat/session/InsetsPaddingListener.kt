/*
 * Pads a view so its content sits below the status bar and above the keyboard or the navigation
 * bar, and returns the insets unchanged.
 */
package chat.session

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import insets.InsetsCallback

class InsetsPaddingListener : InsetsCallback {
    override fun invoke(v: View, i: WindowInsetsCompat, p: Rect): WindowInsetsCompat {
        // With the keyboard hidden, b is 0, so a 48px navigation bar gives 48; an 800px keyboard
        // gives 800.
        val b: Int = i.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val l: Int = i.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val t: Int = i.getInsets(WindowInsetsCompat.Type.statusBars()).top
        v.setPadding(v.paddingLeft, t, v.paddingRight, if (b < l) l else b) // bottom padding clears whichever is taller: keyboard or navigation bar
        return i
    }
}

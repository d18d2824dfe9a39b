/*
 * Shows a custom success toast one second after the fragment reaches RESUMED, placed against the
 * binding's guideline. The outer class runs the inner toast routine under repeatOnLifecycle. That
 * cancels the routine when the fragment drops below RESUMED and starts it again on return. The
 * routine cancels any toast still held in the fragment's toastRef before showing its own. It then
 * cancels and clears the fragment's job.
 */
package ui.keyboard.themes

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment
import kotlinx.coroutines.delay
import java.lang.ref.WeakReference

class ThemeSetMessageCoroutine(
    private val fragment: KeyboardThemesTabFragment
) {
    suspend operator fun invoke() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ThemeSetMessageToastCoroutine(fragment)()
        }
    }

    class ThemeSetMessageToastCoroutine(
        private val fragment: KeyboardThemesTabFragment
    ) {
        suspend operator fun invoke() {
            // If the fragment leaves RESUMED during this delay, the routine is cancelled here and
            // no toast appears.
            delay(1000)
            fragment.toastRef?.get()?.cancel()
            val screenHeight = fragment.getBinding12().guideline.y
            val message =
                fragment.getString(R.string.keyboard_theme_set_success_message)
            val toast = Toast(fragment.context)
            toast.duration = Toast.LENGTH_SHORT
            val toastView =
                fragment.layoutInflater.inflate(R.layout.toast_successfully_save, null)
            val tvMessage = toastView.findViewById<TextView?>(R.id.tvMessage)
            tvMessage?.text = message

            toastView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val viewHeight = toastView.measuredHeight

            // Centres the toast view on the guideline. For example, a guideline at 800 px and a
            // 100 px tall view give a top offset of 750, so the view spans 750 to 850.
            val yPosition = screenHeight - (viewHeight * 0.5f)
            toast.view = toastView
            toast.setGravity(Gravity.TOP, 0, yPosition.toInt())
            fragment.toastRef = WeakReference(toast)
            fragment.toastRef?.get()?.show()
            fragment.job?.cancel()
            fragment.job = null
        }
    }
}

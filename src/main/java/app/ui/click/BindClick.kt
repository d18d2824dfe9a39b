package app.ui.click

import android.os.SystemClock
import android.view.View

/** Minimum time between two clicks that both count. */
private const val CLICK_INTERVAL_MS = 500L

/**
 * A click listener that ignores a click coming less than CLICK_INTERVAL_MS after the last one it
 * passed on, so a double tap acts once.
 */
class ClickListenerWrapper(private val action: (View) -> Unit) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= CLICK_INTERVAL_MS) {
            lastClick = now
            action(view)
        }
    }
}

/** Sets a ClickListenerWrapper running action. */
fun View.bindClick(action: (View) -> Unit) {
    setOnClickListener(ClickListenerWrapper(action))
}

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [action] for a click in [scope], then ignores further clicks for [intervalMs]: taps in
 * quick succession act once.
 */
class ThrottledClickListener(
    private val scope: CoroutineScope,
    private val action: (View) -> Unit,
    private val intervalMs: Long,
) : View.OnClickListener {

    private var lastClick: Job? = null

    override fun onClick(view: View) {
        if (lastClick?.isActive == true) return
        lastClick = scope.launch {
            action(view)
            delay(intervalMs)
        }
    }
}

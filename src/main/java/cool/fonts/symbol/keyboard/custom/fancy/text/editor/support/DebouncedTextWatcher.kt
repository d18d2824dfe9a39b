package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hands the text to onText once typing has paused for delayMs: each change cancels the pending
 * job held in job and starts a new one in scope.
 */
class DebouncedTextWatcher(
    private val job: Ref.ObjectRef<Job>,
    private val scope: CoroutineScope,
    private val delayMs: Long,
    private val onText: (String) -> Unit,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        job.element?.cancel()
        job.element = scope.launch {
            delay(delayMs)
            onText(text)
        }
    }
}

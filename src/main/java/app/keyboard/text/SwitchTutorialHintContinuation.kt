/*
 * Keeps state for TextInputManagerImpl.switchTutorialHint across re-entries. invoke stores the
 * result, marks resumeState and calls that function again, with null as its second argument and
 * this object as its last. The remaining public fields are slots that this call reads and writes
 * between entries.
 */
package app.keyboard.text

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.keyboard.settings.OnboardingStep
import app.hint.HintPopup

internal class SwitchTutorialHintContinuation(
    private val owner: TextInputManagerImpl,
) {
    var tutorialHint: OnboardingStep? = null
    var hintContainer: FrameLayout? = null
    var context: Context? = null
    var anchor: HintPopup.Builder? = null
    var anchorView: View? = null
    var offset = 0.0f
    var result: Any? = null
    var resumeState = 0

    operator fun invoke(result: Any?): Any? {
        this.result = result
        // Sign bit marks this call as a resumption
        this.resumeState = this.resumeState or Integer.MIN_VALUE
        return TextInputManagerImpl.switchTutorialHint(owner, null, this)
    }
}

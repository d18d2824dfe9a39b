/*
 * Carries the saved locals and resume point of
 * FontsDressingTabViewModel.buildSelectedDressingFont, and on resume hands itself back to that
 * function so it carries on where it stopped.
 */
package app.fonts.dressing

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.keyboard.model.UnicodeFont

// Holds the state of FontsDressingTabViewModel.buildSelectedDressingFont across suspensions.
@Suppress("LocalVariableName", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
internal class BuildSelectedDressingFontContinuation(
    @JvmField val `$viewModel`: FontsDressingTabViewModel,
    `$completion`: Continuation<Any?>?
) : ContinuationImpl(`$completion`) {
    @JvmField
    var `font`: UnicodeFont? = null

    @JvmField
    var `shouldShowAds`: Boolean = false

    @JvmField
    var `isSelected`: Boolean = false

    @JvmField
    var `index`: Int = 0

    @JvmField
    var `count`: Int = 0

    @JvmField
    var `position`: Int = 0

    @JvmField
    var `result`: Any? = null

    /**
     * Resume point within buildSelectedDressingFont; the top bit is set while a resume is under
     * way.
     */
    @JvmField
    var `label`: Int = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.`result` = `$result`.value
        this.`label` = this.`label` or Int.MIN_VALUE
        // The function is passed this object and reads its saved fields and result from it, not
        // from the other arguments.
        return FontsDressingTabViewModel.buildSelectedDressingFont(`$viewModel`, null, false, false, this)
    }
}

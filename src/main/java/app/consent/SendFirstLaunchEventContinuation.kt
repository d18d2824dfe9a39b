/*
 * Holds the suspended state of SplashViewModel.sendFirstLaunchEvent. On resume it keeps the
 * incoming result, sets the sign bit of labelBits, and calls that function again with itself so it
 * can continue.
 */
package app.consent

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.SplashViewModel
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SendFirstLaunchEventContinuation(
    private val viewModel: SplashViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return viewModel.sendFirstLaunchEvent(this)
    }
}

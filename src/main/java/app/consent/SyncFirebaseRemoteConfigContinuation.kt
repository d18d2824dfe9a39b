/*
 * Resume state for SplashViewModel.syncFirebaseRemoteConfig. savedTimestamp is not written here
 * and keeps whatever the function stored before suspending. invokeSuspend records the result, sets
 * the sign bit of labelBits, and re-enters the function with this object.
 */
package app.consent

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.SplashViewModel
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncFirebaseRemoteConfigContinuation(
    private val viewModel: SplashViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var savedTimestamp: Long = 0L
    var result: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return viewModel.syncFirebaseRemoteConfig(this)
    }
}

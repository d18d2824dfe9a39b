/*
 * Continuation for the suspending banner-unlock flow: when resumed, it records the result, flags
 * the resumption and calls showBanner again on the service.
 */
package keyboard.service

import app.lifecycle.support.RewardedFontItem
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
        f = "KeyboardServiceImpl.kt",
        l = [756, 762],
        m = "showBannerToUnlock",
        c = "cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.service.KeyboardServiceImpl",
        v = 2
)
class ShowBannerToUnlockContinuation(
    private val service: KeyboardServiceImpl,
    completion: ContinuationImpl?
): ContinuationImpl(completion) {

        var banner: RewardedFontItem? = null
        var result: Any? = null
        var labelFlags = 0

        override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result
            // OR-ing in Int.MIN_VALUE sets only the sign bit, keeping the lower label bits.
            labelFlags = labelFlags or Int.MIN_VALUE
            return service.showBanner(service, null)
        }

}

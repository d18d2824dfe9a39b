/*
 * Keeps the use case's downloadKeyboards state between suspensions, extending the internal
 * ContinuationImpl under the file's suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.migration

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DownloadKeyboardsContinuation(
    private val useCase: KeyboardThemeIdMigrationUseCase,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(r: Any): Any? {
        this.result = r
        // Sign bit marks this call as a resumption
        this.label = this.label or Int.MIN_VALUE
        // Each resumption calls downloadKeyboards again, passing null as its first argument and
        // this object as the continuation.
        return useCase.downloadKeyboards(null, this)
    }
}

package app.keyboard.compose

import app.keyboard.text.CapsModeCallback
import app.keyboard.text.CapsModeQuery
import app.keyboard.text.TextInputManagerImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs caps mode queries on the worker dispatcher and invokes their callbacks on the main
 * dispatcher. A result is dropped if the version was bumped after its request was made.
 */
class CursorCapsModeRequester(
    scope: TextInputManagerImpl, workerDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) {
    internal var version = 0L
    /**
     * Conflated: a newer request replaces one not yet taken, so only the latest pending query
     * runs.
     */
    internal val requests = Channel<CapsRequest>(Channel.CONFLATED)
    internal val job = scope.launch(workerDispatcher, block = {
        for (request in requests) {
            val capsModeFlags = request.query.invoke()
            withContext(mainDispatcher) {
                // Checked on the main dispatcher; a bump after the request was made drops this
                // result.
                if (request.version == version) {
                    request.onResult.invoke(capsModeFlags)
                }
            }
        }
    })

    /**
     * Makes the results of all requests made so far be dropped.
     */
    fun bumpVersion() {
        version++
    }

    class CapsRequest(val version: Long, val query: CapsModeQuery, val onResult: CapsModeCallback)
}

package app.keyboard.text

import app.keyboard.text.TextInputManagerImpl.Event
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Predictive-engine suggestion loop: drains the word events of [TextInputManagerImpl] and feeds
 * the words to the predictive engine.
 *
 * A [Event.CandidatesEvent] is batched together with the CandidatesEvents already waiting in the
 * channel, and the whole batch goes to the predictive engine in a single `addWords` call.
 *
 * Non-candidates events keep their original semantics: one emission = one block call.
 */
class SuggestionBatchJob(private val manager: TextInputManagerImpl) {

    suspend fun run(appScopeApp: CoroutineScope) {
        val wordsEvents = manager.wordEvents
        val iterator = wordsEvents.iterator()
        // The same list is cleared and refilled for every batch, so addWords receives a list whose
        // contents change once the next batch starts.
        val batch = ArrayList<String>(8)
        while (iterator.hasNext()) {

            val event = iterator.next()
            when (event) {
                is Event.BlockEvent -> {
                    event.block.invoke()
                }

                is Event.CandidatesEvent -> {
                    batch.clear()
                    batch.add(event.word)
                    // Coalesce: take any further CandidatesEvents already waiting in the channel
                    // so they go through a single addWords() pass.
                    var pendingTail: Event.BlockEvent? = null
                    while (true) {
                        // tryReceive never suspends, so only events already queued join the batch
                        // and the loop ends as soon as the channel is empty.
                        val next = wordsEvents.tryReceive().getOrNull() ?: break
                        if (next !is Event.CandidatesEvent) {
                            // The first non-candidates event ends the batch and runs after
                            // addWords, so events keep their order.
                            pendingTail = next as Event.BlockEvent
                            break
                        }
                        batch.add(next.word)
                    }
                    if (batch.size > 64) {
                        // Only logged; the words are still passed on.
                        Timber.tag("TextInputManager").w("[Predictive] unusually large batch: ${batch.size}")
                    }
                    manager.getPredictiveEngine().addWords(batch)
                    // Run the block event that was read ahead while batching.
                    pendingTail?.block?.invoke()
                }
            }
        }
    }

}

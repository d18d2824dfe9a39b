/*
 * Queue backed by a buffered channel: addItem offers without suspending, and items exposes the
 * channel as a flow in which each element reaches a single collector.
 */
package shortcut

import app.theme.widget.MelvoVik
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class ItemQueueImpl : SelectedWidgetSizeStore {

    val channel = Channel<MelvoVik>(Channel.BUFFERED)

    override val items: Flow<MelvoVik> = channel.receiveAsFlow()

    override fun addItem(item: MelvoVik) {
        // If the buffer is full or the channel is closed, trySend fails and the item is dropped
        // without notice.
        channel.trySend(item)
    }
}

/*
 * Turns shortcut pin requests into IconWidget values queued on a buffered channel, and the
 * shortcuts flow hands each value to exactly one collector.
 */
package shortcut

import app.widget.model.IconWidget
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class ShortcutPinnerImpl : ShortcutPinner {

    val channel = Channel<IconWidget>(Channel.BUFFERED)

    override val shortcuts: Flow<IconWidget> = channel.receiveAsFlow()

    override fun pinShortcut(iconPath: String, title: String, packageName: String) {
        // Each request gets a fresh random UUID as its id and appWidgetId -1, with the package,
        // icon path and title copied in.
        val widget = IconWidget(
            appWidgetId = -1,
            id = UUID.randomUUID().toString(),
            startPackage = packageName,
            imagePath = iconPath,
            description = title
        )
        // trySend never suspends; when the buffer is full the widget is dropped without notice.
        channel.trySend(widget)
    }
}

/*
 * Maps every upstream value to the same localized icon-cover string and passes that string to the
 * downstream String collector.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.flow.FlowCollector
import app.locale.ResourceProvider

class IconCoverStringCollector<T>(
    private val collector: FlowCollector<String>,
    private val resourceProvider: ResourceProvider
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast only checks that the value is a Boolean, and its true or false is never read,
        // so any filtering must happen upstream.
        value as Boolean
        val scan = resourceProvider.getString(R.string.icon_cover_message_create_icon)
        collector.emit(scan)
    }
}

package app.coroutine.bridge

import app.source.ContentSource

/**
 * Adapts a ContentSource to a two-argument function that passes name and data through.
 */
class MapWriterFunction(private val receiver: ContentSource) : (String, Map<String, Any?>) -> Unit {
    override fun invoke(name: String, data: Map<String, Any?>) {
        // 4 marks the third parameter as left at its default
        e9.g_2.l(receiver, name, data, 4)
    }
}

/*
 * Reduces each emitted list of layouts to one layout: the first enabled one, or a new
 * KeyboardLatinLayout(0, "QWERTY", true) as a fallback.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import kotlinx.coroutines.flow.FlowCollector
import app.keyboard.layout.KeyboardLatinLayout

class KeyboardLayoutCollector<T>(
    private val collector: FlowCollector<KeyboardLatinLayout>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Because of type erasure, this cast only checks that the value is a List; the element
        // type fails only when an element is read.
        value as List<KeyboardLatinLayout>
        // Example: [AZERTY disabled, QWERTZ enabled] gives QWERTZ, while [AZERTY disabled] and []
        // both give the QWERTY fallback, so downstream always gets exactly one layout.
        val holder =
            if (value.isNotEmpty()) value.firstOrNull { it.isEnabled } ?: KeyboardLatinLayout(
                0,
                "QWERTY",
                true
            )
            else KeyboardLatinLayout(0, "QWERTY", true)

        collector.emit(holder)
    }
}

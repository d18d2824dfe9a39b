package app.util2

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.composing.Appender

import androidx.compose.ui.node.SemanticsModifierNode

import androidx.compose.ui.node.invalidateSemantics

/**
 * Type 0 ignores its argument and returns the Appender serializer, serving as a default
 * deserializer provider.
 */
class SemanticsFunction(val type: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        return when (type) {
            0 -> Appender.Companion.serializer()
            else -> {
                // Any other type updates the node and always returns false.
                // The node's own flag (a private field of material3's ParentSemanticsNode) is not
                // reachable through the public API; its semantics are invalidated.
                val node = value as SemanticsModifierNode
                node.invalidateSemantics()
                false
            }
        }
    }
}

package app.util2

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.composing.Appender

import androidx.compose.material3.internal.ParentSemanticsNode

import h2.i_2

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
                val node = value as ParentSemanticsNode
                node.p = false
                i_2.f(node).R()
                false
            }
        }
    }
}

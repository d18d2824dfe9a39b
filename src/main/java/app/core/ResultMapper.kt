/*
 * Either checks that a character is a decimal digit, or rebuilds a ParsedValue from a two-element
 * list made of a Boolean flag and a saved holder.
 */
package app.core

import app.definitions.CodeHolder
import app.definitions.CodecRegistry
import app.definitions.ParsedValue

// Variant 0 tests for a decimal digit; any other variant restores a ParsedValue from a saved list.
class WrappedResultMapper(val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                val character = value as Char
                // In ASCII the colon comes right after '9', so this range accepts only '0' through
                // '9'.
                return '0' <= character && character < ':'
            }

            else -> {
                val values = value as List<Any>
                val flag = (values[0] as Boolean?)!!
                val saved: Any? = values[1]
                val codec = CodecRegistry.codeHolderQualifier
                // If the saved entry is false or null, holder stays null, and the !! on the next
                // line then throws a NullPointerException.
                val holder = if (saved != false && saved != null) codec.restore(saved) as CodeHolder? else null
                return ParsedValue(holder!!.code, flag)
            }

        }

    }

}

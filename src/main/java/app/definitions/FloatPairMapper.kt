/*
 * Ignores both arguments and kind; every call returns a new KeyboardNavigator.
 */
package app.definitions

import navigator.KeyboardNavigator

/**
 * Builds the [KeyboardNavigator] single.
 */
internal class FloatPairMapper(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        else -> KeyboardNavigator()
    }
}

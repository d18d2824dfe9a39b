/*
 * Each call returns a new polymorphic serializer for KeyboardConfig.
 */
package app.keyboard.presentation

import kotlinx.serialization.PolymorphicSerializer

class StateClassProvider : () -> Any {
    override fun invoke(): Any {
        return PolymorphicSerializer(KeyboardConfig::class)
    }
}

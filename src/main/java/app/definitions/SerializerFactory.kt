package app.definitions

import app.core.SharedStateHolder

/**
 * Variant 0 saves a [TextLabel] as its value; any other variant creates a [SharedStateHolder].
 */
class SerializerFactory(val variant: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        // Each call creates a new holder; the single registration in the module keeps just one.
        return when (variant) {
            else -> SharedStateHolder()
        }
    }
}

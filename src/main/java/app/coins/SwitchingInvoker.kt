package app.coins

/**
 * Shared action: [kind] 0 invokes [target] as a function, any other kind
 * delegates to the accessor on [target].
 */
class SwitchingInvoker(
    val target: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Kind 0 always returns Unit, whatever target returns. Any other kind throws
     * ClassCastException if target is not an o20.m_2.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as Function0<*>).invoke()
            Unit
        }
        else -> o20.m_2.`accessor$PrimitiveType$lambda1`(target as o20.m_2)
    }

}

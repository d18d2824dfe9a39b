package app.definitions

/**
 * [f1.u_2] made from two functions: [f1.u_2.b] calls [combiner] with the
 * scope and the value, [f1.u_2.a] calls [transformer] with the value.
 */
internal class FunctionPairAdapter(
    @JvmField val combiner: (f1.w_2, Any?) -> Any?,
    @JvmField val transformer: (Any?) -> Any?,
) : f1.u_2<Any?, Any?> {
    /**
     * Used with a single value, without a scope.
     */
    override fun a(other: Any?): Any? = transformer.invoke(other)

    /**
     * Used when a scope is present.
     */
    override fun b(scope: f1.w_2, value: Any?): Any? = combiner.invoke(scope, value)
}

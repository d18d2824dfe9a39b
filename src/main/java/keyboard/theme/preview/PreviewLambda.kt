package keyboard.theme.preview

import app.smartbar.SmartbarModel

// kind 0 ignores a smartbar model, any other kind returns the iterator of an iterable
class PreviewLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Any value that is not a SmartbarModel throws ClassCastException; otherwise the
                // result is always Unit.
                value as SmartbarModel
                Unit
            }
            else -> (value as Iterable<*>).iterator()
        }
    }
}

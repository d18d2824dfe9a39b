package app.keyboard.text2

import app.component.AppsRepository
import app.device.DeviceAppsInfoProvider
import org.koin.core.scope.Scope
import state.ValueHolder

/**
 * Two-argument function whose behaviour is picked by [kind]:
 * 0 compares map entries by their float values, 1 returns the held value of the second argument,
 * anything else builds an [AppsRepository] from the given scope.
 */
class DispatchFunction(val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                // Mismatched arguments throw ClassCastException. Values must be Numbers and are
                // compared as floats, so 2 and 2.0 compare equal.
                val entry = p1 as Map.Entry<*, *>
                val otherEntry = p2 as Map.Entry<*, *>
                (entry.value as Number).toFloat().compareTo((otherEntry.value as Number).toFloat())
            }
            1 -> (p2 as ValueHolder<*>).value
            else -> {
                // Only p1 is read for this kind; p2 is ignored.
                val scope = p1 as Scope
                AppsRepository(scope.get<DeviceAppsInfoProvider>())
            }
        }
    }
}

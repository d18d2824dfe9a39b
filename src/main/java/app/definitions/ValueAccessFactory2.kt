package app.definitions

import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidApplication
import app.store2.InputMethodProvider

/**
 * Kind 0 saves a [b3.e_2] as its value; any other kind builds the
 * [InputMethodProvider] factory from the scope.
 */
internal class ValueAccessFactory2(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        else -> InputMethodProvider(
            app = (p1 as Scope).androidApplication()
        )
    }
}

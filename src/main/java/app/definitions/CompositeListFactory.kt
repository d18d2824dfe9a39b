package app.definitions

import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext
import app.config.AndroidResourceProvider

/**
 * Kind 0 saves a [c3.s_2] value as a list; any other kind builds the
 * [AndroidResourceProvider] single from the scope's Android context.
 */
internal class CompositeListFactory(
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 0 expects a scope and a nullable c3.s_2; any other kind expects a Scope scope.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as f1.w_2
            val d = p2 as c3.s_2?
            // the c3.s_2.c value is saved as false
            if (if (d == null) false else c3.s_2.a(d.a, c3.s_2.c)) {
                false
            } else {
                // Saved as a two-item list: c3.s_2.c of the packed value, then its c3.s_2.b part
                // saved through r2.u1_2.w.
                kotlin.collections.s_2.d(
                    c3.s_2.c(d!!.a),
                    r2.u1_2.a(c3.u_2(c3.s_2.b(d.a)), r2.u1_2.w, scope),
                )
            }
        }
        else -> AndroidResourceProvider((p1 as Scope).androidContext())
    }
}

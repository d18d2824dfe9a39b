/*
 * With kind 0, loads the window-extensions provider class through the LoaderHolder's loader. With
 * any other kind, wraps the database in a WorkStore. A target of the wrong type throws
 * ClassCastException.
 */
package app.window.loader

import androidx.work.impl.WorkDatabase_Impl
import app.worker.store.WorkStore

class ClassLoadAction(val target: Any, val kind: Int) : () -> Any? {

    override fun invoke(): Any = when (kind) {
        0 -> (target as LoaderHolder).loader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
        else -> WorkStore(target as WorkDatabase_Impl)
    }
}

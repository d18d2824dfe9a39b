package app.ui.extensions

import com.bumptech.glide.load.engine.GlideException
import d50.d0_2
import app.consent.ActionHandler
import ra.i_2
import y9.a_2
import qa.g_2

/* Glide request listener which hands the loaded resource over to [onReady] */
class ResourceReadyListener(
    private val onReady: ActionHandler,
    contentView: d0_2
) : g_2<Any> {
    override fun j(
        e: GlideException?,
        target: i_2
    ): Boolean {
        // It does not matter how listener processed, Glide will continue it's work
        return false
    }

    override fun a(
        resource: Any,
        model: Any,
        dataSource: a_2
    ): Boolean {
        // Trigger immediate event once resource is ready
        onReady.invoke(resource)
        // Returning false, as on failure, leaves the result for Glide to deliver to its target;
        // the handler does not replace it.
        return false
    }
}

package app.ui.extensions

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/* Glide request listener which hands the loaded resource over to [onResourceReady] */
class ResourceReadyListener<R : Any>(
    private val onResourceReady: (R, Any, Target<R>?, DataSource, Boolean) -> Unit,
    private val onLoadFailed: (GlideException?, Any?, Target<R>, Boolean) -> Unit
) : RequestListener<R> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<R>,
        isFirstResource: Boolean
    ): Boolean {
        onLoadFailed.invoke(e, model, target, isFirstResource)
        // It does not matter how listener processed, Glide will continue it's work
        return false
    }

    override fun onResourceReady(
        resource: R,
        model: Any,
        target: Target<R>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Trigger immediate event once resource is ready
        onResourceReady.invoke(resource, model, target, dataSource, isFirstResource)
        // Returning false, as on failure, leaves the result for Glide to deliver to its target;
        // the handler does not replace it.
        return false
    }
}

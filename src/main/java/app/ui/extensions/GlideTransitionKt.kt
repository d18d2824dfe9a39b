package app.ui.extensions

import com.bumptech.glide.RequestBuilder
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Applies the cross fade transition options to the drawable request
 * */
internal fun RequestBuilder<Drawable>.withCrossFadeTransition(): RequestBuilder<Drawable> =
    transition(
        // A new transition object is built on each call, so requests never share one.
        DrawableTransitionOptions().crossFade()
    )

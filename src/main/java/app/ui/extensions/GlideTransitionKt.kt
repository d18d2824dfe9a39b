package app.ui.extensions

import com.bumptech.glide.RequestBuilder
import android.graphics.drawable.Drawable
import ja.d_2
import sa.a_2

/**
 * Applies the cross fade transition options to the drawable request
 * */
internal fun RequestBuilder<Drawable>.withCrossFadeTransition(): RequestBuilder<Drawable> =
    transition(
        d_2().apply {
            // A new transition object is built on each call, so requests never share one.
            a = a_2()
        }
    )

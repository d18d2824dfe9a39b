/*
 * Serves two unrelated jobs chosen by kind. Kind 0 builds an AnalyticsManager from a Koin scope,
 * and any other kind maps a theme item to a Glide image request. Both paths cast untyped
 * arguments, so the caller must pass the matching types or a ClassCastException is thrown.
 */
package app.di3

import analytics5.AnalyticsManager
import android.graphics.drawable.Drawable
import org.koin.android.ext.koin.androidApplication
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import org.koin.core.scope.Scope as FactoryScope
import theme.ThemeItem
import theme.ThemePreviewUi

// kind 0 builds the AnalyticsManager; any other kind loads a theme item's preview for image preloading
class ImagePreloadFactory(val kind: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(first: Any?, second: Any?): Any {
        when (kind) {
            0 -> {
                val scope = first as FactoryScope
                return AnalyticsManager(
                    scope.androidApplication(),
                    scope.get(),
                    scope.get()
                )
            }
            else -> {
                val requestManager = first as RequestManager
                val item = second as ThemeItem

                // Only ThemePreviewUi items carry a preview. Any other item gets a request built
                // from a null string model.
                val requestBuilder: RequestBuilder<Drawable> = if (item is ThemePreviewUi) {
                    requestManager.load(item.preview)
                } else {
                    requestManager.load(null as String?)
                }

                checkNotNull(requestBuilder)
                return requestBuilder
            }
        }
    }
}

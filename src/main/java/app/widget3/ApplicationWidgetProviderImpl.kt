/*
 * Asks the launcher to pin a home-screen widget for a MelvoVik, picking the provider class from
 * its size and attaching a preview built from the widget's image. pinOrUpdateWidget checks pin
 * support first, then builds the preview bundle through getBundleWithPreview, then submits the
 * request with a broadcast PendingIntent as the success callback. pinIconWidget forwards a bundle
 * and callback supplied by the caller to the icon provider. Every call goes through the one
 * AppWidgetManager fetched at construction.
 */
package app.widget3

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.RemoteViews
import app.config.RemoteBitmapProvider as ImageBytesProvider
import app.theme.widget.MelvoVik
import app.widget2.WidgetType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.PinAppWidgetNotSupportedException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.LargeAppWidgetProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.MediumAppWidgetProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.SmallAppWidgetProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.icon.IconWidgetProvider
import ui.focus.scaleDownToMemoryLimit
import widget.WidgetSize

class ApplicationWidgetProviderImpl(
    private val context: Context,
    private val imageBitmapProvider: ImageBytesProvider
) : WidgetProvider {

    private val appWidgetManager: AppWidgetManager = context.getSystemService(AppWidgetManager::class.java)

    @SuppressLint("UnspecifiedImmutableFlag")
    override suspend fun pinOrUpdateWidget(widget: MelvoVik): Result<Unit> {
        // This is checked before any image loading, so an unsupported launcher fails fast with
        // PinAppWidgetNotSupportedException and no network or decoding work is done.
        if (!appWidgetManager.isRequestPinAppWidgetSupported) {
            return Result.failure(PinAppWidgetNotSupportedException())
        }
        // The when has no else branch, so it must cover every WidgetSize; for example, Medium maps
        // to MediumAppWidgetProvider, whose class name forms the ComponentName below.
        val appWidgetProvider: Class<*> = when (widget.size) {
            WidgetSize.Small -> SmallAppWidgetProvider::class.java
            WidgetSize.Medium -> MediumAppWidgetProvider::class.java
            WidgetSize.Large -> LargeAppWidgetProvider::class.java
        }

        val bundle = getBundleWithPreview(context, widget)
            ?: return Result.failure(Exception("cannot get appWidget preview bundle for $widget"))

        // FLAG_UPDATE_CURRENT lets a repeat request with the same request code and action reuse
        // the existing PendingIntent; the "widget_pinned" broadcast is sent only if the launcher
        // confirms the pin.
        val pendingIntent = PendingIntent.getBroadcast(
            context, WidgetProvider.REQUEST_CODE_WIDGET_PINNED,
            Intent("widget_pinned"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        appWidgetManager.requestPinAppWidget(
            ComponentName(context.packageName, appWidgetProvider.name),
            bundle, pendingIntent
        )

        // Success here means only that the request was submitted; the user can still decline in
        // the launcher's pin dialog.
        return Result.success(Unit)
    }

    override fun isPinSupported() = appWidgetManager.isRequestPinAppWidgetSupported


    override fun pinIconWidget(bundle: Bundle, callback: PendingIntent) {
        val appWidgetProvider: Class<*> = IconWidgetProvider::class.java
        // No support check is done here, so callers can call isPinSupported first; the preview and
        // the success callback are entirely the caller's.
        appWidgetManager.requestPinAppWidget(ComponentName(context, appWidgetProvider), bundle, callback)
    }

    /**
     * Builds the preview bundle for a pin request; returns null when the image cannot be loaded.
     */
    private suspend fun getBundleWithPreview(context: Context, widget: MelvoVik): Bundle? {
        val bundle = Bundle()


        // The layout must contain ivBackground for the image and tvQuote for the quote text,
        // because both ids are set below.
        val remoteViews = RemoteViews(context.packageName, R.layout.layout_app_widget)

        val bmp: Bitmap = try {
            val bytes = imageBitmapProvider.loadImageBytes(widget.imageUrl, widget.id)
            // A null byte array and a null scaled result both end the method with null, as does
            // any exception thrown while loading, so the caller reports a failure.
            bytes?.scaleDownToMemoryLimit(context) ?: return null
        } catch (e: Exception) {
            logging.AppLogger.e(e)
            return null
        }

        remoteViews.setImageViewBitmap(R.id.ivBackground, bmp)

        // Only quote widgets set text, and a missing textColor falls back to white.
        if (widget.type == WidgetType.Quote) {
            remoteViews.setTextColor(R.id.tvQuote, widget.textColor ?: Color.WHITE)
            remoteViews.setTextViewText(R.id.tvQuote, widget.quote)
        }

        // The key "appWidgetPreview" is the extra the launcher reads to show the preview in its
        // pin dialog.
        bundle.putParcelable("appWidgetPreview", remoteViews)

        return bundle
    }
}

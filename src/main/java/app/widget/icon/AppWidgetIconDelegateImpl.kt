/*
 * Builds a preview of an icon widget and asks the widget provider to pin it. requestPinAppWidget
 * launches a coroutine in the caller's scope that first calls getPreviewBundle. That method loads
 * the icon drawable, turns it into an adaptive bitmap and puts it, with the label, into
 * RemoteViews built from preview_icon_layout. The icon path, description and package name are then
 * serialised to JSON in a broadcast intent, wrapped in a PendingIntent and passed to pinIconWidget
 * together with the preview. Exceptions in that coroutine go to a handler that logs them.
 */
package app.widget.icon

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import ui.focus.drawableToBitmap
import com.google.gson.Gson
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.locale.ModuleProvider
import drawable.provider.DrawableProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.widget3.WidgetProvider
import app.appwidget2.AppWidgetIconResultReceiver
import timber.log.Timber

class AppWidgetIconDelegateImpl : KoinComponent {

  private val appWidgetPinner: WidgetProvider by inject()

  private val dispatcherProvider: ModuleProvider by inject()

  /**
   * Callable on its own; each withContext block switches to a context taken from the injected
   * ModuleProvider and returns to the caller's context when it finishes.
   */
  suspend fun getPreviewBundle(context: Context, icon: String, label: String): Bundle {
    val remoteViews = RemoteViews(context.packageName, R.layout.preview_icon_layout)
    val drawable = withContext(dispatcherProvider.getThemeRepository()) {
      DrawableProvider(context, icon).provide()
    }
    // An adaptive bitmap is masked to the launcher's icon shape, so its edges may be cropped.
    val iconAsIcon = Icon.createWithAdaptiveBitmap(
        drawable.drawableToBitmap(context)
    )
    withContext(dispatcherProvider.getTemplateSource()) {
      remoteViews.setImageViewIcon(R.id.icon, iconAsIcon)
      remoteViews.setTextViewText(R.id.text_label, label)
    }
    // The key has the same string value as AppWidgetManager.EXTRA_APPWIDGET_PREVIEW.
    return bundleOf("appWidgetPreview" to remoteViews)
  }

  fun requestPinAppWidget(
    coroutineScope: CoroutineScope,
    context: Context,
    iconPath: String,
    description: String,
    packageName: String
  ) {
    coroutineScope.launch(exceptionHandler) {
      val appWidgetPreview = getPreviewBundle(context, iconPath, description)
      // setPackage limits the broadcast to this app's package, so only a receiver in this package
      // gets the JSON extra.
      val intent = Intent(ICONS_PINNED_RESULT).setPackage(context.packageName)
      val json = Gson().toJson(
          AppWidgetIconResultReceiver.AppWidgetIconArguments(iconPath, description, packageName)
      )
      intent.putExtra("APP_WIDGET_ICON_RESULT_RECEIVER_EXTRA", json)
      // Fixed request code 8002 with FLAG_UPDATE_CURRENT means every pin request reuses one
      // PendingIntent, so a newer request overwrites the JSON extra of an earlier, still-pending
      // one. Mutable, so that Android can fill in the pinned widget's EXTRA_APPWIDGET_ID.
      val successCallback = PendingIntent.getBroadcast(
          context, 8002, intent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
      )
      appWidgetPinner.pinIconWidget(appWidgetPreview, successCallback)
    }
  }

  companion object {
    private const val ICONS_PINNED_RESULT = "icons pinned result"
  }

  // Failures of the pin request are only logged.
  val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler.Key)

  /**
   * The handler is built with CoroutineExceptionHandler.Key so that launch finds it under that
   * key; with any other key it would not act as the coroutine's exception handler.
   */
  class LoggingExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
      Timber.d(throwable)
    }
  }
}

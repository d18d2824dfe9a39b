/*
 * Renders each icon widget as a launcher-style shortcut. For each widget it loads the image bytes
 * off the main thread and builds RemoteViews from a layout picked for the current home app and
 * device maker. It then sets the label and a scaled adaptive icon, and attaches a click intent
 * that starts the widget's start package. Widgets are handled one after another inside the suspend
 * updateWidgets call, and each one ends with its own updateAppWidget push, with no state carried
 * between iterations.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.icon

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.os.Build
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import ui.focus.drawableToBitmap
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.appwidget2.AbsIconProvider
import app.appwidget2.LauncherIcons
import app.config.ImageBytesProvider as LocalImageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.widget.model.IconWidget

class IconWidgetProvider : AbsIconProvider() {

    override suspend fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgets: List<IconWidget>
    ) {
        widgets.forEach { appWidget ->
            val imageSource = LocalImageSource(context, appWidget.imagePath)
            // Only the image read moves to the IO dispatcher; the rest of the loop stays on the
            // caller's context.
            val imageBytes: ByteArray = withContext(Dispatchers.IO) {
                imageSource.provide()
            }

            val launcherIcons: LauncherIcons = LauncherIcons(context).apply {
                packageLabel = appWidget.description
                imagePath = appWidget.imagePath
                startPackage = appWidget.startPackage
                iconBytes = imageBytes
            }

            val packageManager = context.packageManager
            // Resolves the default home activity; if none resolves, launcherPackage is empty and
            // the selection below falls through to DEFAULT unless some entry has an empty package
            // name.
            val pInfo = packageManager.resolveActivity(
                Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME) },
                PackageManager.MATCH_DEFAULT_ONLY
            )
            val launcherPackage = pInfo?.activityInfo?.packageName.orEmpty()
            val deviceManufacturer = Build.MANUFACTURER

            // Prefer a layout matching both the launcher and the manufacturer, then the launcher alone
            val deviceLayout: LauncherIcons.LauncherType =
                LauncherIcons.LauncherType.entries.firstOrNull {
                    // The manufacturer check is a case-insensitive substring test on deviceName,
                    // e.g. deviceName "ABC Devices" matches a manufacturer of "abc".
                    it.packageName == launcherPackage && it.deviceName.contains(
                        deviceManufacturer,
                        ignoreCase = true
                    )
                } ?: LauncherIcons.LauncherType.entries.firstOrNull { it.packageName == launcherPackage }
                ?: LauncherIcons.LauncherType.DEFAULT

            val remoteViews: RemoteViews =
                RemoteViews(context.packageName, deviceLayout.layoutResId)

            remoteViews.setTextColor(
                R.id.text_label,
                ContextCompat.getColor(context, deviceLayout.colorResId)
            )
            remoteViews.setTextViewText(R.id.text_label, launcherIcons.packageLabel)
            // decodeByteArray returns null for bytes that are not a decodable image, in which case
            // no icon bitmap is set on the image view.
            val bitmap: Bitmap? = launcherIcons.iconBytes.let { bytes ->
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
            val icon = bitmap?.let {
                Icon.createWithAdaptiveBitmap(
                    BitmapDrawable(context.resources, it).drawableToBitmap(context)
                )
            }
            icon?.loadDrawable(context)?.let { drawable ->
                drawable.toBitmap()?.let { sourceBitmap ->
                    val targetWidth = launcherIcons.iconWidth - launcherIcons.iconSizePx
                    val targetHeight = launcherIcons.iconHeight - launcherIcons.iconSizePx
                    val scaledBitmap = Bitmap.createScaledBitmap(
                        sourceBitmap,
                        targetWidth,
                        targetHeight,
                        false
                    )
                    sourceBitmap.recycle()
                    remoteViews.setImageViewBitmap(R.id.icon, scaledBitmap)
                }
            }

            val launchPkg = appWidget.startPackage
            // When the package has no launch intent, this uses the first ACTION_MAIN activity
            // found for that package and builds an explicit main-activity intent for it.
            val intent = context.packageManager.getLaunchIntentForPackage(launchPkg)
                ?: context.packageManager.queryIntentActivities(
                    Intent(Intent.ACTION_MAIN),
                    0
                )
                    .find { it.activityInfo.packageName == launchPkg }
                    ?.let { foundTarget ->
                        Intent.makeMainActivity(
                            ComponentName(
                                launchPkg,
                                foundTarget.activityInfo.name
                            )
                        )
                    }

            // With no intent found, pendingIntent stays null and the icon gets no click action;
            // request code 0 is reused for every widget.
            val pendingIntent = intent?.let {
                PendingIntent.getActivity(
                    context,
                    0,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            remoteViews.setOnClickPendingIntent(R.id.icon, pendingIntent)
            appWidgetManager.updateAppWidget(appWidget.appWidgetId, remoteViews)
        }
    }
}

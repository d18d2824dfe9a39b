/*
 * Renders a widget preview: it reads the size-specific panel parameters of an XPanel label, loads
 * the background bitmap and paints the base image, each dynamic panel item and the overlay onto it
 * in that order, then packs the result into RemoteViews. Later layers cover earlier ones, so the
 * item list order decides what shows on top. Item values such as the battery level, brightness,
 * free storage and radio states are read live from system services at draw time. The text, line
 * and bitmap drawing is passed to the CanvasDrawer, and the layout resource is chosen from the
 * widget id by substring matching.
 */
package app.resources

import android.app.PendingIntent
import android.app.usage.StorageStatsManager
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.storage.StorageManager
import android.provider.Settings
import android.text.format.DateFormat
import android.widget.RemoteViews
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.state.Catalog
import app.storage.path.StorageFileNamePng
import app.widget.RemoteViewsProvider
import app.widget.WidgetRemoteViews
import app.serializers.ClockLabels
import app.keyboard.model.TrueTypeFont
import widget.WidgetSize
import widget.XPanel
import ui.focus.roundCorners
import ui.focus.wrapSyncError
import dialog.GammaConverter
import logging.AppLogger
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.BatteryLevel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.Date
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.DeviceModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.DiskFreeSpace
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.DiskUsedSpaceLevel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.Frame
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.Image
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.Panel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.PanelItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.PanelItemType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.RingItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.XPanelInfo
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.XPanelParams
import java.text.DecimalFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.math.ln
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Builds preview RemoteViews for XPanel widgets, using the Catalog to map font names to
 * TrueTypeFont files and the CanvasDrawer to draw text, lines and bitmaps at frame positions.
 */
class WidgetPreviewRenderer(
    resourceProvider: ResourceProvider,
    dispatcherProvider: ModuleProvider,
    val trueTypeFontInteractor: Catalog,
    val xPanelItemsFactory: CanvasDrawer
) : RemoteViewsProvider(resourceProvider, dispatcherProvider) {

    /**
     * Read in the Wi-Fi branch of drawPanelItem; isWifiEnabled reports whether the radio is
     * switched on, not whether a network is connected.
     */
    val wifiManager = resourceProvider.getApplicationContext().getSystemService(
        WifiManager::class.java
    )
    /**
     * Its adapter is null on devices without Bluetooth, and the Bluetooth branch then treats the
     * state as off.
     */
    val bluetoothManager =
        resourceProvider.getApplicationContext().getSystemService(BluetoothManager::class.java)
    /**
     * Used only for the battery line gauge; the battery text reads capacity through the
     * batteryManager of xPanelItemsFactory instead.
     */
    val batteryManager: BatteryManager =
        resourceProvider.getApplicationContext()
            .getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    /**
     * Preconditions: clockLabels must be an XPanel, or the cast throws ClassCastException, and its
     * paramsString must decode as XPanelInfo, since that decode is not caught. Only the per-size
     * params decode falls back to null.
     */
    override suspend fun buildWidgetViews(
        size: WidgetSize,
        clockLabels: ClockLabels,
        index: Int
    ): WidgetRemoteViews {
        val ctx = resourceProvider.getApplicationContext()
        val label = clockLabels as XPanel

        // Read params for the requested size
        val info = Json.decodeFromString(XPanelInfo.serializer(), label.paramsString)
        // Each size keeps its own JSON string, so small, medium and large previews can differ in
        // background, panel and items.
        val paramsJson = when (size) {
            WidgetSize.Small -> info.small
            WidgetSize.Medium -> info.medium
            WidgetSize.Large -> info.large
        }

        AppLogger.d("[Global Fonts][Widgets] try to decode params for ${label.id}")

        // A params failure is logged and turned into null rather than thrown; with null params no
        // panel layers are drawn, and the background path has no usable file name.
        val params = try {
            XPanelParams.fromJson(paramsJson)
        } catch (e: SerializationException) {
            AppLogger.w("[Global Fonts][Widgets] decoding xpanel params failed with ${e.message}")
            null
        } catch (e: IllegalArgumentException) {
            AppLogger.w("[Global Fonts][Widgets] decoding xpanel params failed with ${e.message}")
            null
        }

        // Paths
        val folder = "${label.widgetFolder}/${size.name.lowercase()}"
        // Assets for a size live in a lowercase subfolder, for example a Medium widget reads from
        // "<widgetFolder>/medium/…".
        val bgAssetPath = "$folder/${params?.background?.let { StorageFileNamePng(it).value }}"

        // Load background
        val bg = loadBitmap(ctx, bgAssetPath) ?: return WidgetRemoteViews(
            viewId = 0,
            bitmap = null,
            remoteViews = RemoteViews(
                ctx.packageName,
                R.layout.widget_xpanel
            )
        )

        // Mutable canvas
        val canvas = Canvas(bg)
        AppLogger.d("[Global Fonts][Widgets] ${label.id} (${size.name}) canvas=${canvas.width}x${canvas.height}")
        // Panel layer
        val panel: Panel? = params?.panel

        // Base image for this size (if present)
        panel?.baseImage
            ?.let { loadBitmap(ctx, "$folder/${StorageFileNamePng(it).value}") }
            ?.let { canvas.drawBitmap(it, 0f, 0f, null) }

        // Dynamic items (date, battery, brightness, storage, images, launchers, texts…)
        panel?.items?.forEach { item ->
            drawPanelItem(canvas, item, folder)
        }

        // Overlay image for this size (if present)
        panel?.overlayImage
            ?.let { loadBitmap(ctx, "$folder/${StorageFileNamePng(it).value}") }
            ?.let { canvas.drawBitmap(it, 0f, 0f, null) }

        // Baseline RemoteViews with the mutated background + settings intent
        val layoutId = layoutFor(label.id, size)

        // The layout comes from layoutFor, so its ids must include iv_background and fl_root,
        // which are set below.
        val views = RemoteViews(
            ctx.packageName,
            layoutId
        )

        // The corners are rounded after all layers are drawn, so the corner radius also clips
        // items that touch the edges.
        val scaledBitmap = bg.roundCorners(
            radiusPx = resourceProvider.getDimension(10)
        )

        val previewBitmap = applyBitmap(
            R.id.iv_background,
            scaledBitmap,
            views
        )

        // Tapping the root opens the system Settings screen; FLAG_IMMUTABLE is required when
        // targeting Android 12 and up, and FLAG_UPDATE_CURRENT updates an existing PendingIntent
        // with the same request code 7011.
        views.setOnClickPendingIntent(
            R.id.fl_root,
            PendingIntent.getActivity(
                ctx,
                7011,
                Intent(Settings.ACTION_SETTINGS),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        return WidgetRemoteViews(
            viewId = R.id.iv_background,
            bitmap = previewBitmap,
            remoteViews = views
        )
    }

    /**
     * Wraps the built RemoteViews in a Bundle under the key "appWidgetPreview", passing index -1
     * to buildWidgetViews.
     */
    override suspend fun buildWidgetViewsForItem(clockLabels: ClockLabels, size: WidgetSize): Bundle {
        return Bundle().apply { putParcelable("appWidgetPreview", buildWidgetViews(size, clockLabels, -1).remoteViews) }
    }

    /**
     * Draws one panel item into its frame. Each branch reads its value at call time, and a missing
     * optional part such as a style, line or image ends the branch without drawing it.
     */
    suspend fun drawPanelItem(canvas: Canvas, item: PanelItem, folder: String) {
        val frame = item.frame
        when (val type = item.type) {
            // --- DATE (dynamic text) ---------------------------------------------------------
            is PanelItemType.DateType -> {
                val date: Date = type.date
                val ts = date.textStyle
                val fontName = ts?.fontName
                // The typeface is needed for every date item, so the !! throws if the font cannot
                // be resolved.
                val tf = resolveTypeface(fontName)!!

                val now = LocalDateTime.now()
                // Listed time formats follow the system 12/24-hour setting: with 24-hour time,
                // "hh:mm" becomes "HH:mm", so 14:05 shows as "14:05" instead of "02:05". Other
                // formats are used as given.
                val pattern = if (date.format in CanvasDrawer.timeFormats) {
                    val is24 = DateFormat.is24HourFormat(xPanelItemsFactory.resourceProvider.getApplicationContext())
                    timePattern(date.format, is24)
                } else {
                    date.format
                }

                // A null pattern, which is what the "a" marker gets in 24-hour mode, skips
                // drawing. An invalid pattern makes DateTimeFormatter.ofPattern throw
                // IllegalArgumentException.
                val now1 = pattern?.let { now.format(DateTimeFormatter.ofPattern(it)) }
                if (now1 != null) {
                    date.textStyle?.let { xPanelItemsFactory.drawText(canvas, frame, it, tf, now1, isMaximized = false) }
                }
            }

            // --- BATTERY LEVEL ---------------------------------------------------------------
            is PanelItemType.BatteryLevelType -> {
                val batt: BatteryLevel = type.batteryLevel
                (batt.text?.firstOrNull())?.let {
                    // The first text entry's font is used for every entry. Each entry draws the
                    // same "NN%" value in its own style, and the loop stops at the first entry
                    // with no style.
                    val tf = resolveTypeface(it.textStyle?.fontName)
                    val newText = xPanelItemsFactory.batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                    for (staticText in batt.text) {
                        val textStyle = staticText.textStyle ?: break
                        if (tf != null) {
                            xPanelItemsFactory.drawText(
                                canvas = canvas,
                                frame = frame,
                                textStyle = textStyle,
                                typeface = tf,
                                text = newText.toString() + "%",
                                isMaximized = false
                            )
                        }
                    }
                }
                // A missing line item returns from drawPanelItem; this is the end of the branch,
                // so only the gauge is skipped.
                val lineItem = batt.line?.firstOrNull() ?: return
                xPanelItemsFactory.drawLineItem(canvas, frame, lineItem, batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY))
            }

            // --- BRIGHTNESS (simple text) ----------------------------------------------------
            is PanelItemType.BrightnessLevelType -> {
                val br = type.brightnessLevel
                // Computed once so the text and the line gauge show the same percentage.
                val percentVal = brightnessPercent()
                br.text?.firstOrNull()?.let {
                    val tf = resolveTypeface(it.textStyle?.fontName)
                    for (staticText in br.text) {
                        val textStyle = staticText.textStyle ?: break
                        if (tf != null) {
                            xPanelItemsFactory.drawText(
                                canvas = canvas,
                                frame = frame,
                                textStyle = textStyle,
                                typeface = tf,
                                text = percentVal.toString() + "%",
                                isMaximized = false
                            )
                        }
                    }
                }
                val lineItem11 = br.line?.firstOrNull() ?: return
                xPanelItemsFactory.drawLineItem(canvas, frame, lineItem11, percentVal)
            }

            // --- DEVICE MODEL (text) ---------------------------------------------------------
            is PanelItemType.DeviceModelType -> {
                val dm: DeviceModel = type.deviceModel
                val ts = dm.textStyle
                val tf = resolveTypeface(ts?.fontName)

                val deviceName = Settings.Global.getString(
                    xPanelItemsFactory.resourceProvider.getContentResolver(),
                    Settings.Global.DEVICE_NAME
                )

                if (ts != null && tf != null) {
                    // The device name is drawn with isMaximized = true, unlike the date and
                    // battery text.
                    xPanelItemsFactory.drawText(canvas, frame, ts, tf, deviceName, isMaximized = true)
                }
            }

            // --- DISK FREE SPACE (text) ------------------------------------------------------
            is PanelItemType.DiskFreeSpaceType -> {
                val free: DiskFreeSpace = type.diskFreeSpace
                // first() throws NoSuchElementException if the item has no text entries, so at
                // least one is required.
                val tf = resolveTypeface(free.text.first().textStyle?.fontName)

                val context = xPanelItemsFactory.resourceProvider.getApplicationContext()
                val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val statsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager

                // Adds up the free bytes of all storage volumes. A volume with no uuid string is
                // the primary one and uses UUID_DEFAULT. A uuid string that yields no UUID, which
                // UUID.fromString rejects when it is not in UUID form, falls back to the volume
                // directory's free space on Android 11 (R) and up, and to 0 below that.
                val totalFree = storageManager.storageVolumes.sumOf { vol ->
                    val uuid = wrapSyncError("cannot get uuid", null) {
                        vol.uuid?.let { UUID.fromString(it) }
                    } ?: if (vol.uuid == null) StorageManager.UUID_DEFAULT
                    else return@sumOf if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) vol.directory?.freeSpace ?: 0L else 0L
                    statsManager.getFreeBytes(uuid)
                }

                // The byte total is divided by 1024³, and "#.##" keeps at most two decimals
                // without trailing zeros: 5,368,709,120 bytes gives "5GB" and 1,610,612,736 gives
                // "1.5GB". The decimal separator follows the default locale.
                val gb = DecimalFormat("#.##").format(totalFree.toDouble() / 1024 / 1024 / 1024)
                val freeText = "${gb}GB"
                // Unlike the battery loop, entries without a style are skipped rather than ending
                // the loop, and a missing typeface stops all drawing.
                for (staticText in free.text) {
                    val textStyle = staticText.textStyle ?: continue
                    if (tf == null) break
                    xPanelItemsFactory.drawText(canvas, frame, textStyle, tf, freeText, isMaximized = true)
                }
            }

            // --- DISK USED SPACE LEVEL (ring) ------------------------------------------------
            is PanelItemType.DiskUsedSpaceLevelType -> {
                val used: DiskUsedSpaceLevel = type.diskUsedSpaceLevel
                // A ring item and its line width are required; without either, nothing is drawn
                // for this item.
                val ringItem: RingItem = used.ring?.firstOrNull() ?: return

                // One stroke paint is shared by both layers, and only its color is reset per
                // layer. Color.parseColor throws IllegalArgumentException on an unrecognized color
                // string.
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                val lineWidth = ringItem.lineWidth ?: return
                paint.strokeWidth = lineWidth.toFloat()
                paint.style = Paint.Style.STROKE

                // Frame values are scaled by 1.5 onto the canvas
                ringItem.backgroundColor?.let {
                    paint.color = Color.parseColor(it)
                    // Example: with frame x=10, y=20, width=100, height=100, left is 15, top is 30
                    // and the radius is 75, so the circle is centered at (90, 105). The radius
                    // comes from the width and the vertical center from the height.
                    val left = frame.x * 1.5f
                    val radius = frame.width * 1.5f * 0.5f
                    val top = frame.y * 1.5f
                    canvas.drawCircle(left + radius, frame.height * 1.5f * 0.5f + top, radius, paint)
                }

                ringItem.fillColor?.let {
                    paint.color = Color.parseColor(it)
                    val statsManager = xPanelItemsFactory.resourceProvider.getApplicationContext()
                        .getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                    val totalBytes = statsManager.getTotalBytes(StorageManager.UUID_DEFAULT)
                    // Used fraction of the primary volume: with 128 GB total and 32 GB free it is
                    // 0.75, which gives a 270° sweep.
                    val usedFraction = (totalBytes - statsManager.getFreeBytes(StorageManager.UUID_DEFAULT)).toFloat() / totalBytes
                    val left = frame.x * 1.5f
                    val top = frame.y * 1.5f
                    val rectF = RectF(
                        left + 50,
                        50 + top,
                        frame.width * 1.5f + left,
                        frame.height * 1.5f + top
                    )
                    // Angles run clockwise from 3 o'clock, so starting at 90 the wedge grows
                    // clockwise from the bottom in proportion to used space. useCenter = true draws
                    // a closed wedge rather than an open arc.
                    canvas.drawArc(rectF, 90f, 360f * usedFraction, true, paint)
                }
            }

            // --- WIFI STATE (image + text) ---------------------------------------------------
            is PanelItemType.WifiStateType -> {
                // Wi-Fi counts as on whenever the radio is enabled, even with no connection.
                val on = wifiManager.isWifiEnabled
                // image
                type.wifiState.image?.let { img ->
                    drawStateImage(on, img, folder, canvas, frame)
                }
                // text: "On"/"Off"
                type.wifiState.text?.let { staticText ->
                    val textStyle = staticText.textStyle ?: return
                    val tf = resolveTypeface(textStyle.fontName)
                    xPanelItemsFactory.drawTextWithoutFit(canvas, frame, textStyle, tf, "${if (on) "On" else "Off"}")
                }
            }

            // --- BLUETOOTH STATE (image + text) ----------------------------------------------
            is PanelItemType.BluetoothStateType -> {
                // With no adapter, for example on hardware without Bluetooth, the comparison is
                // false and the state is shown as off.
                val on = bluetoothManager.adapter?.isEnabled == true
                type.bluetoothState.image?.let { img ->
                    drawStateImage(on, img, folder, canvas, frame)
                }
                type.bluetoothState.text?.let { staticText ->
                    val textStyle = staticText.textStyle ?: return
                    val tf = resolveTypeface(textStyle.fontName)
                    xPanelItemsFactory.drawTextWithoutFit(canvas, frame, textStyle, tf, "${if (on) "On" else "Off"}")
                }
            }

            // --- CELLULAR STATE (image + text) -----------------------------------------------
            is PanelItemType.CellularStateType -> {
                val ctx = resourceProvider.getApplicationContext()
                val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Only the active network is checked: when Wi-Fi is the active network, cellular
                // shows as off even if mobile data is enabled. With no active network the
                // capabilities are null, which also means off.
                val caps = cm.getNetworkCapabilities(cm.activeNetwork)
                val cellularOn = caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

                type.cellularState.image?.let { img ->
                    drawStateImage(cellularOn, img, folder, canvas, frame)
                }
                type.cellularState.text?.let { staticText ->
                    val textStyle = staticText.textStyle ?: return
                    val tf = resolveTypeface(textStyle.fontName)
                    xPanelItemsFactory.drawTextWithoutFit(canvas, frame, textStyle, tf, "${if (cellularOn) "On" else "Off"}")
                }
            }

            // --- LAUNCHER (icon) -------------------------------------------------------------
            is PanelItemType.LauncherType -> {
                // Launcher items only draw their icon here; no click intent is attached for them.
                val path = type.launcher.iconImage ?: return
                val ctx = resourceProvider.getApplicationContext()
                val assetPath = "$folder/${StorageFileNamePng(path).value}"
                val bmp = loadBitmap(ctx, assetPath) ?: return
                xPanelItemsFactory.drawBitmap(canvas, frame, bmp)
            }
        }
    }

    /**
     * Draws the on or off image of a state item. It returns silently when the image for that state
     * is not set or its bitmap fails to load.
     */
    suspend fun drawStateImage(
        isOn: Boolean,
        image: Image,
        folder: String,
        canvas: Canvas,
        frame: Frame
    ) {
        val path = (if (isOn) image.on else image.off) ?: return
        val ctx = resourceProvider.getApplicationContext()
        val bmp = loadBitmap(ctx, "$folder/${StorageFileNamePng(path).value}") ?: return
        xPanelItemsFactory.drawBitmap(canvas, frame, bmp)
    }

    suspend fun resolveTypeface(fontName: String?): Typeface? {
        // The cast throws ClassCastException if the Catalog returns something other than a
        // TrueTypeFont for the name. The typeface is then loaded from that font's file path by the
        // inherited loader.
        val tf: TrueTypeFont = trueTypeFontInteractor.select(fontName.orEmpty()) as TrueTypeFont
        return super.loadTypeface(tf.filePath)
    }

    /**
     * Screen brightness percentage, shown by the brightness text and line.
     */
    private fun brightnessPercent(): Int {
        val screenBrightness = Settings.System.getInt(
            xPanelItemsFactory.resourceProvider.getContentResolver(),
            Settings.System.SCREEN_BRIGHTNESS,
            -1
        )
        // Maps the raw 0..255 setting onto a 0..12 scale before the curve below: 51 gives
        // 2.4 and takes the log branch, 17 gives 0.8 and takes the square-root branch
        // (sqrt(0.8) * 0.5 ≈ 0.45). When the setting is missing, the default of -1
        // makes this value about -0.05, so the square root returns NaN.
        val normalizedVal = (screenBrightness - 0f) / 255f * 12
        // The two branches meet at normalizedVal = 1, where both give 0.5. At full brightness (255
        // → 12), ln(12 − b)·a + c is about 1.0, so ret covers roughly 0..1 for a 0..255 setting.
        val ret: Float =
            if (normalizedVal > 1f) {
                // Example: 51 gives 2.4, ln(2.4 − b) ≈ 0.749, times a ≈ 0.134, plus c ≈ 0.694.
                ln(normalizedVal - b) * a + c
            } else {
                val r = Math.sqrt(normalizedVal.toDouble())
                r.toFloat() * 0.5f
            }
        AppLogger.d("[Widgets] normalizedVal=$normalizedVal ret=$ret")
        // Scales ret onto 0..65535 before GammaConverter turns it into a fraction; 0.694 becomes
        // about 45,470.
        val gammaFloat = ret * 65535 + 0
        // The result passed to wrapSyncError is returned and used by both the text and the line
        // gauge; 100 is the value passed with the block.
        val percentVal = wrapSyncError("[Widgets] cannot calculate brightness", 100) {
            (GammaConverter.toPercent(
                gammaFloat
            ) * 100f).toInt()
        }
        // Computed again only for the debug log below.
        val percent = GammaConverter.toPercent(gammaFloat)
        AppLogger.d("[Widgets] brightnessPercentage=$percentVal (screenBrightness=$screenBrightness), calculatedPercentage=$percent, GammaFloat=$gammaFloat")
        return percentVal
    }

    /**
     * Swaps the 12-hour "hh" field for the 24-hour "HH" field in the listed patterns. In 24-hour
     * mode the "a" marker maps to null so that nothing is drawn. Unknown formats pass through
     * unchanged.
     */
    private fun timePattern(format: String?, is24: Boolean): String? =
        when (format) {
            "hh:mm" -> if (is24) "HH:mm" else "hh:mm"
            "hh : mm" -> if (is24) "HH : mm" else "hh : mm"
            "hh" -> if (is24) "HH" else "hh"
            "a" -> if (is24) null else format
            else -> format
        }

    companion object {
        /**
         * Curve constants used only by the log branch of brightnessPercent.
         */
        private const val a = 0.17883277f
        private const val b = 0.28466892f
        private const val c = 0.5599107f

        /**
         * Picks the argument that matches the receiver size, so each layout family lists its three
         * variants in small, medium, large order.
         */
        fun WidgetSize.pick(small: Int, medium: Int, large: Int): Int = when (this) {
            WidgetSize.Small  -> small
            WidgetSize.Medium -> medium
            WidgetSize.Large  -> large
        }

        /**
         * Branches are tested top to bottom and the first substring match wins, so order matters.
         * For example, an id containing both "rain_drop" and "3" gets the xpanel_3 layouts,
         * because "3" is tested first. An id matching no branch gets widget_xpanel at every size.
         */
        fun layoutFor(widgetId: String, size: WidgetSize): Int {
            return when {
                widgetId.contains("1_graph") -> size.pick(
                    R.layout.xpanel_1_graph_small,
                    R.layout.xpanel_1_graph_medium,
                    R.layout.xpanel_1_graph_large
                )

                widgetId.contains("1_whitegrey") -> size.pick(
                    R.layout.xpanel_1_whitegrey_small,
                    R.layout.xpanel_1_whitegrey_medium,
                    R.layout.xpanel_1_whitegrey_large
                )

                widgetId.contains("5_black_with_font") -> size.pick(
                    R.layout.xpanel_5_black_with_font_small,
                    R.layout.xpanel_5_black_with_font_medium,
                    R.layout.xpanel_5_black_with_font_large
                )

                widgetId.contains("1_bluesimple") -> size.pick(
                    R.layout.xpanel_1_bluesimple_small,
                    R.layout.xpanel_1_bluesimple_medium,
                    R.layout.xpanel_1_bluesimple_large
                )

                widgetId.contains("2_yellow_neon") -> size.pick(
                    R.layout.xpanel_2_yellow_neon_small,
                    R.layout.xpanel_2_yellow_neon_medium,
                    R.layout.xpanel_2_yellow_neon_large
                )

                // Any id containing the digit 3 that reached this point lands here, including ids
                // of families listed further down.
                widgetId.contains("3") -> size.pick(
                    R.layout.xpanel_3_small, R.layout.xpanel_3_medium, R.layout.xpanel_3_large
                )

                widgetId.contains("peach") || widgetId.contains("4_pastel") || widgetId.contains("6_white_peach") -> {
                    size.pick(
                        R.layout.xpanel_peach_small,
                        R.layout.xpanel_peach_medium,
                        R.layout.xpanel_peach_large,
                    )
                }

                widgetId.contains("rain_drop") -> size.pick(
                    R.layout.xpanel_rain_drop_small,
                    R.layout.xpanel_rain_drop_medium,
                    R.layout.xpanel_rain_drop_large
                )

                widgetId.contains("tlou") || widgetId.contains("tlou_bez") || widgetId.contains("unitedKingdom1_1") -> {
                    size.pick(
                        R.layout.xpanel_tlou_small,
                        R.layout.xpanel_tlou_medium,
                        R.layout.xpanel_tlou_large
                    )
                }

                // The bw_palm family has no small layout of its own, so Small falls back to
                // widget_xpanel; the 2_2 family below does the same.
                widgetId.contains("bw_palm") -> {
                    size.pick(
                        R.layout.widget_xpanel,
                        R.layout.xpanel_bw_palm_medium,
                        R.layout.xpanel_bw_palm_large
                    )
                }

                widgetId.contains("with_man") -> size.pick(
                    R.layout.xpanel_with_man_small,
                    R.layout.xpanel_with_man_medium,
                    R.layout.xpanel_with_man_large
                )

                widgetId.contains("xsmassredwhite") -> {
                    size.pick(
                        R.layout.xpanel_xsmassredwhite_small,
                        R.layout.xpanel_xsmassredwhite_medium,
                        R.layout.xpanel_xsmassredwhite_large,
                    )
                }

                widgetId.contains("yellow_sky") -> size.pick(
                    R.layout.xpanel_yellow_sky_small,
                    R.layout.xpanel_yellow_sky_medium,
                    R.layout.xpanel_yellow_sky_large
                )

                widgetId.contains("2_2") -> size.pick(
                    R.layout.widget_xpanel, R.layout.xpanel_2_2_medium, R.layout.xpanel_2_2_large
                )

                else -> R.layout.widget_xpanel
            }
        }
    }
}

/*
 * Decodes the theme image file with Glide at the view's measured width and media keyboard height.
 * It then cuts out the bottom strip that matches the bottom bar height and hands it to a blur
 * request aimed at the binding's blur view. The suspend load call must run inside a coroutine.
 * Decoding happens on IO and all view work happens on Main.immediate.
 */
package app.keyboard.compose

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import blur.BlurBinder
import blur.BlurOptions
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core.BottomBarBackgroundView
import java.io.File
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Loads the bottom bar background image on the IO dispatcher, crops it to the bottom bar height
 * and shows it blurred in the view on the main thread.
 */
class BottomBarImageLoader(private val view: BottomBarBackgroundView) {

    suspend fun load() {
        val bottomBarBaseHeight = view.bottomBarBaseHeight
        val mediaKeyboardBaseHeight = view.mediaKeyboardBaseHeight
        // The themeColor value is used as a file path. A null value or a missing file ends the
        // load without touching the view.
        val filePath = view.themeColor ?: return
        val f = File(filePath)
        if (!f.exists()) return
        val drawable: Drawable?
        try {
            // Glide's submit().get() blocks, so it runs on the IO dispatcher. A failed decode
            // surfaces as an ExecutionException, which is logged before the load stops.
            drawable = withContext(Dispatchers.IO) {
                Glide.with(view.context)
                    .load(filePath)
                    .override(view.measuredWidth, mediaKeyboardBaseHeight.toInt())
                    .centerCrop()
                    .submit()
                    .get()
            }
        } catch (e: ExecutionException) {
            AppLogger.logMessage(e.localizedMessage)
            return
        }
        // Renders the drawable at the same width and height that Glide was given, so the crop
        // offsets below line up with its pixels.
        val blurredBitmap = drawable!!.toBitmap(
            view.measuredWidth,
            mediaKeyboardBaseHeight.toInt(),
            Bitmap.Config.ARGB_8888
        )
        // Keeps the lowest bottomBarBaseHeight rows. For example, a media height of 300 and a bar
        // height of 48 give y = 252 and a 48-row strip that ends at the image's bottom edge.
        val suggestionBarBitmap = Bitmap.createBitmap(
            /* source = */ blurredBitmap,
            /* x = */ 0,
            /* y = */ (mediaKeyboardBaseHeight - bottomBarBaseHeight).toInt(),
            /* width = */ blurredBitmap.width,
            /* height = */ bottomBarBaseHeight.toInt(),
        )
        withContext(Dispatchers.Main.immediate) {
            val container = view.blurTint
            val context = view.context
            val contentView = View(context)
            contentView.tag = "e"
            // Blur radius 10 at scale 2, tinted with the view's blurTint value.
            val options = BlurOptions().apply {
                radius = 10
                scale = 2
                tint = container
            }
            val request = BlurBinder.BlurRequest(context, suggestionBarBitmap, options, false)
            val targetContainer = view.binding.blurView
            request.into(targetContainer)
            // The strip is recycled as soon as into() returns.
            suggestionBarBitmap.recycle()
        }
    }
}

/*
 * Handles one callback value according to the kind fixed at construction, casting the target and
 * the argument to the types that kind expects. A mismatched pair fails with a ClassCastException
 * at the cast. For a crop event it first checks that the crop frame lies inside the image's hit
 * rectangle, then starts a CropBitmapTask through BlockThread. An OpenEditor event navigates
 * onward with the chosen background path.
 */
package app.theme.crop

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import content.ContentRequest
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.KeyboardThemeEditorBackgroundCropFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.KeyboardThemeEditorBackgroundCropFragmentDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.KeyboardThemeEditorCropViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.crop_view.CropLayout
import crop.CropBitmapTask
import crop.CropImageView
import kotlin.collections.r_2
import kotlin.math.ceil
import kotlin.math.floor
import loader.ContentLoader
import logging.AppLogger
import threading.BlockThread
import app.navigation.FragmentNavigator
import app.widget.preview.WidgetPreviewFragment

// Shared callback: kind 0 handles crop screen events, kind 1 loads content for a context,
// any other kind toggles the progress view of the widget preview.
class CropEventHandler(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any> {

    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val fragment = target as KeyboardThemeEditorBackgroundCropFragment
                when (val event = o as KeyboardThemeEditorCropViewModel.Event) {
                    is KeyboardThemeEditorCropViewModel.Event.Crop -> {
                        val binding = fragment.binding
                        val cropLayout: CropLayout = binding.cropLayout
                        val imageView: CropImageView = cropLayout.imageView
                        val cropRect = cropLayout.cropRect
                        // A null crop rectangle counts as in bounds here and is dropped at the
                        // second read below. The float edges are rounded inward before the test,
                        // so left 10.2 and right 99.8 become 11 and 99. An overhang of less than
                        // one pixel on any side therefore still passes.
                        val isOutOfBounds = cropRect != null && run {
                            val hitRect = Rect()
                            imageView.getHitRect(hitRect)
                            // Rect.contains with four edges is true only when the hit rectangle is
                            // non-empty and encloses the rounded edges, so an empty image view
                            // also counts as off the frame.
                            !hitRect.contains(
                                ceil(cropRect.left).toInt(),
                                ceil(cropRect.top).toInt(),
                                floor(cropRect.right).toInt(),
                                floor(cropRect.bottom).toInt(),
                            )
                        }
                        if (isOutOfBounds) {
                            AppLogger.log("[Global Fonts]Image is off the frame")
                        } else {
                            // The crop rectangle is read again, and only a non-null value reaches
                            // the crop task.
                            val cropRect2 = cropLayout.cropRect
                            if (cropRect2 != null) {
                                val handler = Handler(Looper.getMainLooper())
                                val hitRect = Rect()
                                imageView.getHitRect(hitRect)
                                val drawable = imageView.drawable
                                // Only a bitmap-backed drawable that holds a bitmap is cropped;
                                // any other case ends the event silently, with no log.
                                if (drawable is BitmapDrawable) {
                                    val bitmap = drawable.bitmap
                                    if (bitmap != null) {
                                        // The task receives the unrounded crop rectangle, the
                                        // image's hit rectangle, a Handler on the main looper and
                                        // the layout, and is started through BlockThread.
                                        val task = CropBitmapTask(bitmap, hitRect, cropRect2, handler, cropLayout)
                                        BlockThread(task).start()
                                    }
                                }
                            }
                        }
                    }
                    is KeyboardThemeEditorCropViewModel.Event.OpenEditor -> {
                        FragmentNavigator.navigate(
                            fragment,
                            KeyboardThemeEditorBackgroundCropFragmentDirections.ActionOpenEditor(event.bgPath),
                        )
                    }
                }
                return Unit
            }
            1 -> {
                val request = target as ContentRequest
                val context = o as Context
                // The loaded content is passed through r_2.c and that result is returned, while
                // the other kinds return Unit.
                return r_2.c(ContentLoader.load(context, request.content))
            }
            else -> {
                val fragment = target as WidgetPreviewFragment
                val visible = o as Boolean
                val progress: View = fragment.binding.progress
                // True shows the progress view; false hides it with GONE, so it also takes no
                // layout space.
                progress.visibility = if (!visible) View.GONE else View.VISIBLE
                return Unit
            }
        }
    }
}

/*
 * Shows an image under a full-size overlay so that a region of it can be cut out. The image comes
 * from a bitmap, or from a URI or file that Glide loads. At construction a pre-draw listener is
 * registered and given this layout. crop() takes cropRect and the image's current bounds, then
 * runs a CropBitmapTask on a new thread with a main-looper handler. The move and zoom blocks live
 * until the view leaves its window.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.crop_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import crop.CropBitmapTask
import crop.CropCallback
import crop.CropImageView
import crop.CropLayoutPreDrawListener
import crop.CropOverlayView
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class CropLayout(context: Context, attr: AttributeSet?) : FrameLayout(context, attr, 0) {

    /**
     * crop() returns without doing anything while this is null.
     */
    var cropRect: RectF? = null

    /**
     * Copy-on-write iteration works on a snapshot, so callbacks can be added or removed while the
     * crop task's thread walks the list.
     */
    internal val listeners = CopyOnWriteArrayList<CropCallback>()

    /**
     * With FIT_XY, adjustViewBounds and wrap-content sizes, the view takes the image's aspect
     * ratio and is centred. Index 0 keeps it beneath the overlay.
     */
    internal val imageView =
        CropImageView(context, null, 0).apply {
            id = generateViewId()
            scaleType = ImageView.ScaleType.FIT_XY
            adjustViewBounds = true
            layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    .apply { gravity = Gravity.CENTER }
            addView(this, 0)
        }


    /**
     * Index 1 with match-parent sizes puts the overlay above the image, covering the whole layout.
     */
    internal val overlayView =
        CropOverlayView(context).apply {
            id = generateViewId()
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    .apply { gravity = Gravity.CENTER }
            // The overlay is itself a FrameLayout: the layout, not the overlay, takes it.
            this@CropLayout.addView(this, 1)
        }

    internal var onMoveBlock: (() -> Unit)? = null

    internal var onZoomBlock: (() -> Unit)? = null

    fun setBitmap(bitmap: Bitmap) {
        imageView.run {
            setImageBitmap(bitmap)
            requestLayout()
        }
    }

    fun setOnMoveBlock(block: () -> Unit) {
        onMoveBlock = block
    }

    fun setOnZoomBlock(block: () -> Unit) {
        onZoomBlock = block
    }

    init {
        viewTreeObserver.let { viewTreeObserver ->
            viewTreeObserver.addOnPreDrawListener(CropLayoutPreDrawListener(this, viewTreeObserver))
        }
    }

    /**
     * Clearing the blocks on detach releases whatever their lambdas capture.
     */
    override fun onDetachedFromWindow() {
        onZoomBlock = null
        onMoveBlock = null
        super.onDetachedFromWindow()
    }

    fun setUri(uri: Uri) {
        // Skipping the memory cache makes a reused URI with new content decode again instead of
        // coming from memory.
        Glide.with(context)
            .load(uri)
            .skipMemoryCache(true)
            .into(imageView)
    }

    /** Shows the image of this file for cropping. */
    fun drawCroppingImageFromFile(file: File) = setUri(Uri.fromFile(file))

    /**
     * Cuts the frame out of the image as it now lies on screen (after moves and zoom), off the
     * main thread; the listeners get the bitmap or the failure.
     */
    fun crop() {
        val frame = cropRect ?: return
        // If Glide set any drawable other than a BitmapDrawable, crop() silently does nothing.
        val bitmap = (imageView.drawable as? BitmapDrawable)?.bitmap ?: return
        val rect = Rect()
        // The hit rect is the image's bounds in this layout's coordinates, including any
        // translation or scale, so the task can relate the frame to the bitmap.
        imageView.getHitRect(rect)
        // A new thread is started on every call. The handler is bound to the main looper so that
        // results can be posted back to the UI thread.
        Thread { CropBitmapTask(bitmap, rect, frame, Handler(Looper.getMainLooper()), this)() }.start()
    }

    companion object
}

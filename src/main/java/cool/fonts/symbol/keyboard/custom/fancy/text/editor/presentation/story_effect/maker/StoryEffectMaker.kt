package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.sampleSizeFor

/**
 * Reads the photos a story is made from: shows a photo in a list cell and decodes a picked photo,
 * scaled down, for the screens that work on it.
 */
class StoryEffectMaker(private val context: Context) {

    /** Shows the photo at [uri] in [view], cropped to the view. */
    fun loadPreview(view: ImageView, uri: Uri) {
        Glide.with(view).load(uri).centerCrop().into(view)
    }

    /** The photo at [uri], at most [maxSize] pixels on its longer side; null when it can't be read. */
    fun decodePhoto(uri: Uri, maxSize: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSizeFor(bounds.outWidth, bounds.outHeight, maxSize) }
        return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }
}

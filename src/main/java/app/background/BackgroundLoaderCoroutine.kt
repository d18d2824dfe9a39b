package app.background

import android.graphics.Color
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.view.BackgroundView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.BlurUtils

/**
 * Shows the keyboard background the view's current theme names: its colour always, and, on the
 * tabs that show it, its image with a blurred copy when the theme asks for blur.
 */
class BackgroundLoaderCoroutine(private val view: BackgroundView) {

    suspend fun run() {
        val binding = view.binding
        view.setColorBackground(view.backgroundColor ?: Color.TRANSPARENT)
        val image = view.backgroundImage?.takeIf { view.isTabSupported && it.isNotEmpty() }
        if (image == null) {
            binding.firstImage.setImageDrawable(null)
            binding.secondImage.setImageDrawable(null)
            return
        }
        val bitmap = withContext(Dispatchers.IO) {
            Glide.with(view.context.applicationContext).asBitmap().load(image).submit().get()
        }
        binding.firstImage.setImageBitmap(bitmap)
        val blurred = if ((view.blurRadius ?: 0) > 0) {
            withContext(Dispatchers.Default) { BlurUtils.blur(view.context, bitmap) }
        } else {
            null
        }
        binding.secondImage.setImageBitmap(blurred)
    }
}

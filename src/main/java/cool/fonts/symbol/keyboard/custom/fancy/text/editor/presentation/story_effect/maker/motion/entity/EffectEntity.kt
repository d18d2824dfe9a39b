package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.entity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.Image
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.Layer

/**
 * An image story (effect or sticker) on the MotionView. Its picture is loaded from the story's
 * image path through [effectLoader]; once it is in, the entity keeps its center and [onRedraw]
 * asks the view to draw again. With no loader the entity stays empty.
 */
class EffectEntity(
    layer: Layer,
    effectLoader: RequestManager?,
    canvasWidth: Int,
    canvasHeight: Int,
    storyEffect: StoryEffect,
    private val onRedraw: () -> Unit,
) : MotionEntity(layer, storyEffect, canvasWidth, canvasHeight) {

    private var bitmap: Bitmap? = null

    override val width: Int get() = bitmap?.width ?: 0
    override val height: Int get() = bitmap?.height ?: 0

    private val target = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val center = absoluteCenter()
            bitmap = resource
            moveCenterTo(center)
            onRedraw()
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            bitmap = null
        }
    }

    private val loader = effectLoader

    init {
        (storyEffect.image as? Image.Path)?.path?.let { path ->
            effectLoader?.asBitmap()?.load(path)?.into(target)
        }
    }

    override fun drawContent(canvas: Canvas, paint: Paint?) {
        bitmap?.let { canvas.drawBitmap(it, matrix, paint) }
    }

    override fun release() {
        loader?.clear(target)
        bitmap = null
    }
}

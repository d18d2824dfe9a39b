/*
 * Turns story models into entities on the layout's MotionView. Stickers become EffectEntity
 * objects whose images load through the Glide RequestManager. Texts become TextEntity objects
 * built from a TextLayer with a TextStyle. Both paths first look up the story id among the view's
 * entities, and a text whose id is already there goes to StoryLayout.updateText instead. A text
 * entity is added only after updateEntity finishes in the entity's own scope, so it reaches the
 * MotionView later than a sticker. Each entity's redraw callback reads motionView afresh, so
 * redraws stop once the references are cleared.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect

import android.content.Context
import android.text.Layout
import android.util.TypedValue
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect.StickerStory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect.TextStory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.entity.EffectEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.entity.TextEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.Layer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.TextLayer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.TextStyle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.widget.MotionView
import kotlinx.coroutines.launch

/**
 * Puts a StoryLayout's stickers and texts on its MotionView. StoryLayout clears the references
 * when it leaves the window; every call does nothing after that.
 */
class StoryEffectManager(layout: StoryLayout) {
    var parentView: StoryLayout? = layout
    var motionView: MotionView? = layout.lytEffects
    var context: Context? = layout.context
    var effectLoader: RequestManager? = Glide.with(layout)

    /** Px per unit of a text story's size: the size is given in sp. */
    val textSizeFactor: Float
        get() = context?.let {
            // Example: with a density times font scale of 2.0, 1 sp is 2 px, so a story size of 18
            // becomes 36 px. Without a context the factor is 1 and the size is used as is.
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, it.resources.displayMetrics)
        } ?: 1f

    /**
     * Matching ignores case, and any other value, the empty string included, centres the text.
     * ALIGN_NORMAL and ALIGN_OPPOSITE follow the text direction, so in right-to-left text "left"
     * lands on the right.
     */
    fun alignmentOf(alignment: String): Layout.Alignment = when (alignment.lowercase()) {
        "left", "start" -> Layout.Alignment.ALIGN_NORMAL
        "right", "end" -> Layout.Alignment.ALIGN_OPPOSITE
        else -> Layout.Alignment.ALIGN_CENTER
    }

    // A sticker is added once per story id.
    fun addSticker(story: StickerStory) {
        val view = motionView ?: return
        // If a sticker entity with this story id already exists, the call returns and leaves it
        // unchanged.
        if (view.entities.any { it.storyEffect.id == story.id }) return
        view.addEntity(
            EffectEntity(Layer(), effectLoader, view.width, view.height, story) {
                motionView?.invalidate()
            },
            story,
        )
        view.invalidate()
    }

    // An existing text entity is updated in place; otherwise a new one is added for the story.
    fun updateText(text: String, story: TextStory) {
        val view = motionView ?: return
        val parent = parentView ?: return
        if (view.entities.any { it.storyEffect.id == story.id }) {
            // The change is handed to StoryLayout; no new layer or style is built from the story's
            // attrs here.
            parent.updateText(text, story)
            return
        }
        val attrs = story.attrs
        // Example: size 20 at a factor of 3 gives a 60 px text size in the style.
        val layer = TextLayer(
            text,
            TextStyle(
                attrs.color,
                attrs.fontName,
                textSizeFactor * attrs.size,
                attrs.letterSpacing,
                attrs.lineSpacing,
                alignmentOf(attrs.alignment),
            ),
            TextLayer.Background(attrs.backgroundColor),
        )
        val entity = TextEntity(layer, story, view.width, view.height, parent.fontProvider) {
            motionView?.invalidate()
        }
        // motionView is read again after updateEntity, because it may have been cleared while that
        // ran. In that case the entity is never added.
        entity.scope.launch {
            entity.updateEntity(false, entity.onUpdate)
            motionView?.let {
                it.addEntity(entity, story)
                it.invalidate()
            }
        }
    }
}

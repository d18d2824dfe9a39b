/*
 * Hosts the story editor canvas: an inflated layout with a photo background, a video background, a
 * MotionView of movable entities and a delete icon. Each drag the MotionView reports is shifted
 * into this layout's coordinates and tested against a padded rectangle around the delete icon,
 * which onLayout recomputes; while an entity is moved inside it, the entity is marked removable.
 * Stories go to a lazily built StoryEffectManager, except effect stories, which are added to its
 * MotionView directly. Video controls and the trim and speed callbacks pass through to the
 * StoryVideoView, and onDetachedFromWindow clears the manager's references and most callbacks.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.extensions.fadeIn
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.extensions.scaleAnimator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.StoryLayoutBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect.EffectStory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect.StickerStory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect.TextStory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.entity.EffectEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.entity.MotionEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.entity.TextEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.Layer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.MotionSupportRepository
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.TextLayer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.TextStyle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.widget.MotionView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ImageSaveProcessor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.clip.ClipRadiusFrameLayout

import kotlinx.coroutines.launch

class StoryLayout
constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet) {

    // The binding is lazy, but the property initializers below read it at once, so inflation
    // happens during construction with this layout passed as parent.
    private val bindingLazy = lazy { StoryLayoutBinding.inflate(LayoutInflater.from(context), this) }
    private val binding: StoryLayoutBinding by bindingLazy
    // Built on first access with this layout; onDetachedFromWindow also accesses it, so it is
    // created there if nothing used it before.
    private val effectManagerLazy = lazy {
        StoryEffectManager(this)
    }
    private val effectManager: StoryEffectManager by effectManagerLazy

    val backgroundView: StoryBackgroundView = binding.vBackground
    val backgroundVideoView: StoryVideoView = binding.vBackgroundVideo
    var fontProvider: MotionSupportRepository? = null
    var imageSaveProcessor: ImageSaveProcessor? = null
    val deleteView: AppCompatImageView = binding.ivDelete
    val lytEffects: MotionView = binding.lytEffects
    val container: ClipRadiusFrameLayout = binding.lytContainer
    // Pixel margin added on every side of the delete icon to form deleteBarrierRect.
    private val deleteBarrier =
        context.resources.getDimensionPixelSize(R.dimen.storyMakerDeleteBarrier)
    // Delete hit area in this layout's coordinates, set in onLayout; it stays empty until the
    // first layout pass, and an empty RectF contains no point, so nothing counts as deletable
    // before then.
    val deleteBarrierRect: RectF = RectF()
    // Running scale animation of the delete icon; animateScale starts a new one only when this one
    // is not running.
    private var currentAnimator: AnimatorSet? = null
    // While true, dispatchTouchEvent swallows every touch.
    var locked: Boolean = false

    // Called on each entity move with true while any transform is active (mode other than None),
    // false otherwise.
    var movingAction: ((Boolean) -> Unit)? = null
    var removeViewAction: ((StoryEffect) -> Unit)? = null
    var startTextEntityEditing: ((TextEntity) -> Unit)? = null

    init {

        // x and y are treated as relative to the container, so its left and top are added to
        // compare with deleteBarrierRect; e.g. x 40 in a container at left 16 gives absoluteX 56.
        lytEffects.onEntityMoved = { entity, x, y, mode ->
            deleteView.let { image ->
                val width = binding.lytContainer

                val absoluteX = x + width.left
                val absoluteY = y + width.top

                // Check if the view is in delete area
                val isInDeleteArea = deleteBarrierRect.contains(absoluteX, absoluteY)
                // Only a move gesture can mark an entity for deletion; any other transform mode
                // over the icon leaves it unmarked.
                val moveTransform = mode == MotionView.TransformMode.Move
                val deleteAction = isInDeleteArea && moveTransform

                // Trigger hide guides view on delete state change
                if (entity.isRemovable != deleteAction) {
                    // Runs only when the removable state flips; removing any pending copy first
                    // keeps the runnable from being queued twice.
                    lytEffects.handler.removeCallbacks(lytEffects.guidesHideRunnable)
                    lytEffects.handler.post(lytEffects.guidesHideRunnable)
                }

                entity.isRemovable = deleteAction
                // Raises the icon above its siblings while dragging.
                image.translationZ = 100f
                // INVISIBLE rather than GONE keeps the icon's size and position, so onLayout and
                // the hit area do not change when it hides.
                image.visibility = if (moveTransform) View.VISIBLE else View.INVISIBLE
                // Grows the icon to 1.3x while over the hit area and returns it to 1.0x outside.
                image.animateScale(isInDeleteArea)

                movingAction?.invoke(mode != MotionView.TransformMode.None)
            }
        }

        // Reports the removed entity's story to the owner.
        lytEffects.onEntityRemoved = { entity ->
            removeViewAction?.invoke(entity.storyEffect)
        }

        lytEffects.onEntityTap = { entity ->
            tapOnEntity(entity)
        }
    }

    // Only a TextEntity reacts to a tap, by starting editing; other entities and null are ignored.
    private fun tapOnEntity(entity: MotionEntity?) {
        when (entity) {
            is TextEntity -> startTextEntityEditing?.invoke(entity)
        }
    }

    // The photo background wins when both views are visible; the result is null when neither is,
    // or when the visible one has no image.
    fun getBackgroundBitmap(): Bitmap? = when {
        backgroundView.isVisible -> backgroundView.userPhoto?.image
        backgroundVideoView.isVisible -> backgroundVideoView.thumbnail
        else -> null
    }

    fun addSticker(story: StickerStory) {
        effectManager.addSticker(story)
    }

    // A text from the text editor: added as a new entity, or updated when one shows it already.
    fun addText(text: String, story: TextStory) {
        effectManager.updateText(text, story)
    }

    // Ignores requests while an earlier 50 ms animation runs, so a change of state during that
    // time only shows on a later move event.
    private fun <T : View> T.animateScale(isEnlarged: Boolean) {
        if (currentAnimator?.isRunning != true) {
            val newScale = if (isEnlarged) 1.3f else 1.0f
            currentAnimator = this.scaleAnimator(newScale, 50L)
            currentAnimator?.start()
        }
    }

    // -1 when no video background is shown (ms otherwise); the end position follows the same rule.
    val videoStartPosition: Long
        get() = if (backgroundVideoView.isVisible) backgroundVideoView.videoStartPosition.toLong() else -1

    val videoEndPosition: Long
        get() = if (backgroundVideoView.isVisible) backgroundVideoView.videoEndPosition.toLong() else -1


    // Fades the effects layer back in and hides the speed picker, passing it null as its video
    // view.
    fun hideVideo() {
        lytEffects.fadeIn()
        backgroundVideoView.run {
            videoSpeedView.isInvisible = true
            videoSpeedView.setVideoView(null)
        }
    }

    // Does the same for the trimmer as hideVideo does for the speed picker, and also rewinds the
    // player to 0 and turns looping back on.
    fun resetVideo() {
        lytEffects.fadeIn()
        backgroundVideoView.run {
            videoPlayer.seekTo(0)
            videoPlayer.isLooping = true
            videoTrimmerView.isInvisible = true
            videoTrimmerView.setVideoView(null)
        }
    }

    // Pauses both the background player and the trimmer's own video and removes the trimmer's
    // progress runnable; resumeVideo reverses each step.
    fun pauseVideo() {
        backgroundVideoView.videoPlayer.pause()
        backgroundVideoView.videoTrimmerView.run {
            videoView?.pause()
            progressHandler.removeCallbacks(progressRunnable)
        }
    }

    // Delegates to the trimmer's stop().
    fun stopTrimmer() {
        backgroundVideoView.videoTrimmerView.stop()
    }

    // Restarts both videos and posts the trimmer's progress runnable again.
    fun resumeVideo() {
        backgroundVideoView.videoPlayer.play()
        backgroundVideoView.videoTrimmerView.run {
            videoView?.play()
            progressHandler.post(progressRunnable)
        }
    }

    // Effect stories are skipped when the manager has no MotionView (return@forEach moves on to
    // the next story) or when an entity with the same id exists; stickers and texts go through the
    // manager as in addSticker and addText.
    fun addEffects(effects: List<StoryEffect>) {
        effectManager.let { manager ->
            effects.forEach { story ->
                when (story) {
                    is EffectStory -> {
                        val motionView = manager.motionView ?: return@forEach
                        // Only add the effect when no entity shows this story yet
                        val existing = motionView.entities.firstOrNull { entity -> entity.storyEffect.id == story.id }
                        if (existing == null) {
                            // The entity is sized from the MotionView's current size, which is 0
                            // by 0 before it has been laid out.
                            val width = motionView.width
                            val height = motionView.height
                            motionView.addEntity(
                                EffectEntity(Layer(), manager.effectLoader, width, height, story) {
                                    manager.motionView?.invalidate()
                                },
                                story,
                            )
                            motionView.invalidate()
                        }
                    }
                    is StickerStory -> manager.addSticker(story)
                    is TextStory -> manager.updateText(story.text, story)
                }
            }
        }
    }

    // Changes only an existing TextEntity whose story id matches; returns without effect when the
    // MotionView is null or no such TextEntity exists.
    fun updateText(newText: String, story: TextStory) {
        effectManager.let {
            val storyId = story.id
            val attrs = story.attrs

            val motionView = it.motionView ?: return
            val entity = motionView.entities.firstOrNull { item -> item.storyEffect.id == storyId }
            val textEntity = entity as? TextEntity ?: return

            // Expects every TextEntity to carry a TextLayer; any other layer type throws
            // ClassCastException.
            val textLayer = textEntity.layer as TextLayer
            textLayer.text = newText
            // Font size is the story size times the manager's textSizeFactor, e.g. size 20 with a
            // factor of 1.5 gives 30.
            val alignment = it.alignmentOf(attrs.alignment)
            textLayer.font = TextStyle(
                attrs.color,
                attrs.fontName,
                it.textSizeFactor * attrs.size,
                attrs.letterSpacing,
                attrs.lineSpacing,
                alignment,
            )
            // Only the background color changes; copy keeps the other background fields.
            textLayer.background = textLayer.background.copy(color = attrs.backgroundColor)

            val onUpdate = textEntity.onUpdate
            // The entity update runs as a coroutine in the entity's own scope, so it may finish
            // after the lines below have run.
            textEntity.scope.launch {
                textEntity.updateEntity(true, onUpdate)
            }

            // Writes the entity's current scale, when there is one, into the story's coordinates
            // before the story goes to the MotionView.
            textEntity.currentScale()?.let { scale ->
                (textEntity.storyEffect as TextStory).coordinates.scale = scale
            }
            motionView.updateEntity(textEntity.storyEffect as TextStory)
            motionView.invalidate()
        }
    }

    // Returning true reports the event as handled, so no child sees it while locked.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (locked) true else super.dispatchTouchEvent(ev)
    }

    // deleteView.x and y include translation. Example: icon at 100,500, 48 by 48, margin 20 gives
    // a rect from 80,480 to 168,568.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val x = deleteView.x
        val y = deleteView.y
        val right = deleteView.width + x
        val bottom = deleteView.height + y

        deleteBarrierRect.set(
            x - deleteBarrier,
            y - deleteBarrier,
            right + deleteBarrier,
            bottom + deleteBarrier,
        )
    }

    // Clears the manager's references and the callbacks once this view leaves the window.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        effectManager.effectLoader = null
        effectManager.motionView = null
        effectManager.parentView = null
        effectManager.context = null
        movingAction = null
        removeViewAction = null
        fontProvider = null
        imageSaveProcessor = null
    }

    // The getters and setters below read and replace the trimmer's close, done and trim callbacks.
    fun getCloseTrimAction() = backgroundVideoView.videoTrimmerView.closeAction

    fun getDoneTrimAction() = backgroundVideoView.videoTrimmerView.doneAction

    fun getTrimListener() = backgroundVideoView.videoTrimmerView.trimListener

    fun setCloseTrimAction(action: (() -> Unit)?) {
        backgroundVideoView.videoTrimmerView.closeAction = action
    }

    fun setDoneTrimAction(action: (() -> Unit)?) {
        backgroundVideoView.videoTrimmerView.doneAction = action
    }

    fun setTrimListener(listener: ((String, Int, Int) -> Unit)?) {
        backgroundVideoView.videoTrimmerView.trimListener = listener
    }

    // Same pass-through for the speed picker's close, done and speed-selection callbacks.
    fun getCloseSpeedAction() = backgroundVideoView.videoSpeedView.closeAction

    fun getDoneSpeedAction() = backgroundVideoView.videoSpeedView.doneAction

    fun getSpeedListener() = backgroundVideoView.videoSpeedView.selectSpeedAction

    fun setCloseSpeedAction(action: (() -> Unit)?) {
        backgroundVideoView.videoSpeedView.closeAction = action
    }

    fun setDoneSpeedAction(action: (() -> Unit)?) {
        backgroundVideoView.videoSpeedView.doneAction = action
    }

    fun setSpeedListener(listener: ((String, Float) -> Unit)?) {
        backgroundVideoView.videoSpeedView.selectSpeedAction = listener
    }

    companion object
}

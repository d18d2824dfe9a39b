/*
 * Stacks a looping video player, an image placeholder, a trimmer and a speed picker, all full size
 * and centered, on a black FrameLayout; the trimmer and speed picker start hidden. loadVideo
 * points the player and trimmer at a file, grabs a frame on an IO coroutine, then on the main
 * thread shows it in the placeholder, fires the callbacks and starts playback. When the player
 * reports it is no longer paused, the placeholder takes the thumbnail or the background color and
 * is hidden. Detaching cancels the shared coroutine job.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect.video.VideoPlayerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect.video.VideoTrimmerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect.video_speed.VideoSpeedView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoryVideoView
constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet) {

    // Parent of every load coroutine; once it is cancelled on detach, the scope runs no new loads.
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    val videoPlayer: VideoPlayerView = VideoPlayerView(context).also {
        it.isLooping = true
        // On each unpause the placeholder gets the thumbnail, or when that is null or recycled the
        // view's background color, and is then hidden.
        it.setPauseUpdateListener(object : VideoPlayerView.PauseUpdateListener {
            override fun isPauseUpdate(isPause: Boolean) {
                if (!isPause) {
                    val thumbnail = this@StoryVideoView.thumbnail
                    if (thumbnail?.isRecycled == false) {
                        imagePlaceholder.setImageBitmap(thumbnail)
                    } else {
                        (background as? ColorDrawable)?.let { bg ->
                            imagePlaceholder.setBackgroundColor(bg.color)
                        }
                    }
                    imagePlaceholder.isVisible = false
                }
            }
        })
    }
    val videoTrimmerView: VideoTrimmerView = VideoTrimmerView(context).also {
        // The trimmer accepts lengths from 1000 up to 7200_000, in the trimmer's own units.
        it.setMaxDuration(7200_000)
        it.setMinDuration(1000)
        it.isInvisible = true
    }
    val imagePlaceholder = AppCompatImageView(context, null).also {
        it.scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private var loadJob: Job? = null
    val videoSpeedView = VideoSpeedView(context).also {
        it.isInvisible = true
    }

    var loadedAction: (() -> Unit)? = null
    var thumbnail: Bitmap? = null
    var loadedThumbnail: (() -> Unit)? = null

    // Child order sets drawing order: player at the bottom, then placeholder, trimmer, and the
    // speed picker on top.
    init {
        setBackgroundColor(Color.BLACK)
        addView(videoPlayer, createCenteredParams())
        addView(imagePlaceholder, createCenteredParams())
        addView(videoTrimmerView, createCenteredParams())
        addView(videoSpeedView, createCenteredParams())
    }

    fun createCenteredParams(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }

    /**
     * Plays the video at [path] as the background: its first frame becomes [thumbnail] (shown until
     * playback runs, then [loadedThumbnail]), and [loadedAction] tells that the video is in place.
     */
    fun loadVideo(path: String) {
        videoTrimmerView.videoPath = path
        videoPlayer.setVideoPath(path)
        // Cancels any earlier load still running before starting the new one.
        loadJob?.cancel()
        loadJob = scope.launch {
            val frame = MediaMetadataRetriever().run {
                // A RuntimeException from setDataSource or the frame call yields a null frame, and
                // the retriever is released in every case.
                try { setDataSource(path); frameAtTime } catch (e: RuntimeException) { null } finally { release() }
            }
            // Views and callbacks are touched on the main thread; with a null frame the
            // placeholder is shown empty and thumbnail becomes null.
            withContext(Dispatchers.Main) {
                thumbnail = frame
                imagePlaceholder.setImageBitmap(frame)
                imagePlaceholder.isVisible = true
                loadedThumbnail?.invoke()
                loadedAction?.invoke()
                videoPlayer.play()
            }
        }
    }

    // StoryLayout converts these to Long and reports -1 instead whenever this view is not visible.
    val videoStartPosition get() = videoPlayer.startPosition
    val videoEndPosition get() = videoPlayer.endPosition

    companion object {
        const val defaultValue = 0
    }

    // Cancelling the job stops a pending load, so its main-thread block does not run after detach.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
    }
}

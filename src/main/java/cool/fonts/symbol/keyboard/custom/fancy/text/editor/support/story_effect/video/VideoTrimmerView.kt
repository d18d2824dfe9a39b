package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageButton
import com.google.android.material.slider.RangeSlider

/**
 * Picks the part of the video to keep: a range slider over the video's length (at least the min
 * duration, at most the max, in ms) sets the player's start and end; while it is shown, playback
 * loops inside that part. Close and done hand over to [closeAction] / [doneAction]; each change
 * goes to [trimListener] as (video path, start ms, end ms).
 */
class VideoTrimmerView(context: Context) : FrameLayout(context) {

    var videoView: VideoPlayerView? = null
        private set

    var closeAction: (() -> Unit)? = null
    var doneAction: (() -> Unit)? = null
    var trimListener: ((String, Int, Int) -> Unit)? = null

    /** The path of the video being trimmed, handed on to [trimListener]. */
    var videoPath: String = ""

    private var maxDuration = Int.MAX_VALUE
    private var minDuration = 0

    val progressHandler = Handler(Looper.getMainLooper())
    val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            val video = videoView ?: return
            if (video.currentPosition >= video.endPosition || video.currentPosition < video.startPosition) {
                video.seekTo(video.startPosition)
            }
            progressHandler.postDelayed(this, PROGRESS_PERIOD_MS)
        }
    }

    private val slider = RangeSlider(context).apply {
        addOnChangeListener { slider, _, fromUser ->
            if (!fromUser) return@addOnChangeListener
            val video = videoView ?: return@addOnChangeListener
            var start = slider.values[0].toInt()
            var end = slider.values[1].toInt()
            if (end - start < minDuration) end = (start + minDuration).coerceAtMost(slider.valueTo.toInt())
            if (end - start > maxDuration) start = end - maxDuration
            video.startPosition = start
            video.endPosition = end
            video.seekTo(start)
            trimListener?.invoke(videoPath, start, end)
        }
    }

    init {
        addView(slider, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        addView(ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener { closeAction?.invoke() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        addView(ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_save)
            setOnClickListener { doneAction?.invoke() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    fun setMaxDuration(durationMs: Int) {
        maxDuration = durationMs
    }

    fun setMinDuration(durationMs: Int) {
        minDuration = durationMs
    }

    /** Trims [video] (null detaches and stops); the slider spans the video's length. */
    fun setVideoView(video: VideoPlayerView?) {
        stop()
        videoView = video
        if (video == null) return
        val length = video.duration.coerceAtLeast(1)
        slider.valueFrom = 0f
        slider.valueTo = length.toFloat()
        val end = video.endPosition.takeIf { it > 0 }?.coerceAtMost(length) ?: length
        slider.values = listOf(video.startPosition.coerceIn(0, end).toFloat(), end.toFloat())
        progressHandler.post(progressRunnable)
    }

    /** Stops the looping inside the trimmed part. */
    fun stop() {
        progressHandler.removeCallbacks(progressRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    companion object {
        private const val PROGRESS_PERIOD_MS = 100L
    }
}

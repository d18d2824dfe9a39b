package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect.video

import android.content.Context
import android.media.MediaPlayer
import android.widget.VideoView

/**
 * The story's background video: plays the part between [startPosition] and [endPosition] (ms),
 * looping when [isLooping], and tells its [PauseUpdateListener] when playback pauses or runs.
 */
class VideoPlayerView(context: Context) : VideoView(context) {

    interface PauseUpdateListener {
        fun isPauseUpdate(isPause: Boolean)
    }

    private var player: MediaPlayer? = null
    private var pauseUpdateListener: PauseUpdateListener? = null

    var isLooping: Boolean = false
        set(value) {
            field = value
            player?.isLooping = value
        }

    /** Start of the trimmed part, ms. */
    var startPosition: Int = 0

    /** End of the trimmed part, ms; the whole video once it is prepared. */
    var endPosition: Int = 0

    /** Playback speed, 1 = normal. */
    var speed: Float = 1f
        set(value) {
            field = value
            player?.let { it.playbackParams = it.playbackParams.setSpeed(value) }
        }

    init {
        setOnPreparedListener { mp ->
            player = mp
            mp.isLooping = isLooping
            if (endPosition <= 0) endPosition = mp.duration
            if (speed != 1f) mp.playbackParams = mp.playbackParams.setSpeed(speed)
        }
    }

    fun setPauseUpdateListener(listener: PauseUpdateListener?) {
        pauseUpdateListener = listener
    }

    fun play() = start()

    override fun start() {
        super.start()
        pauseUpdateListener?.isPauseUpdate(false)
    }

    override fun pause() {
        super.pause()
        pauseUpdateListener?.isPauseUpdate(true)
    }
}

/*
 * Builds a control panel in code. A centred row of speed buttons sits at the bottom, a close
 * button at top-start and a done button at top-end. Pressing a speed button writes that speed to
 * the attached VideoPlayerView and then calls selectSpeedAction; with no player attached, only the
 * callback runs. The view keeps no selected speed of its own, so nothing marks which button was
 * chosen last.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect.video_speed

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect.video.VideoPlayerView

/**
 * Picks the background video's playback speed: one button per speed sets it on the player and
 * hands (label, speed) to [selectSpeedAction]; close and done hand over to [closeAction] /
 * [doneAction].
 */
class VideoSpeedView(context: Context) : FrameLayout(context) {

    var closeAction: (() -> Unit)? = null
    var doneAction: (() -> Unit)? = null
    /**
     * Receives the button's label, for example "1.5x", and the same speed as a float.
     */
    var selectSpeedAction: ((String, Float) -> Unit)? = null

    private var videoView: VideoPlayerView? = null

    init {
        val speeds = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        // Labels come from Float.toString, so 1f reads "1.0x" and 0.5f reads "0.5x".
        SPEEDS.forEach { speed ->
            val label = "${speed}x"
            speeds.addView(Button(context).apply {
                text = label
                setOnClickListener {
                    // Goes through VideoPlayerView.speed, which applies the value at once if a
                    // player is prepared. Otherwise the player keeps it and applies it in its
                    // prepared listener.
                    videoView?.speed = speed
                    selectSpeedAction?.invoke(label, speed)
                }
            })
        }
        addView(speeds, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        addView(ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener { closeAction?.invoke() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        addView(ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_save)
            setOnClickListener { doneAction?.invoke() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    /** The player whose speed this view sets; null detaches it. */
    fun setVideoView(video: VideoPlayerView?) {
        videoView = video
    }

    companion object {
        /**
         * The list order is the order of the buttons from start to end.
         */
        private val SPEEDS = listOf(0.5f, 1f, 1.5f, 2f)
    }
}

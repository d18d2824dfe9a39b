/*
 * Applies a chosen suggestion and, when its keyword names an animation file, plays that file in
 * the manager's animation view. The file bytes feed a builder whose fields, together with forward
 * mode, form a player configuration. Any prior playback is stopped before the new one starts. Any
 * failure hides the view.
 */
package app.keyboard.text

import android.view.View
import app.suggestion.view.SuggestionWordWrapper
import com.dotlottie.dlplayer.Mode
import keyword.Keyword
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import timber.log.Timber

class LottieAnimationLoader(
    private val manager: TextInputManagerImpl
) {

    fun load(
        suggestion: SuggestionWordWrapper,
        keyword: Keyword?
    ) {
        // The suggestion task runs first, so text is applied even when no animation follows.
        manager.runTextTask(
            SuggestionTextTask(manager, suggestion)
        )

        // A null keyword or an empty path ends the call with no animation change.
        if (keyword == null) return

        val animPath = keyword.animationFilePath

        if (animPath.isEmpty()) return

        try {

            val builder = lh.a_2.a_3()
            builder.a =
                mh.c_2.b_2(
                    File(animPath).readBytes()
                )

            // A missing source throws here and is caught below, which hides the view.
            val source = builder.a
                ?: throw IllegalArgumentException("`source` must be provided")

            val playerConfig =
                lh.a_2(
                    true,
                    Mode.FORWARD,
                    builder.b,
                    builder.c,
                    source,
                    builder.d,
                    builder.e
                )

            // Stops the player held in d, sets d to null and cancels job g before launching a new
            // one on f. This leaves only one playback job in g.
            manager.lottieAnimation?.apply {

                d?.stop()
                d?.b()
                d = null

                g?.cancel()
                g = f.launch(
                    block = nh.a_2(this, playerConfig, null)
                            as suspend CoroutineScope.() -> Unit
                )
            }

            // The view's show step waits 100 ms after the launch.
            manager.lottieAnimation?.postDelayed(
                ShowAnimationRunnable(manager),
                100
            )

        } catch (e: Exception) {

            // Any exception from reading the file or building the configuration ends up here.
            manager.lottieAnimation?.visibility =
                View.INVISIBLE

            Timber.tag("TextInputManager")
            Timber.e(
                "error reading animation file: $e"
            )
        }
    }
}

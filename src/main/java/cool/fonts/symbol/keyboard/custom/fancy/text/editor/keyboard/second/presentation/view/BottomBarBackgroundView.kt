/*
 * Keeps the view's theme fields in step with the shared theme flow. After inflation it builds a
 * main-thread observer scope, starts collecting once the view is laid out, and cancels that scope
 * when the view is detached after being attached. Each new theme stores the toolbar color string
 * and the corner flag, clears the image and posts a runnable.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.v0
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference

class BottomBarBackgroundView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Cancelled in onDetachedFromWindow; a cancelled Job cannot be restarted, so scope stays dead
     * if the view is attached again.
     */
    private val job = Job()
    private val scope = CoroutineScope(job + Dispatchers.IO)

    private val binding = com.giphy.sdk.ui.databinding.c.c(
        LayoutInflater.from(context), this
    )

    private val baseHeight = resources.getDimension(R.dimen.second_keyboard_input_view_baseHeight)
    private val bottomBarHeight =
        resources.getDimension(R.dimen.second_keyboard_bottom_bar_height)

    /**
     * Holds the theme's main_corner_flag; stays 0 until the first theme arrives.
     */
    var themeValue = 0
    /**
     * Null before the first theme, or when the toolbar key yields no string value.
     */
    var themeColor : String? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val themeFlow = ThemeProvider.getInstance().themeFlow
        // Runs on the main thread through observerScope, so it may touch views directly.
        val onTheme: (Theme) -> Unit = { theme ->
            themeColor = theme[Theme.Key.toolbar_background_color].asStringValue()?.value

            (binding.c as ImageView).setImageDrawable(ColorDrawable(Color.TRANSPARENT))

            themeValue = theme[Theme.Key.main_corner_flag].asIntValue().value
            post(v0(this))
        }

        // Collect theme updates once the view is laid out, stop when it is detached
        val reference = WeakReference<View>(this)
        // Logs a failure in the theme collection instead of letting it crash the app.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
        val observerJob = Job()
        val observerScope =
            CoroutineScope(observerJob + Dispatchers.Main.immediate + exceptionHandler)
        // doOnLayout runs at once if the view is already laid out and has no pending layout
        // request; otherwise it runs after the next layout.
        reference.get()?.doOnLayout {
            observerScope.launch { themeFlow.distinctUntilChanged().collect(onTheme) }
        }
        // After inflation the view is not attached yet, so this waits for attach, then the next detach.
        reference.get()?.doOnAttach { attached ->
            attached.doOnDetach {
                // observerJob is separate from job, so only this callback stops the collection.
                observerJob.cancel()
            }
        }
    }
}

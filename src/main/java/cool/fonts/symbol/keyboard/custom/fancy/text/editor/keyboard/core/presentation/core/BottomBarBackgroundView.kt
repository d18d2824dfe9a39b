/*
 * Bottom bar view with a blur image layer whose look follows the current theme. When inflation
 * finishes, it collects ThemeManager's theme flow. Each theme sets themeColor, shows or hides the
 * blur layer, and computes blurTint. The tint is then applied after a post, through a coroutine
 * started on the IO dispatcher that switches to Main. Pending tint updates are cancelled when the
 * view detaches, and coroutine errors are logged rather than rethrown.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import logging.AppLogger
import app.ui.binding.BottomBarBinding
import view.collectState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeValue
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class BottomBarBackgroundView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), KoinComponent {
    internal val binding: BottomBarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.bottom_bar_view, this)
        // The view throws if the layout lacks the blur image, so the binding never wraps a missing
        // view.
        val blurView = ViewBindings.findChildViewById<ImageView>(this, R.id.blur_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.blur_view)
            )
        binding = BottomBarBinding(this, blurView)
    }

    /**
     * The Koin lookup is deferred until first use, which happens in onFinishInflate.
     */
    private val themeManager by lazy { get<ThemeManager>() }

    /**
     * This stays null when the resolved gradient background is not a SolidColor.
     */
    var themeColor: String? = null
        private set
    var blurTint: Int = 0
        private set

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; its children are cancelled on detach,
     * which drops pending blur updates.
     */
    private val job = SupervisorJob()
    /**
     * IO only starts the coroutine; the colour filter itself is applied on Main.
     */
    private val scope = CoroutineScope(job + Dispatchers.IO)

    private class ErrorHandler(key: CoroutineContext.Key<*>): AbstractCoroutineContextElement(key), CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger.error(exception)
        }
    }
    private val errorHandler: CoroutineExceptionHandler
        get() = ErrorHandler(CoroutineExceptionHandler.Key)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the children are cancelled, so the job stays active and later updates can still
        // launch after the view is reattached.
        job.cancelChildren()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        themeManager.themeFlow.collectState(this) {
            updateTheme(it)
        }
    }

    /**
     * Both heights are read once at construction as pixel values from dimension resources.
     */
    internal val mediaKeyboardBaseHeight = resources.getDimension(R.dimen.media_keyboard_view_base_height)
    internal val bottomBarBaseHeight = resources.getDimension(R.dimen.bottom_bar_base_height)

    private fun updateTheme(theme: Theme) {
        val themeBackground = theme.resolve(Theme.Key.colorKeyGradientBackground)
        val backgroundGradient = theme.config
        themeColor = (themeBackground as? ThemeValue.SolidColor)?.toString()
        // The blur layer is only shown when the theme has no custom background config
        binding.blurView.isVisible = !(backgroundGradient != null)
        // The image is reset to a transparent drawable on every theme change, so the colour filter
        // applies to a blank layer.
        binding.blurView.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
        // If the theme has a config, the tint is TRANSPARENT. Otherwise it is the theme's key text
        // colour.
        blurTint = if (backgroundGradient != null) {
            Color.TRANSPARENT
        } else {
            theme.resolve(Theme.Key.keyTextColor).color
        }
        // Posting defers the tint until the UI thread's current work has finished.
        post {
            updateBlur()
        }
    }

    private fun updateBlur() {
        // A failure here goes to errorHandler and is logged instead of crashing, and the
        // supervisor job keeps it from cancelling other launches.
        scope.launch(errorHandler) {
            withContext(Dispatchers.Main) {
                binding.blurView.setColorFilter(blurTint)
            }
        }
    }
}

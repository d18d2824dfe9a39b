/*
 * Draws the keyboard background from the active theme. After inflation it observes the theme
 * manager's flow, and each emitted theme or keyboard state update goes through applyTheme.
 * applyTheme copies the image, blur radius and color into public fields, then starts a
 * BackgroundLoaderCoroutine with this view and cancels the previous load first. The view is its
 * own lifecycle owner: resumed while attached, back to created when detached, and detaching also
 * cancels the load. A PaintDrawable set as the container background holds the plain color given
 * through setColorBackground.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.view

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import app.background.BackgroundLoaderCoroutine

import app.ui.binding.BackgroundItemBinding

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import animation2.PreferenceEnums

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import app.keyboard.compose.ComponentLocator

import app.util.observe

import app.keyboard.presentation.ImeOptionFlags

import tabs.ExtendTab

import binding.ViewFinder
import timber.log.Timber

class BackgroundView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs),
    KoinComponent,
    LifecycleOwner,
    ImeOptionFlags.Listener {
    /**
     * Fetched from Koin on first use; this final class is not a KoinScopeComponent, so the lookup
     * always goes to the root scope.
     */
    private val themeManager: ThemeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        val koinScope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        koinScope.get(ThemeManager::class, null, null)
    }
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * The extra element takes the CoroutineExceptionHandler key, so an uncaught failure in a
     * launched load is logged through Timber; MainScope's supervisor job keeps later launches
     * working after one fails.
     */
    private val scope = MainScope() + LoggingExceptionHandler(CoroutineExceptionHandler)

    private val backgroundDrawable = PaintDrawable()

    // Inflates the layout and binds its child views
    internal val binding: BackgroundItemBinding = run {
        LayoutInflater.from(context).inflate(R.layout.background_view, this)
        // missingId is moved to each ID before it is looked up, so a failed lookup reports the
        // first view not found, in the order background_view, blur_view, color_background.
        var missingId = R.id.background_view
        val backgroundView: ImageView? = ViewFinder.findChildViewById(R.id.background_view, this) as ImageView?
        if (backgroundView != null) {
            missingId = R.id.blur_view
            val blurView: ImageView? = ViewFinder.findChildViewById(R.id.blur_view, this) as ImageView?
            if (blurView != null) {
                missingId = R.id.color_background
                val colorBackground: FrameLayout? = ViewFinder.findChildViewById(R.id.color_background, this) as FrameLayout?
                if (colorBackground != null) {
                    return@run BackgroundItemBinding(this, backgroundView, blurView, colorBackground)
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * All three are written together by applyTheme just before the loader starts; a theme with no
     * image leaves backgroundImage null.
     */
    var backgroundImage: String? = null
    var blurRadius: Int? = null
    var backgroundColor: Int? = null

    /**
     * Holds only the latest load: applyTheme cancels the old job before launching, and detaching
     * cancels it and sets it to null.
     */
    var updateJob: Job? = null
    var isTabSupported: Boolean = false

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        // The job reference is dropped before the lifecycle moves back to CREATED, so a later
        // attach starts with no job.
        updateJob?.cancel()
        updateJob = null

        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs while attached; every theme emitted afterwards is applied again.
        themeManager.themeFlow.observe(this) {
            applyTheme(it)
        }
    }

    override fun onKeyboardStateUpdate(newState: ImeOptionFlags) {
        // True only when the preference for the new state is one of the five listed tabs and flag
        // 262144L is set; the non-short-circuit or/and evaluate every comparison.
        isTabSupported = synchronized(PreferenceEnums.javaClass) {
            val preference = PreferenceEnums.getPreference(newState)
            (
                (preference == ExtendTab.BRITENIX) or
                    (preference == ExtendTab.SYMBOLS) or
                    (preference == ExtendTab.EMOJI) or
                    (preference == ExtendTab.FONTS) or
                    (preference == ExtendTab.STICKER_FONTS)
            ) and newState.isSet(262144L)
        }
        // The current theme is applied again so the background reloads for the new state without
        // waiting for the theme flow to emit.
        val currentTheme = themeManager.themeFlow.value
        Timber.d(
            "onUpdateKeyboardState :: " +
                "activeTab=${ComponentLocator.fromView(this).imeStateFlow.value.activeTab} " +
                "theme=${currentTheme.name}",
        )
        applyTheme(currentTheme)
    }

    fun applyTheme(theme: Theme) {
        backgroundImage = theme.resolve(Theme.Key.IMAGE_KEY).orNull()?.text
        blurRadius = theme.resolve(Theme.Key.BLUR_KEY).number.toInt()
        backgroundColor = theme.resolve(Theme.Key.COLOR_KEY).color

        // Cancelling first leaves at most one tracked load job, the one for the latest theme.
        updateJob?.cancel()
        updateJob = scope.launch { BackgroundLoaderCoroutine(this@BackgroundView).run() }
    }

    fun setColorBackground(value: Int) {
        backgroundDrawable.paint.setColor(value)
    }

    /**
     * Runs after the property initializers above it, so backgroundDrawable and binding already
     * exist; moving the block higher would touch them before they are set.
     */
    init {
        // The container stays transparent until setColorBackground changes the paint color.
        backgroundDrawable.paint.color = Color.TRANSPARENT
        binding.apply {
            container.background = backgroundDrawable
        }
    }

    companion object {}

    /**
     * Only logs the exception it receives; the key comes from the caller so the handler fills the
     * CoroutineExceptionHandler slot in the scope's context.
     */
    private class LoggingExceptionHandler(
        key: CoroutineContext.Key<*>,
    ) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            Timber.e(exception)
        }
    }
}

/*
 * Draws the keyboard's background image or color and an optional blurred layer on top of it,
 * following the current theme and keyboard state. At construction it starts collecting the theme
 * flow, either at once if the view is already laid out or after its first layout change, and it
 * cancels that collection on detach. Each theme emission stores an image path and two colors, and
 * each keyboard state change recomputes whether blur applies. Both then cancel any running
 * background job on the MainScope and launch makeBackground again, which reads that shared state.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.BackgroundViewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.KeyboardState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.core.GiphyContentType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.utils.GiphyContentTypeMapper
import jp.wasabeef.blurry.Blurry
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Also a KeyboardState listener, but onStateChanged has no visible effect until a theme has
 * supplied both colors, because makeBackground returns early while either is null.
 */
class BackgroundView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet), KeyboardState.KeyboardStateListener {

    // Views
    private val binding = BackgroundViewBinding.inflate(LayoutInflater.from(context), this)

    // CoroutineScope
    private val scope = MainScope()

    // Background
    private var imagePath: String? = null
    /**
     * Both colors stay null until the first theme arrives, and makeBackground draws nothing while
     * either is null.
     */
    private var blurColor: Int? = null
    private var fallbackColor: Int? = null
    /**
     * Set only by onStateChanged, so blur stays off until the first keyboard state is delivered.
     */
    private var blurEnabled: Boolean = false

    // UI
    private val applyTheme: (Theme) -> Unit = { theme: Theme ->
        imagePath =
            theme.valueFor(Theme.ThemeKeys.BACKGROUND_IMAGE).asImage()?.path
        blurColor =
            theme
                .valueFor(Theme.ThemeKeys.BLUR_COLOR)
                .asColor()
                .color
        fallbackColor =
            theme
                .valueFor(Theme.ThemeKeys.BACKGROUND_COLOR)
                .asColor()
                .color

        // update view
        scope.coroutineContext.cancelChildren()
        makeBackground()
    }

    init {
        // observe current overall theme
        val themeFlow = ThemeProvider.getInstance().currentTheme
        val reference = WeakReference<View>(this)
        val job = Job()
        // A scope separate from the MainScope field, so the cancelChildren calls in applyTheme and
        // onStateChanged never cancel the theme collector; ErrorHandler logs anything the
        // collector throws.
        val observerScope = CoroutineScope(job + Dispatchers.Main.immediate + ErrorHandler())

        // start collecting once the view is laid out
        reference.get()?.let { view ->
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                // Already measured, so the theme can be applied at once.
                observerScope.launch {
                    themeFlow.distinctUntilChanged().collect { applyTheme(it) }
                }
            } else {
                // Otherwise the collection waits for the first layout, so the views have their
                // real size when makeBackground reads their drawing rects.
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself so that later relayouts do not each launch
                        // another collector.
                        v.removeOnLayoutChangeListener(this)
                        observerScope.launch {
                            // distinctUntilChanged skips re-emissions of an equal theme, so the
                            // background is not rebuilt needlessly.
                            themeFlow.distinctUntilChanged().collect { applyTheme(it) }
                        }
                    }
                })
            }
        }

        // stop collecting once the view is detached
        reference.get()?.let { view ->
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit

                override fun onViewDetachedFromWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    // Cancelling the job ends the theme collection; init runs only once, and
                    // onViewAttachedToWindow does nothing, so a later reattach does not resume it.
                    job.cancel()
                }
            })
        }
    }

    override fun onStateChanged(newState: KeyboardState) {
        // Blur is on only when the state enables it and the mapped type is one of five: for
        // example EMOJI with blur enabled gives true, while any other type gives false.
        blurEnabled = synchronized(GiphyContentTypeMapper::class.java) {
            val type = GiphyContentTypeMapper.map(newState)
            // blur the main screen only for these content types
            val canBlurScreen = type == GiphyContentType.HASHTAGS ||
                    type == GiphyContentType.BRITENIX || type == GiphyContentType.EMOJI
                            || type == GiphyContentType.FONTS || type == GiphyContentType.STICKER_FONTS
            newState.isBlurEnabled() && canBlurScreen
        }

        // update view
        scope.coroutineContext.cancelChildren()
        // Cancelling first keeps an older pending job from drawing over the result of this newer
        // one.
        makeBackground()
    }

    private fun makeBackground(): Job =
        scope.launch(Dispatchers.Main.immediate) {
            // fetch current colors
            val fallbackColor = fallbackColor ?: return@launch
            // Local copies fix the values for this run even if applyTheme changes the fields while
            // it is in progress.
            val blurColor = blurColor ?: return@launch

            // obtain image as drawable
            val background = (imagePath ?: "").let {
                when {
                    it.isEmpty() -> null
                    it.contains("/android_asset") ->
                        context.assets.open(it.substringAfter("/android_asset/")).use { stream ->
                            Drawable.createFromStream(
                                stream,
                                null
                            )
                        }

                    else -> Drawable.createFromPath(it)
                }
            } ?: ColorDrawable(fallbackColor)

            (binding.backgroundView as ImageView).setImageDrawable(background)

            (binding.blurView as ImageView).setImageDrawable(
                ColorDrawable(0x00000000)
            )

            // update blur, if necessary
            if (blurEnabled) {
                // The blur layer was just reset to transparent. A background that is not a bitmap,
                // including the fallback color, gets a plain blurColor overlay instead of a real
                // blur.
                if (background !is BitmapDrawable) (binding.blurView as ImageView).setImageDrawable(
                    ColorDrawable(blurColor)
                )
                else {
                    val from = Rect().also { (binding.blurView as ImageView).getDrawingRect(it) }
                    val to = Rect().also { (binding.backgroundView as ImageView).getDrawingRect(it) }

                    // The background view is drawn into a bitmap sized like the blur view;
                    // createBitmap rejects a zero width or height, so both views need a laid-out
                    // size here.
                    val mainLayoutBitmap = Bitmap.createBitmap(
                        from.width(),
                        from.height(),
                        Bitmap.Config.ARGB_8888
                    ).also {
                        (binding.backgroundView as ImageView).draw(Canvas(it))
                    }

                    // Blurry blurs that snapshot with radius 10 after downsampling by 2, tints it
                    // with blurColor, and sets it into the blur view.
                    Blurry.with(context)
                        .radius(10)
                        .sampling(2)
                        .color(blurColor)
                        .from(mainLayoutBitmap)
                        .into(binding.blurView as ImageView)
                }
            }
        }

    /**
     * Acts as its own context key, so adding it to a scope installs it as that scope's exception
     * handler, which only logs through Timber.
     */
    class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
        }
    }

    companion object
}

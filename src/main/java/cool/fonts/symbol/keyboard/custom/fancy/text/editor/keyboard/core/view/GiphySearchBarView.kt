/*
 * Search bar shown above the keyboard's media panel. It inflates a search field with search and
 * clear icons, shows itself only while the Giphy state's media type is GIPHY_GIF or
 * GIPHY_STICKERS, and passes typed text and search taps to callbacks the host assigns. The view is
 * its own lifecycle owner: it moves its registry to RESUMED on attach and to CREATED on detach, so
 * the media-type collection runs only while attached. Theme colors come from a separate coroutine
 * scope that init starts after the first layout and that the first detach cancels.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import databinding.GiphySearchBarBinding
import extensions.click
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import media.MediaType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import state.KeyboardState
import viewmodel.keyboardViewModel
import java.lang.ref.WeakReference

/**
 * Implements KeyboardState.Listener so the host can push state changes through
 * onUpdateKeyboardState, which compares each new state with the stored previous one.
 */
class GiphySearchBarView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), KoinComponent, LifecycleOwner, KeyboardState.Listener {

    private val themeManager: ThemeManager by inject()
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * The first update is compared against KeyboardState.create(); after that, each update is
     * compared against the state stored by the one before.
     */
    private var keyboardState = KeyboardState.create()

    private val binding: GiphySearchBarBinding
    private val searchDrawable: Drawable?
    private val closeDrawable: Drawable?
    private val backgroundDrawable: Drawable?

    var onQueryChange: (String) -> Unit = { _ -> }
    /**
     * Detach replaces these callbacks with no-ops, so a host must assign them again after each
     * reattach.
     */
    var onSearchClick: () -> Unit = {}
    var onTextChange: (String) -> Unit = {}

    /**
     * Kept so that detach can cancel the collection before the next attach launches a new one.
     */
    private var job: Job? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.etSearch.apply {
            // Returning false does not consume the action, so the editor keeps its default
            // handling.
            setOnEditorActionListener { _, _, _ -> false }
            setOnClickListener {
            }
            setOnFocusChangeListener { _, _ -> }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    // Whitespace-only text keeps the clear button hidden, while onTextChange still
                    // receives the raw text, or an empty string when it is null.
                    binding.clearView.isVisible = !s.isNullOrBlank()
                    onTextChange(s?.toString().orEmpty())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
        binding.clearView.click {
            // Setting null text fires the watcher, which hides the button again and reports an
            // empty string through onTextChange.
            binding.clearView.isVisible = false
            binding.etSearch.setText(null)
        }

        binding.ivSearch.click {
            // Focus is released before the host callback runs, so onSearchClick sees a field that
            // can no longer take focus.
            releaseSearchFocus()
            onSearchClick()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // uiScope is tied to this registry, so the collection below only runs after the state
        // moves past INITIALIZED. Detach cancels the job and moves the state back to CREATED,
        // so a later attach launches the collection again.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        job = uiScope.launch {
            keyboardViewModel().giphyState()
                .map { it.mediaType }
                .collect {
                    // Any other media type hides the whole bar, search field included.
                    isVisible = it == MediaType.GIPHY_GIF || it == MediaType.GIPHY_STICKERS
                }
        }
    }

    override fun onDetachedFromWindow() {
        // Moving to CREATED does not cancel lifecycle.coroutineScope, which ends only at
        // DESTROYED, so the job is cancelled here; without this, each reattach would add another
        // collector.
        job?.cancel()
        job = null
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        binding.etSearch.connectionListener = null
        onQueryChange = { _ -> }
        onSearchClick = {}
        onTextChange = {}
        super.onDetachedFromWindow()
    }

    /**
     * Unlike the flag path in onUpdateKeyboardState, this skips clearFocus and passes true to the
     * connection listener.
     */
    fun releaseSearchFocus() {
        binding.etSearch.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            connectionListener?.onConnectionChanged(null, null, true)
        }
    }

    fun setGifRequestSending(sending: Boolean) {
    }

    private val uiScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    override fun onUpdateKeyboardState(newState: KeyboardState) {
        ik.a_2.a.a("[Global Fonts]onUpdateKeyboardState " + keyboardViewModel().giphyState().value.mediaType)
        // Leaving a state that carries flag 2097152 releases the search field
        if (keyboardState.hasFlag(2097152L) && !newState.hasFlag(2097152L)) {
            // Focus is cleared before focusability is removed, and the listener is passed false
            // here, where releaseSearchFocus passes true.
            binding.etSearch.apply {
                clearFocus()
                isFocusable = false
                isFocusableInTouchMode = false
                connectionListener?.onConnectionChanged(null, null, false)
            }
        }
        // Stored after the check so that the next update compares against this one.
        keyboardState = newState
    }

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout.
        binding = GiphySearchBarBinding.inflate(LayoutInflater.from(context), this, true)
        searchDrawable = e1.a_2.getDrawable(context, R.drawable.ic_search)
        closeDrawable = e1.a_2.getDrawable(context, R.drawable.ic_close)
        backgroundDrawable = e1.a_2.getDrawable(context, R.drawable.bg_filled_34)
        // applyTheme tints this same drawable instance, so a theme change recolors the background
        // in place.
        binding.root.background = backgroundDrawable

        val themeFlow = themeManager.themeFlow
        // Worked example: an opaque color has alpha byte 255, and 255 times ALPHA_FACTOR 0.5 is
        // 127.5, which toInt truncates to 127. The placeholder alpha is derived from the icon
        // color the same way.
        val applyTheme: (Theme) -> Unit = { theme ->
            val backgroundColor = theme.resolve(Theme.ColorKey.LAYER0_FILL).color
            val translucentBackground = h1.a_2.d(
                backgroundColor,
                ((Color.valueOf(backgroundColor).toArgb() shr 24 and BYTE_MASK) * ALPHA_FACTOR).toInt()
            )
            backgroundDrawable.also { it?.setTint(translucentBackground) }

            val iconColor = theme.resolve(Theme.ColorKey.LAYER1).color
            val placeholderColor = h1.a_2.d(
                iconColor,
                ((Color.valueOf(iconColor).toArgb() shr 24 and BYTE_MASK) * ALPHA_FACTOR).toInt()
            )
            searchDrawable.also { it?.setTint(iconColor) }
            binding.run {
                ivSearch.setColorFilter(iconColor)
                etSearch.run {
                    setTextColor(iconColor)
                    setHintTextColor(placeholderColor)
                }
                clearView.setColorFilter(iconColor)
            }
        }

        // Theme colors are collected once the view is laid out; the scope is cancelled when the view detaches
        val viewReference = WeakReference<View>(this)
        val exceptionHandler = CoroutineExceptionHandler { _, e -> ik.a_2.a.b(e) }
        // With a SupervisorJob, a failing child does not cancel its siblings, and the handler
        // receives exceptions left uncaught.
        val supervisor = SupervisorJob()
        // Main.immediate runs the collection without re-dispatching when the launch is already on
        // the main thread.
        val themeScope = CoroutineScope(Dispatchers.Main.immediate + supervisor + exceptionHandler)
        viewReference.get()?.let { target ->
            if (target.isLaidOut && !target.isLayoutRequested) {
                themeScope.launch {
                    bj.h_2.f(themeFlow).collect { applyTheme(it) }
                }
            } else {
                target.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself on its first call, so only one collection is
                        // launched no matter how many layouts follow.
                        view.removeOnLayoutChangeListener(this)
                        themeScope.launch {
                            bj.h_2.f(themeFlow).collect { applyTheme(it) }
                        }
                    }
                })
            }
        }
        viewReference.get()?.let { target ->
            target.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                }

                override fun onViewDetachedFromWindow(view: View) {
                    // The listener removes itself before cancelling the supervisor, which ends the
                    // theme collection started by either branch.
                    target.removeOnAttachStateChangeListener(this)
                    supervisor.cancel()
                }
            })
        }
    }

    companion object {

        const val DEFAULT_STATE = 0

        /**
         * Picks out the alpha byte once a color has been shifted right by 24.
         */
        internal const val BYTE_MASK = 0xFF

        /**
         * Multiplies the alpha byte to get the translucent alpha used for the background and the
         * hint.
         */
        internal const val ALPHA_FACTOR = 0.5
    }
}

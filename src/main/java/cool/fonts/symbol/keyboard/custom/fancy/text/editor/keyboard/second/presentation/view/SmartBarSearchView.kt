/*
 * Shows a search field inside the keyboard's smart bar, tints it from the current theme and passes
 * typed queries to callbacks set by the host. The constructor inflates the layout, builds the
 * binding from the looked-up children and starts collecting the theme flow in a coroutine that is
 * cancelled on detach. Keyboard state comes in through renderState, which sets visibility, drops
 * focus when the keyboard hides and empties the field. Input listeners are attached in
 * onFinishInflate and send text to onQueryChanged or onClearAction until onDetachedFromWindow
 * resets both to no-ops.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.giphy.sdk.ui.databinding.e
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.KeyboardState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.giphy.IntoImeEditText
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

/**
 * Needs both a Context and an AttributeSet, matching the constructor that layout inflation calls,
 * which is also the path that triggers onFinishInflate.
 */
class SmartBarSearchView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), KeyboardState.KeyboardStateListener {

    // Every assignment updates the visibility; the stored value itself only accepts unchanged values.
    private var hasView by Delegates.vetoable(false) { _, oldValue, newValue ->
        visibility = if (newValue) View.VISIBLE else View.GONE
        oldValue == newValue
    }

    /**
     * Visibility depends on a single flag of the incoming keyboard state and nothing else in it.
     */
    private val visibilityRule: (KeyboardState) -> Boolean = { keyboardState ->
        keyboardState.hasFlag(4194304L)
    }

    /**
     * Keeps the previously rendered state so renderState can tell when isShown goes from true to
     * false.
     */
    private var state: KeyboardState = KeyboardState.create()

    private val binding: e

    /**
     * The drawables are kept as fields so the theme lambda can tint the same instances again on
     * each theme emission.
     */
    private var hideDrawable: Drawable? = null
    private var searchDrawable: Drawable? = null
    private var backgroundDrawable: Drawable? = null

    /**
     * Receives the field's full text on the IME search action or a click on binding.e; a no-op by
     * default and again after detach.
     */
    var onQueryChanged: (String) -> Unit = {}

    var onClearAction: () -> Unit = {}

    /**
     * Reached from the field's focus listener, so any path that gives the field focus ends here.
     */
    fun focusEditText() {
        (binding.d as IntoImeEditText).setKeyboardShown(true)
    }

    init {
        // Inflated with attachToRoot false and then added by hand, which gives back the inflated
        // root itself rather than this FrameLayout.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.second_smartbar_search_view, this, false)
        addView(view)
        // Look up the required children the way a generated view binding does.
        val clearView = androidx.appcompat.g.e(view, R.id.clear_view) as AppCompatImageButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.clear_view)
            )
        val etSearch = androidx.appcompat.g.e(view, R.id.etSearch) as IntoImeEditText?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.etSearch)
            )
        val ivSearch = androidx.appcompat.g.e(view, R.id.ivSearch) as AppCompatImageButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivSearch)
            )
        val root = view as LinearLayout
        binding = e(root, clearView, etSearch, ivSearch)

        hideDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_search_arrow_back)
        searchDrawable =
            ContextCompat.getDrawable(context, R.drawable.ic_search)
        backgroundDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.white_rounded_rectangle_for_font
        )
        // The root shares the backgroundDrawable instance, so tinting it later in applyTheme
        // recolours the visible background without setting it again.
        root.background = backgroundDrawable

        val themeFlow = ThemeProvider.instance().themeFlow
        // One foreground colour goes to both drawables, the text, the hint and binding.c's colour
        // filter, so they all change together on each emission.
        val applyTheme: (Theme) -> Unit = { theme ->
            val backgroundColor = theme.resolve(Theme.ThemeKeys.SEARCH_BACKGROUND).color().argb
            backgroundDrawable?.setTint(backgroundColor)

            val foregroundColor = theme.resolve(Theme.ThemeKeys.SEARCH_FOREGROUND).color().argb
            hideDrawable?.setTint(foregroundColor)
            searchDrawable?.setTint(foregroundColor)
            (binding.d as IntoImeEditText).setTextColor(foregroundColor)
            (binding.d as IntoImeEditText).setHintTextColor(foregroundColor)
            (binding.c as AppCompatImageButton).setColorFilter(foregroundColor)
        }

        // Collect theme changes on the main thread for as long as the view stays attached.
        val viewRef = WeakReference<View>(this)
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }
        val job = kotlin.jvm.internal.k.c(null, 1)
        // Running on Main.immediate lets theme updates touch views directly, and the handler logs
        // failures through Timber.
        val scope = CoroutineScope(job + Dispatchers.Main.immediate + exceptionHandler)
        viewRef.get()?.let { targetView ->
            if (ViewCompat.isLaidOut(targetView) && !targetView.isLayoutRequested) {
                scope.launch {
                    kotlin.reflect.jvm.internal.impl.metadata.deserialization.f.n(themeFlow)
                        .collect { applyTheme(it) }
                }
            } else {
                targetView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                        // Removing the listener before launching means only one collector is
                        // started, however many layout passes follow.
                        v.removeOnLayoutChangeListener(this)
                        scope.launch {
                            kotlin.reflect.jvm.internal.impl.metadata.deserialization.f.n(themeFlow)
                                .collect { applyTheme(it) }
                        }
                    }
                })
            }
        }
        viewRef.get()?.let { targetView ->
            targetView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit

                // Cancelling the job stops theme collection, and removing the listener keeps this
                // from running twice.
                override fun onViewDetachedFromWindow(v: View) {
                    targetView.removeOnAttachStateChangeListener(this)
                    job.cancel()
                }
            })
        }
    }

    /**
     * Returns false whatever the superclass call returns.
     */
    override fun handleState(state: KeyboardState): Boolean {
        super.handleState(state)
        return false
    }

    override fun renderState(newState: KeyboardState) {
        // Runs only on the shown-to-hidden edge: previous isShown true and new false clears focus,
        // while false and false, or false and true, skips this block.
        if (state.isShown && !newState.isShown) {
            (binding.d as IntoImeEditText).apply {
                clearFocus()
                setKeyboardShown(false)
            }
        }
        // The visibility update runs on every render, because the delegate sets visibility before
        // it decides whether to accept the value.
        hasView = visibilityRule(newState)
        // Stored after the edge check so the next render compares against this state.
        state = newState
        (binding.d as IntoImeEditText).text = null
    }

    /**
     * Resetting the callbacks means a detached view no longer calls into the host's lambdas or
     * keeps them referenced.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (binding.d as IntoImeEditText).setConnectionListener(null)
        onQueryChanged = {}
        onClearAction = {}
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        (binding.d as IntoImeEditText).apply {
            setConnectionListener(com.google.android.material.a.j(this))
            // Only IME_ACTION_SEARCH forwards the text and consumes the event; other actions
            // return false so their default handling still runs.
            setOnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        onQueryChanged(v.text.toString())
                        true
                    }
                    else -> false
                }
            }
            // A tap asks for focus, and the focus listener below then calls focusEditText.
            setOnClickListener {
                it.requestFocus()
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    focusEditText()
                }
            }
            // This watcher also fires when renderState sets the text to null, which hides
            // binding.c.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) = Unit

                override fun afterTextChanged(p0: Editable?) = Unit

                // binding.c is visible only when the text has some non-whitespace: "a" shows it,
                // while "  ", "" or null hide it.
                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    (binding.c as AppCompatImageButton).isVisible = p0?.isBlank()?.not() == true
                }
            })
        }

        (binding.c as AppCompatImageButton).setOnClickListener {
            // Only the host callback runs; this listener leaves the field's text unchanged.
            onClearAction.invoke()
        }

        (binding.e as AppCompatImageButton).setOnClickListener {
            // Sends the current text as it is, even when empty.
            onQueryChanged((binding.d as IntoImeEditText).text.toString())
        }
    }

}

/*
 * Shows a list of sticker-font items and makes itself visible only while the keyboard state calls
 * for it. Keyboard state changes run through a predicate into a delegated property that switches
 * the view between VISIBLE and GONE. Each attach builds a fresh adapter, binds it to the list and
 * collects the view model's state into it. A separate theme collector starts after layout and
 * recolors the adapter's rows. Detaching stops both collectors and drops the adapter and view
 * model, so the view can be attached again.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.text.welrivia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator.SpacingItemDecoration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.key.KeyItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.KeyboardState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyboardMode
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.StickerFontViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.core.GiphyContentType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.utils.giphyContentType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class WelriViaHeaderView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), KeyboardState.KeyboardStateListener {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var viewModel: StickerFontViewModel? = null

    private var onKeyClickListener: (KeyItem) -> Unit = {}

    /**
     * True only for the sticker-font content type in editing, character or either symbol mode, and
     * false for email-address or password fields. For example, STICKER_FONTS in SYMBOLS2 on a
     * plain text field shows the view, while the same state on a PASSWORD field hides it.
     */
    private val visibilityPredicate = { keyboardState: KeyboardState ->
        keyboardState.mode.let { keyboardMode ->
            val isStickerFontKeyboard = keyboardState.giphyContentType == GiphyContentType.STICKER_FONTS
            val isTextOrSymbolMode = keyboardMode == KeyboardMode.CHARACTERS || 
                                   keyboardMode == KeyboardMode.SYMBOLS || 
                                   keyboardMode == KeyboardMode.SYMBOLS2
            
            ((keyboardMode == KeyboardMode.EDITING) || isTextOrSymbolMode) &&
            isStickerFontKeyboard &&
            keyboardState.variation != KeyVariation.EMAIL_ADDRESS &&
            keyboardState.variation != KeyVariation.PASSWORD
        }
    }

    private var adapter: StickerFontAdapter? = null

    private val hasViewProperty = VisibilityProperty(false)
    /**
     * Assigning hasView goes through VisibilityProperty, so each keyboard state update also sets
     * the view's visibility.
     */
    private var hasView by hasViewProperty

    private val binding = com.giphy.sdk.ui.databinding.c.d(LayoutInflater.from(context), this)

    override fun onKeyboardStateChanged(keyboardState: KeyboardState) {
        hasView = visibilityPredicate(keyboardState)
    }

    init {
        orientation = VERTICAL
        val themeFlow: Flow<Theme> = ThemeProvider.getInstance()
            .themeFlow

        // When no adapter exists, before attach or after detach, the safe call skips both the
        // color update and the redraw.
        val onThemeChanged: (Theme) -> Unit = { theme ->
            val accentColor = theme.resolve(Theme.Key.accent).fill().color
            val textColor = theme.resolve(Theme.Key.text).fill().color
            adapter?.apply {
                this.textColor = textColor
                this.accentColor = accentColor
            }?.notifyDataSetChanged()
        }

        // Theme updates are collected once the view is laid out and stop when it detaches
        val reference = WeakReference(this)
        // Its own job lets the detach listener stop only the theme collector, and the handler logs
        // that collector's errors instead of letting them propagate.
        val observerJob = SupervisorJob()
        val observerScope = CoroutineScope(
            observerJob + Dispatchers.Main.immediate +
                CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
        )
        reference.get()?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Waiting for layout holds back the first color pass until the view is measured.
                // Every attach starts a new collector, and distinctUntilChanged skips equal themes
                // so the rows are not redrawn for nothing.
                v.doOnLayout {
                    observerScope.launch {
                        themeFlow.distinctUntilChanged().collect { onThemeChanged(it) }
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // cancelChildren leaves observerJob active, so the next attach can launch a new
                // collector in the same scope.
                observerJob.cancelChildren()
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        viewModel = com.google.android.material.a.m(this).stickerFontViewModel()
        val acceptRatios = StickerFontItemClickListener(this@WelriViaHeaderView)
        // A new adapter is made on every attach because onDetachedFromWindow clears the previous
        // one.
        adapter = StickerFontAdapter(acceptRatios)
        (binding.c as RecyclerView).apply {
            adapter = this@WelriViaHeaderView.adapter
            // The decoration is kept across detach, so this check stops repeated attaches from
            // stacking extra spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpacingItemDecoration(
                        resources.getDimension(R.dimen.margin_2),
                        0
                    )
                )
            }
        }

        // Dispatchers.Main replaces the scope's immediate dispatcher for this coroutine only.
        scope.launch(Dispatchers.Main) {
            viewModel?.stateStore?.stateFlow()?.collect { state ->
                adapter?.submitList(state.items)
                // The first selected item is passed to onKeyClickListener on every emission, not
                // only when the selection changes. Index 0 is never scrolled to. For example, with
                // items [a, b selected, c], indexOf gives 1, so the list scrolls to position 1.
                state.items.firstOrNull { item -> item.isSelected }
                    ?.let { item ->
                        onKeyClickListener.invoke(item)
                        val newPosition = state.items.indexOf(item)
                        if (newPosition > 0) {
                            (binding.c as RecyclerView).scrollToPosition(newPosition)
                        }
                    }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Unlike cancel, cancelChildren keeps scope usable, so the next onAttachedToWindow can
        // launch into it again.
        scope.coroutineContext.cancelChildren()
        adapter = null
        // Stops the view model's own work; a fresh view model is fetched on the next attach.
        viewModel?.coroutineScope?.coroutineContext?.cancel()
        viewModel = null
    }

    /**
     * beforeChange sets visibility on every assignment, before the delegate decides whether to
     * store the new value, so the view's visibility follows the latest assignment.
     */
    private inner class VisibilityProperty(value: Boolean) : ObservableProperty<Boolean>(value) {
        override fun beforeChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ): Boolean {
            this@WelriViaHeaderView.visibility = if (newValue) View.VISIBLE else View.GONE
            return oldValue == newValue
        }
    }

    companion object;
}

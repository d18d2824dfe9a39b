/*
 * Shows a horizontal list of selectable fonts that tracks the keyboard's theme and state. The
 * FontAdapter callback records the chosen font id and forwards the item to onFontSelected. A
 * coroutine scope tied to the view's attach lifetime collects theme updates and pushes text and
 * accent colors into the adapter. Each keyboard state change runs stateFilter to show or hide the
 * view, and a shown view reselects and scrolls to the remembered font.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator.SpacingItemDecoration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.key.KeyItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.KeyboardState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyboardMode
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme.ThemeKeys
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.core.GiphyContentType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.utils.GiphyContentTypeMapper
import java.lang.ref.WeakReference
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class FontHeaderView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), KeyboardState.KeyboardStateListener {

    private val binding = com.giphy.sdk.ui.databinding.c.d(LayoutInflater.from(context), this)

    /**
     * The id is stored before onFontSelected runs, so a later scrollToFont reselects the font the
     * user picked.
     */
    private val adapter: FontAdapter = FontAdapter { fontId, item ->
        this.fontId = fontId
        onFontSelected(item)
    }
    /**
     * -1 means no font has been chosen yet; scrollToFont treats it as position 0.
     */
    var fontId: Int = -1
    var onFontSelected: (item: KeyItem) -> Unit = {}

    init {
        orientation = VERTICAL

        // The binding's c child is cast to RecyclerView; it receives the adapter and a
        // SpacingItemDecoration built from margin_2 and 0.
        with(binding.c as RecyclerView) {
            adapter = this@FontHeaderView.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimension(
                        R.dimen.margin_2
                    ),
                    0
                )
            )
        }

        // Resolves text and accent colors from the theme, then redraws every item, because the
        // colors apply to all rows and not to one position.
        val updateState = { theme: Theme ->
            val textColor = theme.resolve(ThemeKeys.textKey).toColor().value
            val accentColor = theme.resolve(ThemeKeys.accentKey).toColor().value

            adapter.apply {
                this.accentColor = accentColor
                this.textColor = textColor

                notifyDataSetChanged()
            }
        }

        ThemeProvider.current().let { provider ->
            // Collects theme changes on the main thread once the view is laid out, until it is detached
            val viewReference = WeakReference<View>(this)
            val exceptionHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
            // With a SupervisorJob, a failing child does not cancel the scope, and the handler
            // logs the error through Timber instead of rethrowing it.
            val job = SupervisorJob()
            val scope = CoroutineScope(job + Dispatchers.Main.immediate + exceptionHandler)

            // doOnLayout runs the block at once if the view is already laid out, otherwise once
            // after the next layout, so collection starts a single time.
            viewReference.get()?.doOnLayout {
                scope.launch {
                    kotlin.reflect.jvm.internal.impl.metadata.deserialization.f.n(provider.themeFlow)
                        .collect(updateState)
                }
            }
            // The view is not attached yet during init, so this waits for attach, then the next
            // detach.
            viewReference.get()?.doOnAttach { attached ->
                attached.doOnDetach {
                    // Cancelling the job ends theme collection and every coroutine launched in
                    // this scope.
                    job.cancel()
                }
            }
        }
    }

    /**
     * Example: with fontId -1, position 0 is selected and scrolled to; with fontId 3, position 3
     * is reselected and scrolled to.
     */
    fun scrollToFont() {
        if (fontId == -1) {
            fontId = 0
        }
        adapter.select(fontId, true)
        // The list may have been scrolled away from the start, so every position is scrolled
        // to.
        if (fontId >= 0) {
            (binding.c as RecyclerView).scrollToPosition(fontId)
        }
    }

    private var hasView: Boolean by object : ObservableProperty<Boolean>(false) {
        // Visibility is set on every assignment, even an unchanged one; the returned flag stores
        // the value only when it differs.
        override fun beforeChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean {
            visibility = if (newValue) {
                View.VISIBLE
            } else {
                View.GONE
            }
            return oldValue != newValue
        }
    }

    /**
     * Shown only when the mapped content type is FONTS, the mode is EDITING, CHARACTERS, SYMBOLS
     * or SYMBOLS2, and the field is neither an email address nor a password. Example: SYMBOLS mode
     * with a PASSWORD variation gives false, so the view is GONE.
     */
    private val stateFilter = { state: KeyboardState ->
        val (_, variation, mode) = state
        val typeFilter = GiphyContentTypeMapper.fromState(state) == GiphyContentType.FONTS

        val symbolsFilter = mode == KeyboardMode.CHARACTERS ||
                mode == KeyboardMode.SYMBOLS ||
                mode == KeyboardMode.SYMBOLS2

        val modeFilter = mode == KeyboardMode.EDITING || symbolsFilter

        modeFilter && typeFilter &&
                variation != KeyVariation.EMAIL_ADDRESS &&
                variation != KeyVariation.PASSWORD
    }

    /**
     * Visibility is updated first, so scrollToFont only runs on a view that is now visible.
     */
    override fun onKeyboardStateChanged(newState: KeyboardState) {
        hasView = stateFilter(newState)
        if (hasView) {
            scrollToFont()
        }
    }

    /**
     * Defers to the default defined by KeyboardStateListener.
     */
    override fun canHandle(state: KeyboardState): Boolean = super.canHandle(state)

    companion object
}

/*
 * Shows up to three word suggestions in the subtitle, title and caption slots, with words found in
 * the keyword map placed first. While the view is attached, two collectors feed it: IME state sets
 * visibility and preview mode, and the keyword flow rebuilds suggestionMap and re-sorts the list.
 * updateSuggestions stores the sorted list and then binds the slots through SuggestionsUpdate on
 * the main thread. Slot clicks index back into that same stored list.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive

import app.keyboard.compose.locator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import analytics.interactor.AnalyticsTracker
import app.ui.click.ClickListenerWrapper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import analytics2.UsedWordEvent
import app.util.observe
import app.keyboard.presentation.ImeState
import keyword.Keyword
import app.async.suspend.SuspendAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.keyboard.compose.ComponentLocator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.suggestion.view.SuggestionWordWrapper
import tabs.ExtendTab
import viewbinding.LayoutSuggestionsBinding

/**
 * Suggestion bar that is its own LifecycleOwner: attach moves it to RESUMED and starts the
 * collectors, detach moves it back to CREATED.
 */
class SuggestionView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), KoinComponent, LifecycleOwner {

    /**
     * Holds the padded, sorted list from updateSuggestions; indices 0, 1 and 2 match the subtitle,
     * title and caption slots.
     */
    internal var suggestions: List<Suggestion> = emptyList()
    /**
     * Keys are lowercased, so lookups must lowercase too, as hasKeyword does; when two keywords
     * give the same key, associateBy keeps the later one.
     */
    internal var suggestionMap: Map<String, Keyword> = emptyMap()
    internal val binding: LayoutSuggestionsBinding
    /**
     * Receives the slot's Suggestion paired with the text actually shown, plus the matching
     * keyword or null; it is reset to a no-op on detach.
     */
    var onSuggestionClick: ((SuggestionWordWrapper, Keyword?) -> Unit) = { _, _ -> }
    var onClose: (() -> Unit) = {}
    /**
     * Applied to every slot only while the sticker fonts tab is active, where it replaces the bold
     * primary typeface.
     */
    private var textTypeface: Typeface = Typeface.DEFAULT
    private val themeManager: ThemeManager by inject()
    private val keywordsInteractor: SuspendAction by inject()
    private val analyticInteractor: AnalyticsTracker by inject()
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Given to mapChars to produce the displayed text; a change shows only on the next
     * updateSuggestions call.
     */
    internal var keyMap: Map<String, String>? = null
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private var stateJob: Job? = null
    private var keywordsJob: Job? = null

    /**
     * The registry is never moved to DESTROYED here, so the lifecycle never cancels this scope;
     * the jobs below are cancelled by hand on detach.
     */
    private val uiScope: LifecycleCoroutineScope get() = lifecycle.coroutineScope

    init {
        binding = LayoutSuggestionsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setKeyMap(keyMap: Map<String, String>?) {
        this.keyMap = keyMap
    }

    fun setTextTypeface(typeface: Typeface) {
        this.textTypeface = typeface
    }

    /**
     * A highlighted slot gets a layered chip whose inner layer is tinted with the accent for a
     * custom theme, with the theme background when useThemeBackground is set, or white otherwise.
     * Only custom themes tint the stroke. Other slots get a null background, and onFinishInflate
     * reads that as not highlighted.
     */
    fun styleSuggestion(
        theme: Theme, view: TextView, isSuggestPrimary: Boolean
    ) {
        view.background = if (isSuggestPrimary) {
            val isCustomTheme = theme.keyboardTheme != null
            val bgResId = if (isCustomTheme) R.drawable.rect_solid_stroke
            else R.drawable.rect_gradient_stroke
            (ContextCompat.getDrawable(context, bgResId) as? LayerDrawable)?.apply {
                this.findDrawableByLayerId(R.id.innerBg)
                    ?.setTint(
                        when {
                            isCustomTheme -> theme.resolve(Theme.ColorKey.ctAccentSuggestCandidate).color
                            theme.useThemeBackground -> theme.resolve(Theme.ColorKey.ctBg).color
                            else -> Color.WHITE
                        }
                    )
                if (isCustomTheme) {
                    this.findDrawableByLayerId(R.id.stroke)
                        ?.setTint(theme.resolve(Theme.ColorKey.ctBorderSuggestCandidate).color)
                }
            }
        } else null
        view.setTextColor(theme.resolve(Theme.ColorKey.ctContentSuggestCandidate).color)
    }

    /**
     * Indices run 0 for subtitle, 1 for title and 2 for caption, the same order as the suggestions
     * list.
     */
    private fun inView(block: (TextView, Int) -> Unit) {
        listOf(binding.subtitle, binding.title, binding.caption).forEachIndexed { index, view -> block(view, index) }
    }

    /**
     * Preview mode means the themes or settings tab: the actions hide and the label shows. Color 0
     * is fully transparent, so a non-custom theme leaves the bar clear even in preview.
     */
    internal fun applyState(state: ImeState) {
        isVisible = state.isSuggestionsVisible
        val isPreview = state.isThemesOrSettingsTab()
        binding.actions.isVisible = !isPreview
        binding.label.isVisible = isPreview
        val theme = themeManager.themeFlow.value
        val backgroundColor =
            if (theme.keyboardTheme == null) 0 else theme.resolve(Theme.ColorKey.ctBgSuggestBar).color
        binding.frame.setBackgroundColor(if (isPreview) backgroundColor else Color.TRANSPARENT)
    }

    internal fun hasKeyword(word: String): Boolean = suggestionMap[word.lowercase()] != null

    /**
     * Empty slots and out-of-range indices return with no callback. Example: with [k, a, b],
     * tapping the caption (index 2) passes b, even when the caption is showing k's promo text.
     */
    internal fun onSuggestionClicked(view: TextView, index: Int) {
        // A single suggestion is also reachable from the center slot
        val suggestion = (if (suggestions.size == 1 && index == 1) suggestions[0] else suggestions.getOrNull(index))
            ?.takeIf { candidate -> candidate != Suggestion.Empty }
            ?: return
        val key = suggestion.word.lowercase()
        val keyword = suggestionMap[key]
        // Only clicks on keyword words are tracked, under the lowercased word.
        if (keyword != null) {
            analyticInteractor.track(UsedWordEvent(key))
        }
        onSuggestionClick(SuggestionWordWrapper(suggestion, view.text.toString()), keyword)
    }

    /**
     * An empty word leaves the slot unclickable. isUnderLine decides the highlighted chip, while
     * isPrimary only selects bold text.
     */
    internal fun bindSuggestion(
        word: String,
        view: TextView,
        isPrimary: Boolean,
        isUnderLine: Boolean,
    ) {
        view.text = word
        view.isClickable = word.isNotEmpty()

        // The IME state is read once here rather than collected, so a later tab change does not
        // change the typeface until the next bind.
        val imeState = this.locator.imeStateFlow.value
        val textTypeFace = when {
            (imeState).activeTab == ExtendTab.STICKER_FONTS -> textTypeface
            isPrimary -> Typeface.DEFAULT_BOLD
            else -> Typeface.DEFAULT
        }

        view.typeface = textTypeFace

        styleSuggestion(themeManager.themeFlow.value, view, isUnderLine)
    }

    /**
     * Pads to three slots, then a stable sort moves keyword matches forward. Example: [a, b, k]
     * with k a keyword gives [k, a, b]. All three slots, the caption's included, show the sorted
     * list.
     */
    suspend fun updateSuggestions(suggestions: List<Suggestion>) {
        val s1 = suggestions.getOrElse(0) { Suggestion.Empty }
        val s2 = suggestions.getOrElse(1) { Suggestion.Empty }
        val s3 = suggestions.getOrElse(2) { Suggestion.Empty }
        // Booleans order false before true, so descending order puts keyword matches first, and
        // the stable sort keeps the others in place.
        val sorted = listOf(s1, s2, s3).sortedWith(compareByDescending<Suggestion> { hasKeyword(it.word) })
        this.suggestions = sorted

        // Binding touches views, so it runs on the main dispatcher whichever dispatcher the caller
        // emits from.
        withContext(Dispatchers.Main) {
            SuggestionsUpdate(sorted, this@SuggestionView, suggestions).update()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // Each attach starts fresh collectors and each detach cancels them, so attach cycles do
        // not stack duplicates.
        stateJob = uiScope.launch {
            this@SuggestionView.locator.imeStateFlow
                .collect(SuggestionStateCollector(this@SuggestionView))
        }
        keywordsJob = uiScope.launch {
            keywordsInteractor.execute().collect(KeywordsMapCollector(this@SuggestionView))
        }
    }

    /**
     * The callbacks are cleared here, so the host must set them again after the view is
     * reattached.
     */
    override fun onDetachedFromWindow() {
        stateJob?.cancel()
        stateJob = null
        keywordsJob?.cancel()
        keywordsJob = null
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        onSuggestionClick = { _, _ -> }
        onClose = {}
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // On each theme emission, uses the candidate text color for the dividers, label and close
        // icon, and repeats applyState's preview background rule using the current IME state.
        themeManager.themeFlow.observe(this) { theme ->
            val c1Color = theme.resolve(Theme.ColorKey.ctContentSuggestCandidate).color
            val backgroundColor =
                if (theme.keyboardTheme != null) theme.resolve(Theme.ColorKey.ctBgSuggestBar).color else 0
            binding.frame.setBackgroundColor(
                if (this@SuggestionView.locator.imeStateFlow.value.isThemesOrSettingsTab()) backgroundColor else Color.TRANSPARENT
            )
            binding.firstDivider.setDividerColor(c1Color)
            binding.secondDivider.setDividerColor(c1Color)
            binding.label.setTextColor(c1Color)
            binding.icon.imageTintList = ColorStateList.valueOf(c1Color)

            // A slot stays highlighted only if it already has a background.
            inView { view, _ ->
                styleSuggestion(theme, view, view.background != null)
            }
        }
        with(binding) {
            // onClose is read when the icon is clicked, so a later reassignment takes effect.
            icon.setOnClickListener(
                ClickListenerWrapper { onClose() }
            )
        }
        // Each listener captures its fixed slot index, and the suggestion for that index is looked
        // up only when the slot is tapped.
        inView { view, index ->
            view.setOnClickListener(ClickListenerWrapper { onSuggestionClicked(view, index) })
        }
    }
}

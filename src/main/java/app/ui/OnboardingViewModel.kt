/*
 * Holds the paywall state and the texts shown on it. The init block launches three coroutines on
 * the context from dispatcherProvider. One builds the subtitle with a highlighted word, one writes
 * the full subscription description into the state, and one waits for a known premium status and
 * hides the trial button for premium users. toggleTrial, selectWeekly and selectTrial rebuild
 * BillingInfoUi for the chosen plan and set the button label flow, while effects go out through a
 * SingleBufferedEvent exposed by events().
 */
package app.ui

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.state.ScreenController
import app.state.SessionManager
import analytics.interactor.AnalyticsTracker
import billing2.PremiumStatus
import billing2.PurchaseResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnboardingViewModel(
    private val dispatcherProvider: ModuleProvider,
    private val resourceProvider: ResourceProvider,
    internal val analyticInteractor: AnalyticsTracker,
    internal val billingInteractor: SessionManager,
    internal val coinsInteractor: ScreenController,
) : ViewModel(), EventObserver<OnboardingViewModel.Effect> {
    /**
     * Buffered one-off effects; events() is what EventObserver consumers collect.
     */
    internal val effects = SingleBufferedEvent<Effect>()
    override fun events() = effects.events()

    /**
     * Main screen state; only this class writes it, everyone else sees read-only StateFlows.
     */
    private val _state = MutableStateFlow(BillingInfoUi())
    val state = _state.asStateFlow()

    private val _titleState = MutableStateFlow(FeatureTextUi())
    val titleFlow = _titleState.asStateFlow()

    private val _buttonTextState = MutableStateFlow("")
    val buttonTextFlow = _buttonTextState.asStateFlow()

    /**
     * Typed as CharSequence so the spans of the subtitle are kept.
     */
    private val _subtitleState = MutableStateFlow<CharSequence>("")
    val subtitleFlow = _subtitleState.asStateFlow()

    init {
        // The template gets " [unlocks]" appended: for a template of length n the brackets sit at
        // n+1 and n+9, so after stripping them the spans cover n+1 up to n+8, exactly the seven
        // letters of unlocks.
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            val builder = StringBuilder(
                resourceProvider.getString(
                    R.string.template_premium_unlimited_fonts_related_keyboards_and_stickers
                )
            )

            builder.append(" ")
                .append("[unlocks]")

            val yellowWord = builder.toString()
            val text =
                highlightColoredText(yellowWord, ContextCompat.getColor(resourceProvider.getApplicationContext(), R.color.color_yellow))
            _subtitleState.value = text
        }

        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {

            // The bracketed part is bolded, and boldText keeps the brackets in the text; indexOf
            // gives -1 when a bracket is missing, which boldText clamps.
            val description = resourceProvider.getString(R.string.onboarding_step_banner_subs_desc_1)
            val text = boldText(
                description,
                description.indexOf("["),
                description.indexOf("]")
            )

            // The link labels lose their brackets before they are joined.
            val terms =
                resourceProvider.getString(R.string.subs_terms).replace("[", "").replace("]", "")
            val privacy =
                resourceProvider.getString(R.string.subs_privacy).replace("[", "").replace("]", "")

            val message = text.toString()

            // The parts are joined with single spaces: message, annual renewal text, terms,
            // privacy. A later plan choice replaces this with the single text from
            // getSubscriptionDesc.
            val fullDescription =
                "$message ${resourceProvider.getString(R.string.onboarding_step_banner_subscription_desc_renews_annually)} $terms $privacy"
            _state.update {
                it.copy(
                    subsDescriptionString = fullDescription
                )
            }
        }

        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            // refresh runs before the status is read.
            billingInteractor.refresh()

            // first suspends until a status other than UNDEFINED arrives, so the check only sees a
            // known status, and only PREMIUM changes the state.
            if (billingInteractor.getSubscriptionState().first { it != PremiumStatus.UNDEFINED } == PremiumStatus.PREMIUM) {
                // For premium users a visible trial first flips the plan through toggleTrial; the
                // trial button is then hidden either way.
                if (_state.value.isTrialButtonVisible) {
                    toggleTrial()
                }
                _state.update { it.copy(isTrialButtonVisible = false) }
            }
        }
    }

    // Colors and bolds the part marked with [ and ], then drops the brackets
    private fun highlightColoredText(text: String, color: Int): SpannableStringBuilder {
        val start = text.indexOf("[").coerceAtLeast(0)
        val close = text.indexOf("]").coerceAtLeast(0)
        // With the brackets removed, the closing one would sit one position earlier, so close - 1
        // is the exclusive end of the word; with no ] the span runs to the text length, and with
        // no [ it starts at 0.
        val end = if (close > 0) close - 1 else text.length
        val builder = SpannableStringBuilder(text.replace("[", "").replace("]", ""))
        builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    // Bolds the given range, clamping a negative start and an end before the start
    private fun boldText(text: String, start: Int, end: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        // For example start 5 with end 3 gives the empty span 5..5, and start -1 with end 4 gives
        // 0..4.
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            if (start < 0) 0 else start,
            if (end >= start) end else start,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    private fun appendFormattedFloat(value: Float, prefix: String): String {
        // Formats with two decimals in the default locale, so 4.5f with prefix "x" gives "x4.50"
        // where the decimal separator is a dot.
        return prefix + "%.2f".format(value)
    }

    fun getTrialButtonText(isYearlySelect: Boolean): String {
        // true picks the trial-off text, false the trial-on text.
        return if (isYearlySelect) resourceProvider.getString(R.string.onboarding_step_banner_btn_trial_off) else resourceProvider.getString(
            R.string.onboarding_step_banner_btn_trial_on
        )
    }

    fun getButtonText(isYearlySelect: Boolean): String {
        // true gives the continue label, false the try-for-free label.
        return if (isYearlySelect) resourceProvider.getString(R.string.onboarding_button_continue) else resourceProvider.getString(
            R.string.onboarding_step_banner_btn_try_for_free
        )
    }

    fun getSubscriptionDesc(isYearlySubscriptionSelect: Boolean): String {
        // true gives the annual renewal text, false the charge text.
        return if (isYearlySubscriptionSelect) resourceProvider.getString(R.string.onboarding_step_banner_subscription_desc_renews_annually) else resourceProvider.getString(
            R.string.onboarding_step_banner_subscription_desc_charge
        )
    }

    fun toggleTrial() {
        // The plan selected before the flip, used for the button label below.
        val isYearlySelect = _state.value.isYearlySelected

        // Flips isYearlySelected, hides the trial button and sets the trial text and description
        // for the new plan, then publishes the copy.
        _state.value.let {
            it.copy(
                isTrialButtonVisible = false,
                trialButtonText = getTrialButtonText(it.isYearlySelected.not()),
                isYearlySelected = it.isYearlySelected.not(),
                subsDescriptionString = getSubscriptionDesc(it.isYearlySelected.not())
            ).also { v -> _state.value = v }
        }.also {
            // The copy always sets isTrialButtonVisible to false, so this is true and the main
            // button gets the continue label whichever plan was selected.
            val isTrialButtonVisible = isYearlySelect.not() || it.isTrialButtonVisible.not()
            _buttonTextState.value = getButtonText(isTrialButtonVisible)
        }

    }

    fun selectWeekly() {
        // Sets the weekly plan with its texts and a hidden trial button; since the new state hides
        // that button, getButtonText receives true.
        _state.value.run {
            copy(
                isTrialButtonVisible = false,
                trialButtonText = getTrialButtonText(false),
                isYearlySelected = false,
                subsDescriptionString = getSubscriptionDesc(false)
            )
        }.also { _state.value = it }.also {
            _buttonTextState.value = getButtonText(it.isTrialButtonVisible.not())
        }
    }

    fun selectTrial() {
        // Sets isYearlySelected to true with the yearly texts and a hidden trial button, and
        // always sets the continue label.
        _state.value.run {
            copy(
                isTrialButtonVisible = false,
                trialButtonText = getTrialButtonText(true),
                isYearlySelected = true,
                subsDescriptionString = getSubscriptionDesc(true)
            )
        }.also { _state.value = it }.also {
            _buttonTextState.value = getButtonText(true)
        }
    }

    companion object

    /**
     * One-off effects sent through effects: a finished purchase carrying its PurchaseResult, or a
     * request to open subscription management.
     */
    sealed interface Effect {
        data class PurchaseCompleted(val result: PurchaseResult) : Effect
        data object OpenManageSubscriptions : Effect
    }
}

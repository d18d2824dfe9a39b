/*
 * Drives the dialog that unlocks unicode fonts in exchange for rewarded videos. It exposes a
 * StateFlow of view text and flags, and a one-shot event stream for dialog actions. On creation it
 * logs a banner view and fills the description and button title. Extension functions in sibling
 * files read its internal interactors and mutableState, and send events through the
 * CoroutineScope.sendEvent extension.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.events.AdErrorType
import app.ads5.AdErrorDialog
import app.actions.ExceptionObserver
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.loader.UserDataRepository
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.state.AdHost
import app.state.Library
import app.state.Storage
import app.state.Toggleable
import analytics.interactor.AnalyticsTracker
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import analytics.banner.BannerShownEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UnlockUnicodeFontsByRewardViewModel internal constructor(
    private val from: UnicodeFontsByRewardFrom,

    internal val dispatcherProvider: ModuleProvider,
    internal val analytic: AnalyticsTracker,

    @JvmField internal val networkInteractor: Toggleable,
    internal val rewardedVideoInteractor: Storage,
    internal val adsInteractor: AdHost,
    internal val unicodeFontInteractor: Library,
    internal val unlockPeriodProvider: UserDataRepository,

    internal val resourceProvider: ResourceProvider,
    internal val exceptionsEmitter: ExceptionObserver,
) : ViewModel(), EventObserver<UnlockUnicodeFontsByRewardViewModel.UnlockEvent> {

    /**
     * One-shot UI commands delivered through events() rather than kept in state.
     */
    sealed class UnlockEvent {

        data class ShowFontsUnlockingError(val type: AdErrorDialog) : UnlockEvent()

        data class ShowFontsUnlockedSuccess(val description: String) : UnlockEvent()

        data object CloseDialog : UnlockEvent()

    }

    /**
     * The defaults hold until the init coroutine fills in the text and the banner id.
     */
    data class ViewState(
        val descriptionString: String = "",
        val buttonTitleString: String = "",

        val hasProgress: Boolean = false,
        val bannerId: String = PremiumProduct.Font.defaultBannerId,
    )

    /**
     * Backs events(), and every sendEvent overload writes here.
     */
    private val unlockEvents: SingleBufferedEvent<UnlockEvent> = SingleBufferedEvent()


    /**
     * Internal so that the reward coroutines in other files can update the state.
     */
    internal val mutableState: MutableStateFlow<ViewState> = MutableStateFlow(
        ViewState(
        )
    )
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    /**
     * Runs once per ViewModel on the theme dispatcher. Failures go to the exceptionsEmitter
     * handler.
     */
    init {
        viewModelScope.launch(
            context = dispatcherProvider.getThemeRepository() + exceptionsEmitter.createExceptionHandler(),
            block = {
                val bannerId = "premium_fonts_001"
                analytic.logEvent(event = BannerShownEvent(bannerId, sourceName()))
                val status = unlockPeriodProvider.getUnicodeFontsUnlockingPeriod()
                val description = if (status.amount == 1) {
                    // With amount 1, the time unit is inserted as a plain string into the singular
                    // description.
                    resourceProvider.getFormattedString(
                        R.string.app_banner_unlock_unicode_fonts_for_video_description,
                        resourceProvider.getString(status.timeUnitStringResId)
                    )
                } else {
                    // Any other amount uses the plural resource with the whole status.
                    resourceProvider.getPluralString(
                        R.string.app_banner_unlock_unicode_fonts_for_video_description_plural,
                        status
                    )
                }
                val buttonTitle = resourceProvider.getString(
                    R.string.app_banner_unlock_unicode_fonts_for_video_button_title
                ).format(rewardedVideoInteractor.getLeftUnlockUnicodeFontsRewardedVideoCount())
                mutableState.update {
                    // The state is updated only after all strings are built, so collectors never
                    // see a partly filled text.
                    it.copy(
                        descriptionString = description,
                        buttonTitleString = buttonTitle,
                        bannerId = bannerId
                    )
                }
            })
    }


    /**
     * Reads the currently selected id and takes only the first emission of its font flow. Returns
     * null when that emission is null.
     */
    internal suspend fun selectedFontName(): String? {
        val selectedId = unicodeFontInteractor.status.value
        return unicodeFontInteractor.font(selectedId).first()?.fontName
    }

    /**
     * Maps the dialog's origin to the source label used in the analytics events.
     */
    fun sourceName(): String {
        return when (from) {
            UnicodeFontsByRewardFrom.IME -> "keyboard_unicode_fonts"
            UnicodeFontsByRewardFrom.APP -> "app_unicode_fonts"
        }
    }

    /**
     * Cancelled by onAdError. The safe call does nothing while it is null.
     */
    var job: Job? = null


    /**
     * Clears the progress flag, asks adsInteractor to load an ad with the error type, and then
     * cancels the current job.
     */
    suspend fun onAdError(adError: AdErrorType) {
        mutableState.update { it.copy(hasProgress = false) }
        adsInteractor.loadAd(adError)
        job?.cancel()
    }

    /**
     * Exposes the single-buffered stream of one-shot UnlockEvents.
     */
    override fun events() = unlockEvents.events

    /**
     * Lets callers pass the scope as an argument instead of calling the extension with a receiver.
     */
    fun sendEvent(scope: CoroutineScope, event: UnlockEvent) = scope.sendEvent(event)

    /**
     * Both sendEvent functions compile to the same JVM signature (CoroutineScope, UnlockEvent), so
     * this one needs a distinct JVM name.
     */
    @JvmName("sendEventIn")
    fun CoroutineScope.sendEvent(event: UnlockEvent) {
        unlockEvents.sendEvent(this, event)
    }
}

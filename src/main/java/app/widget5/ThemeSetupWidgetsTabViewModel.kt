/*
 * Builds the widget list for one theme's widgets tab and exposes it as a StateFlow of ViewState,
 * plus one-shot Effect events for the screen. On creation it reads the rewarded-video count on the
 * io dispatcher. It then combines the subscription state with the theme's fonts, and every
 * emission rebuilds all items through buildWidgetItem. Each item gets its installed flag, its coin
 * cost and its remaining ad count. onRewardedError resets progress and selection state, then
 * requests a new ad.
 */
package app.widget5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.AdHost
import app.state.Catalog
import app.state.Exchanger
import app.state.RequestSource
import app.state.ScreenController
import app.state.SessionManager
import app.state.Storage
import app.state.Toggleable
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.keyboard.model.TrueTypeFont
import app.loader.FontCatalogSource
import app.locale.ModuleProvider
import app.wallpaper.WallpaperCatalog
import app.widget2.MelvoVikInfo
import app.widget2.WidgetType
import app.widget3.WidgetProvider
import billing2.PremiumProduct
import ads.events.AdErrorType
import analytics.interactor.AnalyticsTracker
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import shortcut.SelectedWidgetSizeStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import model.MelvoVikInstallItemUi as WidgetItem

class ThemeSetupWidgetsTabViewModel(
    val themeId: String,
    val dispatcherProvider: ModuleProvider,
    val themesRepository: FontCatalogSource,
    val quotesComponent: WallpaperCatalog,
    val trueTypeFontInteractor: Catalog,
    val networkInteractor: Toggleable,
    val billingInteractor: SessionManager,
    val coinsInteractor: ScreenController,
    val purchaseInteractor: RequestSource,
    val rewardedVideoInteractor: Storage,
    val adsInteractor: AdHost,
    val analyticInteractor: AnalyticsTracker,
    val appWidgetProvider: WidgetProvider,
    val melvoVikObserver: SelectedWidgetSizeStore,
    val watchRewardedCounterInteractor: Exchanger,
) : ViewModel(), EventObserver<ThemeSetupWidgetsTabViewModel.Effect> {

	data class ViewState(
		val items: List<WidgetItem> = listOf(),
		val hasProgress: Boolean = false,
	)
	
	sealed interface Effect {
		data class OpenGetCoinsScreen(val source: OpenGetCoinsScreenSource) : Effect
        data class OpenSelectWidgetSize(
            val themeId: String, 
            val widgetName: String,
            val quote: String,
        ) : Effect
	}
	
    /**
     * Buffers Effect values for the observer; events() hands out its flow to satisfy
     * EventObserver.
     */
    val events = SingleBufferedEvent<Effect>()
    override fun events(): Flow<Effect> = events.events
    
    var rewardedCount: Int = 0
    
    /**
     * Two placeholder items fill the list until the combined flow first emits.
     */
    private val _uiState = MutableStateFlow(
        ViewState(
            items = listOf(
                WidgetItem.create(0),
                WidgetItem.create(1),
            )
        )
    )
    val uiState: StateFlow<ViewState> = _uiState.asStateFlow()
    internal val state: MutableStateFlow<ViewState> get() = _uiState
    
    init {
    	viewModelScope.launch(dispatcherProvider.io()) {
    		// Read before combine starts, so every built item's adCount uses this value.
    		rewardedCount = rewardedVideoInteractor.getUnlockContentRewardedVideoCount()
    		
    		combine(
    			billingInteractor.getSubscriptionState(),
    			themesRepository.observeFontsByFamily(themeId),
    		) { isPremium, fonts ->
    		
    			val coinsCount = if (isPremium.isPremium()) {
    				// Premium subscribers pay nothing, so every item's installCount becomes 0.
    				0
    			} else { 
    				coinsInteractor.getWidgetsCoinsValue()
    			}
    		
    			val purchasedThemesIds = purchaseInteractor.getInappIdsByTypeAndPrefix(themeId, PremiumProduct.MelvoVik)
    		
    			val widgetItems = fonts.mapNotNull { item ->
    				val isPremium = if (isPremium.isPremium()) true else "${item.themeId}/${item.name}" in purchasedThemesIds
    				// mapNotNull drops fonts that have no medium, small or large widget.
    				buildWidgetItem(item, isPremium, coinsCount)
    			}
    		
    			// Falls back to the two default items when no widget could be built
    			_uiState.update { state ->
    				state.copy(
    					items = widgetItems.ifEmpty { listOf(WidgetItem.create(0), WidgetItem.create(1)) },
    				)
    			}
    		
    		}.collect()
    	}
    }
    
    var firstLaunch = true
    
    var selectedTheme: WidgetItem? = null
    var loadJob: Job? = null
    
    // Clears the progress flag and any pending selection, then asks the ads interactor for the given ad type
    suspend fun onRewardedError(
    	type: AdErrorType,
     ) {
    	_uiState.update { it.copy(hasProgress = false) }
    	
    	// Selection is cleared only when firstLaunch was false, and firstLaunch is then set back
    	// to true.
    	if (!firstLaunch) {
    		firstLaunch = true
    		selectedTheme = null
    	}
    	
    	adsInteractor.loadAd(type)
    	// The pending loadJob is cancelled only after the ad request returns.
    	loadJob?.cancel()
    }
    
    private suspend fun buildWidgetItem(
    	item: MelvoVikInfo,
    	isPremium: Boolean,
    	coinsCount: Int,
    ): WidgetItem? {
    	// Picks the medium variant first, then small, then large; returns null when none exist.
    	val widget = item.medium 
    		?: item.small 
    		?: item.large
    		?: return null
    	
    	val quote = if (widget.type == WidgetType.Quote) {
    		val wallpapers = quotesComponent.getWallpapers()
    		
    		val quote = wallpapers.random().quote
    		// Each Quote item picks its own random wallpaper quote and selects it, so separate
    		// rebuilds may show different quotes.
    		quotesComponent.selectWallpaper(quote)
    			
    		quote
    	} else ""
    	
    	val fontPath = if (widget.type == WidgetType.Quote) {
    		(trueTypeFontInteractor.select(widget.font) as TrueTypeFont).filePath
    	} else null
    	
    	// Uses the same "themeId/name" format that the purchase check in init matches against.
    	val requestWidgetId = "${item.themeId}/${item.name}"
    	
    	return WidgetItem(
   			id = widget.id,
   			name = item.name, 
   			key = requestWidgetId, 
   			imageUrl = widget.imageUrl, 
   			type = widget.type, 
   			size = widget.size, 
   			title = quote, 
   			titleColor = widget.textColor,
   			fontPath = fontPath, 
   			isInstalled = isPremium, 
   			installCount = coinsCount,
   			adCount = rewardedCount - watchRewardedCounterInteractor.getWatchedCount(requestWidgetId, PremiumProduct.MelvoVik),
    	)
    }
}

/*
 * Drives the font list screen by holding one ViewState that pairs the source fonts and the sample
 * phrase with the rendered items built from both. Items are rebuilt whenever either input changes.
 * New fonts from the use case are mapped with the current phrase, and phrase changes are debounced
 * and remapped against the stored fonts. Purchase changes trigger a font refresh, and one reload
 * runs at start. State reaches the screen through the holder, and copy results arrive as one-shot
 * effects through the channel.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.appfonts

import android.app.Application
import android.text.SpannableString
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.interactor.PurchaseInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.SdkException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ExceptionsEmitter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EventChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.interactor.AnalyticsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.fonts.Font
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.fonts.FontsUseCase
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.appfonts.mapper.FontToUiMapper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.appfonts.model.FontItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AppFontsViewModel(
	application: Application,
	analyticsManager: AnalyticsManager,
	private val dispatcherProvider: DispatcherProvider,
	private val interactor: FontsUseCase,
	private val analytic: AnalyticsInteractor,
	private val fontToUiMapper: FontToUiMapper,
	private val exceptionsEmitter: ExceptionsEmitter,
	private val purchaseInteractor: PurchaseInteractor
) : BaseViewModel(application, analyticsManager),
	EventChannel<AppFontsViewModel.ViewEffect>,
	StateProvider<AppFontsViewModel.ViewState> {
	
	private val effectChannel = EffectChannel<ViewEffect>()
	/**
	 * The first state has no items. They fill in once the fonts flow emits, and the phrase comes
	 * from string resources.
	 */
	private val stateHolder = StateHolder(
		ViewState(
			items = emptyList(),
			phraseToCopy = interactor.resources
				.getString(R.string.fonts_placeholder_default_phrase),
			keyboardFonts = emptyList()
		)
	)
	
	init {
		viewModelScope.launch(exceptionsEmitter.exceptionHandler()) {
			// Only the phrase is watched here, and the fonts are read from currentState when
			// mapping runs. With debounce(300L), three phrase changes within 300 ms cause one
			// remap, using the last phrase.
			stateHolder.state.flowOn(dispatcherProvider.main())
				.map { it.phraseToCopy }
				.debounce(300L)
				.map { phraseToCopy ->
					stateHolder.currentState.keyboardFonts.map {
						fontToUiMapper.map(it, phraseToCopy)
					}
				}
				.flowOn(dispatcherProvider.default())
				.collect { items ->
					updateState { state ->
						state.copy(items = items)
					}
				}
		}
		
		viewModelScope.launch(exceptionsEmitter.exceptionHandler()) {
			withContext(dispatcherProvider.default()) {
				// Each fonts emission is mapped with the phrase current at that moment. Both lists
				// are stored together so later phrase changes remap these same fonts.
				interactor.fonts.asStateFlow().collect { keyboardFonts ->
					val items = keyboardFonts.map {
						fontToUiMapper.map(it, stateHolder.currentState.phraseToCopy)
					}
					// The update is tied to viewModelScope, not to the scope of withContext.
					viewModelScope.updateState { state ->
						state.copy(
							items = items,
							keyboardFonts = keyboardFonts
						)
					}
				}
			}
		}
		
		// Refresh the fonts each time the purchase state changes
		viewModelScope.launch(dispatcherProvider.default()) {
			// distinctUntilChanged skips repeated equal purchase values, so a refresh runs only
			// when the value actually changes.
			purchaseInteractor.purchase()
				.distinctUntilChanged()
				.collect {
					interactor.refreshFonts()
				}
		}
		
		viewModelScope.launch(exceptionsEmitter.exceptionHandler()) {
			withContext(dispatcherProvider.io()) {
				// Runs once per ViewModel on the io dispatcher. Loaded fonts come back through the
				// interactor.fonts collection above.
				interactor.reloadFonts()
			}
		}
		
	}
	
	override val effects: Flow<AppFontsViewModel.ViewEffect>
		get() = effectChannel.flow
	override val state: Flow<AppFontsViewModel.ViewState>
		get() = stateHolder.state
	
	lateinit var spannable: SpannableString
	
	/**
	 * trySend returns without suspending, so non-suspending code such as copyToClipboard can emit
	 * effects.
	 */
	override fun ViewEffect.emitEffect() {
		effectChannel.channel.trySend(this)
	}
	
	/**
	 * As an extension on CoroutineScope, the caller's receiver decides which scope is passed to
	 * the holder.
	 */
	fun CoroutineScope.updateState(reducer: (ViewState) -> ViewState) {
		stateHolder.update(this, reducer)
	}
	
	/**
	 * An SdkException is logged and swallowed. CopySuccess is emitted only when the copy returns
	 * normally.
	 */
	fun copyToClipboard(string: SpannableString) {
		try {
			interactor.clipboard.copy(string, "fonts art clipboard")
		} catch (expected: SdkException) {
			Timber.d(expected)
			return
		}
		ViewEffect.CopySuccess.emitEffect()
	}
	
	/**
	 * items is derived from keyboardFonts and phraseToCopy, so a change to either should be
	 * followed by remapping.
	 */
	data class ViewState(
		val items: List<FontItem>,
		val phraseToCopy: String,
		val keyboardFonts: List<Font>
	)
	
	sealed class ViewEffect {
		object CopySuccess : ViewEffect()
		data class ShowInappBanner(val fontId: String) : ViewEffect()
	}
	
	companion object
	
}

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg

import ads.events.AdPlacementEvent
import kotlinx.coroutines.CoroutineScope

// Sends NavigateBack, then hands the keyboards tab placement to the ads interactor
suspend fun onBackActionCoroutine(coroutine: CoroutineScope, vModel: KeyboardThemeEditorSelectBackgroundViewModel) {
    // NavigateBack is sent on the given scope before the ads interactor handles the keyboards tab
    // placement.
    vModel.sendEvent(coroutine, KeyboardThemeEditorSelectBackgroundViewModel.UiEvent.NavigateBack)
    vModel.adsInteractor.onPlacementChanged(AdPlacementEvent.TAB_KEYBOARDS)
}

package app.widget5

import androidx.lifecycle.viewModelScope
import app.widget5.ThemeSetupWidgetsTabViewModel.Effect
import melvovik.WidgetAction
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Install only emits an effect. Both unlock paths run on the io dispatcher and set the progress
 * flag first.
 */
class ThemeSetupActionHandler(private val fragment: ThemeSetupWidgetsTabFragment) : (WidgetAction) -> Unit {
    override fun invoke(action: WidgetAction) {
        val viewModel: ThemeSetupWidgetsTabViewModel
        when(action) {
            is WidgetAction.InstallAction -> {
                viewModel = fragment.viewModel
                val item = action.item
                // The widget is not created here. It is saved by SelectWidgetSizeResultListener
                // once a size is picked.
                viewModel.events.send(
                    viewModel.viewModelScope,
                    Effect.OpenSelectWidgetSize(
                        themeId = viewModel.themeId,
                        widgetName = item.name,
                        apiQuoteString = item.apiQuoteString
                    )
                )
            }
            is WidgetAction.UnlockWithCoinsAction -> {
                viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                    viewModel.state.update {
                        it.copy(isProgressVisible = true)
                    }
                    // The replacement entry is built from the item captured when the action fired,
                    // not from the entry currently in the list.
                    val melvoVik = action.item
                    val result = viewModel.globalFontsInteractor.unlockWidget(
                        themeId = viewModel.themeId.toString(),
                        widgetName = melvoVik.name
                    )
                    if(result.isSuccess) {
                        // The list is read after the unlock call returns. Only entries whose name
                        // matches are replaced, and all others are kept as they are.
                        val items = viewModel.state.value.items.map {
                            if(it.name == melvoVik.name) {
                                melvoVik.copy(isPremium = false)
                            } else {
                                it
                            }
                        }
                        viewModel.state.update {
                            it.copy(
                                isProgressVisible = false,
                                items = items,
                            )
                        }
                    } else {
                        // On failure only the progress flag is cleared, so the widget stays
                        // premium.
                        viewModel.state.update {
                            it.copy(isProgressVisible = false)
                        }
                    }
                }
            }
            is WidgetAction.WatchAdsAction -> {
                viewModel = fragment.viewModel
                val melvoVik = action.item
                AppLogger.log("[Global Fonts][ThemeSetupWidget] request unlock widget with ads $melvoVik")
                viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                    viewModel.state.update {
                        it.copy(isProgressVisible = true)
                    }
                    val adsWatchState = viewModel.adsInteractor.showRewardedAdSuspend(
                        "widgets"
                    )
                    // Any result other than SUCCESS leaves the widget locked.
                    if (adsWatchState == AdsWatchResult.SUCCESS) {
                        // unlockContent receives only the content type. The local list still marks
                        // just this one widget as unlocked.
                        viewModel.globalFontsInteractor.unlockContent(
                            contentType = "widgets"
                        )
                        val items = viewModel.state.value.items.map {
                            if (it.name == melvoVik.name) {
                                melvoVik.copy(isPremium = false)
                            } else {
                                it
                            }
                        }
                        viewModel.state.update {
                            it.copy(
                                isProgressVisible = false,
                                items = items,
                            )
                        }
                    } else {
                        viewModel.state.update {
                            it.copy(isProgressVisible = false)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Builds the theme gallery's preview rows and keeps the theme data current. Stored categories are
 * prefixed with a popular and a new-themes category, split so that only the preview part reaches
 * the UI while the rest goes to the theme drawer, and then mapped to UI models on the IO context.
 * The result is shared lazily with the latest list replayed to each new collector. At creation the
 * repository is refreshed, and every distinct pro-state value is reported to the theme interactor.
 * One-off UI events go through the injected EffectChannel, which this class delegates to.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery

import android.app.Application
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.interactor.PurchaseInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ExceptionsEmitter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.service.MediaClientService
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.interactor.AnalyticsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.theme.GetNewThemesCategory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.theme.GetPopularCategory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.theme.ThemeCategoryLimit
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.theme.ThemeInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.domain.interactor.AdsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.ContentViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery.mapper.ThemeCategoryMapper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery.model.CategoryHeaderUiModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery.model.CategoryUiModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery.model.ThemeUiModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class ThemesGalleryViewModel(
    private val analyticInteractor: AnalyticsInteractor,
    private val adsInteractor: AdsInteractor,
    private val dispatcherProvider: DispatcherProvider,
    private val purchaseInteractor: PurchaseInteractor,
    private val themeInteractor: ThemeInteractor,
    private val exceptionsEmitter: ExceptionsEmitter,
    themeCategoryMapper: ThemeCategoryMapper,
    getPopularCategory: GetPopularCategory,
    getNewThemesCategory: GetNewThemesCategory,
    app: Application,
    analyticsManager: AnalyticsManager,
    mediaClientService: MediaClientService,
    private val eventObserver: EffectChannel<ThemesGalleryEvent>
) : ContentViewModel(app, analyticsManager, mediaClientService),
    EffectChannel<ThemesGalleryViewModel.ThemesGalleryEvent> by eventObserver {

    /**
     * Each combine prepends its category, so stored [A, B] becomes [Popular, A, B] and then [New,
     * Popular, A, B]. A new emission from any of the three sources rebuilds the whole list.
     */
    val categoriesPreview: SharedFlow<List<CategoryUiModel>> =
        ThemeCategoryLimit(themeInteractor.repository.getThemesCategoryFlow(), 10)
        .combine(getPopularCategory.execute(limit = 10)) { categories, popular ->
            listOf(popular) + categories
        }
        .combine(getNewThemesCategory.execute(limit = 15)) { categories, new ->
            listOf(new) + categories
        }
        .map { categories ->
            val (preview, rest) = themeInteractor.splitCategories(categories)
            // This side effect runs on every upstream emission. Because flowOn comes later in the
            // chain, it runs on the IO context.
            setThemeDrawer { rest }
            // Only the preview part continues downstream. The drawer never sees the UI-model
            // mapping below.
            return@map preview
        }
        .map { categories ->
            categories.map {
                // Header fields are copied one by one into a CategoryHeaderUiModel, and the themes
                // keep their incoming order.
                CategoryUiModel(
                    header = CategoryHeaderUiModel(
                        it.header.id,
                        it.header.name,
                        it.header.icon,
                        it.header.color
                    ),
                    themes = it.themes.map { theme ->
                        when {
                            // A theme with a non-empty previewUrl becomes ThemeWithPreview. A
                            // theme with an empty previewUrl becomes ThemePlaceholder with the
                            // gray placeholder drawable and no URL.
                            theme.previewUrl.isNotEmpty() -> ThemeUiModel.ThemeWithPreview(
                                id = theme.id,
                                name = theme.name,
                                icon = theme.thumbnail,
                                isPremium = theme.isPremium,
                                sortOrder = theme.sortOrder,
                                previewUrl = theme.previewUrl
                            )

                            else -> ThemeUiModel.ThemePlaceholder(
                                id = theme.id,
                                name = theme.name,
                                icon = theme.thumbnail,
                                isPremium = theme.isPremium,
                                sortOrder = theme.sortOrder,
                                drawableRes = R.drawable.placeholder_gray
                            )
                        }
                    }
                )
            }
        }
        .flowOn(dispatcherProvider.ioContext)
        .catch { exceptionsEmitter.handle(it) }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            replay = 1
        )

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This property must
     * therefore stay above init, or the launches there would read it before it is assigned.
     */
    private val dispatchContext =
        dispatcherProvider.ioContext + exceptionsEmitter.createHandler()

    init {
        // The refresh runs in its own coroutine, so a failure here does not cancel the pro-state
        // observer below.
        viewModelScope.launch(dispatchContext) {
            themeInteractor.repository.refresh()
        }
        viewModelScope.launch(dispatchContext) {
            // distinctUntilChanged drops repeated values. For emissions false, false, true,
            // isProStateChanged is called twice: once for the first false and once for true.
            purchaseInteractor.observeProState().distinctUntilChanged().collect {
                themeInteractor.isProStateChanged()
            }
        }
    }

    override fun onReload() {
        contentLoader.load()
        contentLoader.load()
    }

    /**
     * These events are sent through the delegated EffectChannel rather than held in state, so each
     * one is a one-off effect.
     */
    sealed interface ThemesGalleryEvent {
        data class ShowThemePreview(val value: String) : ThemesGalleryEvent
        data class ToCategory(val categoryId: String) : ThemesGalleryEvent
        /**
         * If no name is given, inappThemeName defaults to InAppType.Theme.name.
         */
        data class ShowInappBanner(
            val themId: String,
            val inappThemeName: String = InAppType.Theme.name,
        ) : ThemesGalleryEvent
        object Dismiss : ThemesGalleryEvent
        object Retry : ThemesGalleryEvent
        object Refresh : ThemesGalleryEvent
    }
}

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.cms2.CmsContentCategory
import app.cms2.CmsContentCategoryItem
import app.cms5.CMSRemoteContentManager
import app.state.RequestSource
import app.state.SessionManager
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ExceptionsEmitter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.model.HighlightCategoryUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.model.HighlightPick
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.model.HighlightUi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import preview.buildPreviewUrl

/**
 * The highlights gallery: the CMS's highlight categories, a row each, whose covers are fetched
 * once the row is seen. A tapped cover opens its category in the highlight selector; a premium
 * cover not bought yet opens its purchase instead.
 */
class HighlightGalleryViewModel(
    application: Application,
    analyticsManager: AnalyticsManager,
    private val cms: CMSRemoteContentManager,
    private val purchases: RequestSource,
    sessionManager: SessionManager,
    val dispatchers: DispatcherProvider,
    val errorObserver: ExceptionsEmitter,
) : BaseViewModel(application, analyticsManager) {

    private val rows = MutableStateFlow<List<HighlightCategoryUi>>(emptyList())
    val highlights: StateFlow<List<HighlightCategoryUi>> = rows.asStateFlow()

    /** The CMS's categories, by id, as the last page load got them. */
    private var categories: Map<String, CmsContentCategory> = emptyMap()
    private var allLoaded = false

    private val loading = MutableStateFlow(false)
    val isLoading: Flow<Boolean> = loading

    val errors = MutableSharedFlow<Resource<Exception>>(extraBufferCapacity = 1)
    val openCategory = MutableSharedFlow<Resource<HighlightPick>>(extraBufferCapacity = 1)
    val openPurchase = MutableSharedFlow<Resource<String>>(extraBufferCapacity = 1)
    val refreshVisible = MutableSharedFlow<Resource<Unit>>(extraBufferCapacity = 1)

    private val joinCardClosed = MutableStateFlow(false)

    /** The join card is offered to a user who is not premium, until it is closed. */
    val joinPremiumVisible: Flow<Boolean> = combine(sessionManager.getFlow(), joinCardClosed) { premium, closed -> !premium && !closed }

    /** While paused (the list moves, another screen is on top) rows seen are not fetched. */
    private var paused = false

    init {
        viewModelScope.launch { loadHighlights() }
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    /** The next page of categories; the CMS serves them all in one page. */
    suspend fun loadHighlights() {
        if (allLoaded || loading.value) return
        loading.value = true
        cms.getHighlights().fold(
            onSuccess = { content ->
                categories = content.filter { it.systemName != null }.associateBy { it.systemName!! }
                rows.value = categories.values.map { category ->
                    HighlightCategoryUi(category.systemName!!, category.name, category.items.orEmpty().firstOrNull()?.let { toUi(it) }, null)
                }
                allLoaded = true
                refreshVisible.tryEmit(Resource(Unit))
            },
            onFailure = { errors.tryEmit(Resource(ApiException(ApiException.ErrorCode.LOAD_DETAILS, it.message, it))) },
        )
        loading.value = false
    }

    /** Fills in the covers of the row headed by cover [coverId]. */
    suspend fun fetchCover(coverId: String) {
        val row = rows.value.firstOrNull { it.cover?.id == coverId } ?: return
        val category = categories[row.categoryId] ?: return
        val items = category.items.orEmpty().mapNotNull { toUi(it) }
        rows.update { list -> list.map { if (it.categoryId == row.categoryId) it.copy(items = items) else it } }
    }

    /** A row bound before its covers were fetched. */
    fun loadCover(row: HighlightCategoryUi) {
        val coverId = row.cover?.id ?: return
        viewModelScope.launch(dispatchers.io() + errorObserver.exceptionHandler()) { fetchCover(coverId) }
    }

    fun onItemVisible(row: HighlightCategoryUi) {
        if (!paused && row.items == null) loadCover(row)
    }

    fun onEditorPickItemClick(pick: HighlightPick) {
        viewModelScope.launch {
            if (pick.isPremium && !purchases.isPurchased(pick.id, PremiumProduct.Highlights)) {
                openPurchase.tryEmit(Resource(pick.id))
            } else {
                openCategory.tryEmit(Resource(pick))
            }
        }
    }

    /** Join on the join card: the premium purchase of the highlights. */
    fun performJoin() {
        openPurchase.tryEmit(Resource(PremiumProduct.Highlights.defaultBannerId))
    }

    fun onAlreadyJoined() {
        joinCardClosed.value = true
    }

    fun acceptRules() {
        joinCardClosed.value = true
    }

    private fun toUi(item: CmsContentCategoryItem): HighlightUi? {
        val id = item.id ?: return null
        return HighlightUi(id, item.name, item.preview?.let { cms.meta.value.buildPreviewUrl("Highlights", id, it) }, item.previewColor, item.isPremium)
    }
}

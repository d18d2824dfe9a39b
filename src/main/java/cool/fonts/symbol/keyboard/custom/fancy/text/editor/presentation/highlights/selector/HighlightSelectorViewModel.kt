/*
 * Loads one highlight category from the CMS into a state flow and keeps the user's chosen covers
 * as a set plus an ordered list. It sends one-off events for purchase, permission, error and
 * result screens. Loading starts in init and can be retried, and choosing a cover checks premium
 * purchases first. Saving runs save, then the RequestPermissions event, then onPermissionsGranted,
 * which downloads each chosen cover as a bitmap and writes it to the gallery; onSnackbarShown then
 * clears the choice.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.cms5.CMSRemoteContentManager
import app.state.RequestSource
import billing2.PremiumProduct
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.SingleEventChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.model.HighlightUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ImageSaveProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import preview.buildPreviewUrl

/**
 * The highlight covers of one category ([categoryId], from the CMS's Highlights list), the one
 * opened ([highlightId]) chosen at the start. The user chooses covers (a premium one once bought)
 * and saves them: each cover goes into the gallery as a picture.
 */
class HighlightSelectorViewModel(
    private val categoryId: String,
    private val highlightId: String?,
    private val cms: CMSRemoteContentManager,
    private val purchases: RequestSource,
    private val imageSaveProcessor: ImageSaveProcessor,
    application: Application,
    analyticsManager: AnalyticsManager,
) : BaseViewModel(application, analyticsManager),
    StateProvider<HighlightSelectorViewModel.State>,
    EffectChannel<HighlightSelectorViewModel.Event> by SingleEventChannel() {

    /**
     * [selectedHighlights]: the chosen covers (first, for the list's checks) and the same covers in
     * the order chosen (second, the row of covers Save stores).
     */
    data class State(
        val categoryTitles: Map<String, String>? = null,
        val highlights: List<HighlightUi> = emptyList(),
        val selectedHighlights: Pair<Set<HighlightUi>, List<HighlightUi>> = emptySet<HighlightUi>() to emptyList(),
        val hasProgress: Boolean = false,
    )

    sealed class Event {
        class ShowMessage(val message: String?) : Event()
        class ItemPurchase(val itemId: String) : Event()
        object NavigateBack : Event()
        object ShowSaveSuccess : Event()
        class ShowError(val error: Throwable) : Event()
        /**
         * Sent by save; the screen answers with onPermissionsGranted.
         */
        object RequestPermissions : Event()
        /**
         * Sent when at least one chosen cover does not fit in storage; then no cover is saved.
         */
        object ShowLowMemory : Event()
    }

    private val holder = StateHolder(State())

    override val state: Flow<State> = holder.state

    init {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            holder.update { it.copy(hasProgress = true) }
            // Progress is on for the whole fetch and is switched off after the fold, whether the
            // load succeeds, finds no category or fails.
            cms.getHighlights().fold(
                onSuccess = { categories ->
                    val category = categories.firstOrNull { it.systemName == categoryId }
                    if (category == null) {
                        // The category is matched by its systemName; no match ends the success
                        // branch without touching highlights or titles.
                        Event.ShowError(ApiException(ApiException.ErrorCode.DATA_NOT_FOUND, categoryId)).send()
                        // Returning here also skips the pre-selection of highlightId, which
                        // follows only a successful match.
                        return@fold
                    }
                    val meta = cms.meta.value
                    val highlights = category.items.orEmpty().mapNotNull { item ->
                        val id = item.id ?: return@mapNotNull null
                        // Items without an id are skipped; a missing preview gives a null
                        // coverUrl.
                        HighlightUi(id, item.name, item.preview?.let { meta.buildPreviewUrl("Highlights", id, it) }, item.previewColor, item.isPremium)
                    }
                    holder.update { it.copy(categoryTitles = category.name?.let { name -> mapOf("en" to name) }, highlights = highlights) }
                    highlights.firstOrNull { it.id == highlightId }?.let { selectHighlight(it) }
                },
                onFailure = { Event.ShowError(ApiException(ApiException.ErrorCode.LOAD_DETAILS, it.message, it)).send() },
            )
            holder.update { it.copy(hasProgress = false) }
        }
    }

    /** Chooses [highlight]; a premium one not bought yet opens its purchase instead. */
    fun selectHighlight(highlight: HighlightUi) {
        viewModelScope.launch {
            // A premium cover counts as chosen only once it is bought; otherwise the purchase
            // event is sent and the selection stays as it was.
            if (highlight.isPremium && !purchases.isPurchased(highlight.id, PremiumProduct.Highlights)) {
                Event.ItemPurchase(highlight.id).send()
                return@launch
            }
            // Choosing a cover twice keeps one copy: choosing A, then B, then A again leaves [A,
            // B].
            updateSelection { if (highlight in it) it else it + highlight }
        }
    }

    /**
     * Removing a cover from the list also drops it from the set, since updateSelection rebuilds
     * both.
     */
    fun deselectHighlight(highlight: HighlightUi) = updateSelection { it - highlight }

    /** Saving needs the media permissions first (RequestPermissions, then [onPermissionsGranted]). */
    fun save() {
        // With nothing chosen, save does nothing.
        if (holder.value.selectedHighlights.second.isNotEmpty()) Event.RequestPermissions.send()
    }

    /** Stores each chosen cover in the gallery. */
    fun onPermissionsGranted() {
        // The choice is read before the coroutine starts, so covers chosen while saving are not
        // part of this run.
        val chosen = holder.value.selectedHighlights.second
        if (chosen.isEmpty()) return
        // Runs on IO because Glide's submit().get() blocks until each bitmap is downloaded.
        viewModelScope.launch(Dispatchers.IO) {
            holder.update { it.copy(hasProgress = true) }
            try {
                val covers = chosen.map { cover -> cover to Glide.with(getAppContext()).asBitmap().load(cover.coverUrl).submit().get() }
                // Every bitmap is checked before any is written, so a low-storage result saves
                // none of them.
                if (covers.any { !imageSaveProcessor.hasRoomFor(getAppContext(), it.second) }) {
                    Event.ShowLowMemory.send()
                } else {
                    // Each file is named after its cover id, for example highlight_42 for id 42.
                    covers.forEach { (cover, bitmap: Bitmap) -> imageSaveProcessor.saveToGallery(getAppContext(), bitmap, "highlight_${cover.id}") }
                    Event.ShowSaveSuccess.send()
                }
            } catch (e: Exception) {
                // Any exception ends the run with ShowError; hasProgress is still cleared below.
                Event.ShowError(e).send()
            }
            holder.update { it.copy(hasProgress = false) }
        }
    }

    fun onErrorRetry() = load()

    /** Once the saved covers were announced, the choice starts over. */
    fun onSnackbarShown() = updateSelection { emptyList() }

    /**
     * Selection changes go through the list and the set is derived from it, so both hold the same
     * covers: for example, [A, B] gives ({A, B}, [A, B]).
     */
    private fun updateSelection(change: (List<HighlightUi>) -> List<HighlightUi>) = holder.update {
        val chosen = change(it.selectedHighlights.second)
        it.copy(selectedHighlights = chosen.toSet() to chosen)
    }
}

/*
 * Turns the icon packs of FontFamilySource into gallery categories and marks each one locked or
 * free from the premium state and pack purchases. It loads icon images into a shared map keyed by
 * icon key, with one job per key tracked in previewJobs, so repeated requests are skipped and
 * cancelled ones can be restarted. previewLoading follows whether any job is tracked. A category
 * tap becomes a SelectItem event that the screen collects.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.gallery

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.loader.FontFamilySource
import app.state.RequestSource
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ExceptionsEmitter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.PurchaseStateOwner
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.icon.IconCover
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCategoryData
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCoverCategory
import drawable.provider.DrawableProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The icon cover gallery: one category per icon pack of the app's content, with its icons; a category is locked
 * (premium) until the user is premium or has bought the pack. Icon images load on request, one job per icon.
 */
class IconCoverGalleryViewModel(
    application: Application,
    private val iconPacks: FontFamilySource,
    private val billingDataSource: BillingDataSource,
    private val purchases: RequestSource,
    private val exceptionsEmitter: ExceptionsEmitter
) : AndroidViewModel(application), PurchaseStateOwner {

    sealed class GalleryEvent {
        data class SelectItem(val iconCoverId: String, val styleId: String, val premium: Boolean) : GalleryEvent()
    }

    val isLoading = MutableStateFlow(false)
    val categories = MutableStateFlow<List<IconCoverCategory>>(emptyList())
    val selectedCategory = MutableStateFlow<IconCoverCategory?>(null)
    val previewLoading = MutableStateFlow(false)
    /**
     * Spinner flag for the category load; it is set only while no categories are shown yet.
     */
    val categoryLoading = MutableStateFlow(false)

    /** The loaded icon images, by icon key. */
    val previews: StateFlow<Map<String, Drawable>> get() = loadedPreviews
    private val loadedPreviews = MutableStateFlow<Map<String, Drawable>>(emptyMap())
    /**
     * Image jobs by icon key; an entry leaves the map when its own job completes.
     */
    private val previewJobs = mutableMapOf<String, Job>()

    /**
     * Buffered, so an event sent before the screen collects waits in the channel.
     */
    private val eventChannel = Channel<GalleryEvent>(Channel.BUFFERED)
    val events: Flow<GalleryEvent> = eventChannel.receiveAsFlow()

    override val purchaseState: Flow<Boolean> get() = billingDataSource.purchaseState()

    fun selectedCategoryFlow(): Flow<IconCoverCategory?> = selectedCategory

    /** Loads the categories: the icon packs of the content, each with its icons. */
    fun prepareGallery() {
        // A failure anywhere in the load clears the spinner through the exception handler and
        // leaves the previous categories in place.
        viewModelScope.launch(exceptionsEmitter.exceptionHandler { categoryLoading.value = false }) {
            // A refresh over a list that is already shown runs without a spinner.
            categoryLoading.value = categories.value.isEmpty()
            iconPacks.refreshFamilies()
            val premiumUser = billingDataSource.checkPurchase()
            // Families are read once after the refresh, flattened to their packs and sorted by
            // order.
            val packs = iconPacks.observeFamilies().first().flatMap { it.packs }.sortedBy { it.order }
            categories.value = packs.mapNotNull { pack ->
                val icons = iconPacks.fetchFamily(pack.id).getOrNull().orEmpty()
                    .map { IconCover(id = it.analyticsName, styleId = pack.id, iconPath = it.iconUrl) }
                // A pack whose icons fail to load or come back empty gets no category.
                if (icons.isEmpty()) return@mapNotNull null
                // Locked as the icon packs are: free once premium or once the pack is bought.
                val premium = !(premiumUser || purchases.isPurchased(pack.id, PremiumProduct.Icons))
                // premium here is the lock computed above: a non-premium user without the pack
                // gets true, and a premium user always gets false. The pack name becomes the
                // English title.
                val data = IconCategoryData(pack.id, mapOf("en" to pack.name.orEmpty()), pack.id, premium, true, pack.order)
                IconCoverCategory(data, icons)
            }
            categoryLoading.value = false
        }
    }

    /** The premium state changed: the categories' locks follow it. */
    fun updateProducts() = prepareGallery()

    /** Opens the category's first icon in the maker. */
    fun selectCategory(item: IconCoverCategory) {
        selectedCategory.value = item
        // The category is marked selected even when it has no icons; in that case no event is
        // sent.
        val icon = item.icons.firstOrNull() ?: return
        // The event carries the category's lock, not a flag of the icon.
        eventChannel.trySend(GalleryEvent.SelectItem(icon.id, icon.styleId, item.data.premium))
    }

    fun preparePreviewImage(item: IconCover) = loadPreviews(listOf(item))

    fun loadPreviews(items: List<IconCover>) {
        // Icons that are already loaded or have a live job are skipped. The completion handler
        // removes a key only if it still maps to that job. For example, after job J1 for key k is
        // cancelled and k is requested again, J2 is stored under k, and J1's late completion must
        // not remove J2.
        items.filter { it.key !in loadedPreviews.value && previewJobs[it.key]?.isActive != true }.forEach { icon ->
            previewJobs[icon.key] = viewModelScope.launch(exceptionsEmitter.exceptionHandler()) {
                val drawable = DrawableProvider(getApplication(), icon.iconPath).provide()
                loadedPreviews.update { it + (icon.key to drawable) }
            }.also { job -> job.invokeOnCompletion { if (previewJobs[icon.key] === job) previewJobs.remove(icon.key); previewLoading.value = previewJobs.isNotEmpty() } }
        }
        previewLoading.value = previewJobs.isNotEmpty()
    }

    /** Loads the images of the icons of every category. */
    fun startLoadingPreviews() = loadPreviews(categories.value.flatMap { it.icons })

    fun cancelCategoryPreviews(category: IconCoverCategory) {
        // Only pending jobs stop; images already loaded stay in previews.
        category.icons.forEach { previewJobs[it.key]?.cancel() }
    }

    fun cancelPendingLoading() {
        // Copied first, since completion handlers remove entries from previewJobs during
        // cancelling.
        previewJobs.values.toList().forEach { it.cancel() }
    }
}

/*
 * Drives a purchase banner for one locked item: it derives two Play product ids from itemId and
 * inappType, loads their store details, and turns them into button texts and prices in State. The
 * fragment calls onStart and onStop to start and cancel the load, and calls the click handlers to
 * buy; results reach the view as one-shot Events through the SingleEventChannel delegate. Both the
 * load and a purchase set hasProgress while they run. A product missing from the store result gets
 * an empty text map and an empty price.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.inapp_banner.keyboard

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.state.RequestSource
import app.state.SessionManager
import billing2.PremiumProduct
import billing2.ProductBriefDetails
import billing2.PurchaseResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.SingleEventChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateProvider
import keyboard.host.KeyboardHost
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The purchase banner of one locked item (KeyboardInappBannerFragment, opened by
 * openKeyboardInappBanner with "itemId" and "inappType"): it offers the item itself and all the
 * content of its kind as Play in-app products under the prefix the billing repository queries as
 * in-app items ([INAPP_ITEM_PREFIX]): "<prefix>.<type>.<itemId>" and "<prefix>.<type>".
 * A button is offered only for a product the store knows (it has a price); a bought item is
 * recorded as purchased (RequestSource) and the banner closes.
 */
class InappBannerViewModel(
    private val itemId: String,
    private val inappType: String,
    application: Application,
    private val billingInteractor: SessionManager,
    private val purchaseInteractor: RequestSource,
    private val activityProvider: KeyboardHost.ActivityProvider,
) : AndroidViewModel(application), StateProvider<InappBannerViewModel.State>,
    EffectChannel<InappBannerViewModel.Event> by SingleEventChannel() {

    /** What the banner shows; a button text map is empty when its product can't be bought. */
    data class PurchaseConfig(
        val titles: Map<String, String> = emptyMap(),
        val imageUrl: String? = null,
        @DrawableRes val fallbackImage: Int = R.drawable.inapp_banner_item,
        val itemButtonTexts: Map<String, String> = emptyMap(),
        val itemPrice: String = "",
        val contentButtonTexts: Map<String, String> = emptyMap(),
        val contentPrice: String = "",
    )

    data class State(
        val purchaseConfig: PurchaseConfig = PurchaseConfig(),
        val hasProgress: Boolean = false,
    )

    sealed interface Event {
        data object ShowErrorAnchor : Event
        data class ShowMessage(val message: String) : Event
        data object Close : Event
    }

    private val stateHolder = StateHolder(State())
    override val state: StateFlow<State> = stateHolder.state

    /**
     * Null when inappType names no PremiumProduct; then both product ids are null, nothing is
     * queried and both click handlers do nothing.
     */
    private val product: PremiumProduct? = PremiumProduct.findByName(inappType)
    /**
     * Example: for a product named "Abc" this is "fonts.android.inapp.item.abc".
     */
    private val contentProductId: String? = product?.let { "$INAPP_ITEM_PREFIX.${it.name.lowercase()}" }
    /**
     * An empty itemId leaves only the content product; otherwise, for itemId "7", the id above
     * becomes "fonts.android.inapp.item.abc.7".
     */
    private val itemProductId: String? = contentProductId?.takeIf { itemId.isNotEmpty() }?.let { "$it.$itemId" }
    private var loadJob: Job? = null

    /** Loads the products' prices each time the banner is started. */
    fun onStart() {
        loadJob = viewModelScope.launch {
            stateHolder.update { it.copy(hasProgress = true) }
            // listOfNotNull drops whichever ids are null, so the query may hold zero, one or two
            // ids.
            val ids = listOfNotNull(itemProductId, contentProductId)
            // Any failure of the query is treated as an empty result, so the banner shows no
            // buttons instead of an error.
            val products = runCatching { billingInteractor.syncItems(ids) }.getOrDefault(emptyList())
            val item = products.find { it.productId == itemProductId }
            val content = products.find { it.productId == contentProductId }
            stateHolder.update {
                // Builds a fresh State instead of copying, so titles, imageUrl and fallbackImage
                // go back to their defaults on each load.
                State(
                    purchaseConfig = PurchaseConfig(
                        itemButtonTexts = buttonTexts(item, R.string.inapp_button_title_unlock_item),
                        itemPrice = item?.let(::priceOf).orEmpty(),
                        contentButtonTexts = buttonTexts(content, R.string.inapp_button_title_unlock_content),
                        contentPrice = content?.let(::priceOf).orEmpty(),
                    ),
                    hasProgress = false,
                )
            }
        }
    }

    fun onStop() {
        // Cancels a load still in progress when the banner stops.
        loadJob?.cancel()
    }

    fun onItemClick() {
        itemProductId?.let { buy(it, recordItem = true) }
    }

    fun onContentClick() {
        contentProductId?.let { buy(it, recordItem = false) }
    }

    fun onCloseClick() {
        Event.Close.send()
    }

    private fun buy(productId: String, recordItem: Boolean) {
        // Without an activity the purchase flow can't be launched, so the error anchor is shown
        // and no coroutine starts.
        val activity = activityProvider.activity ?: return Event.ShowErrorAnchor.send()
        viewModelScope.launch {
            stateHolder.update { it.copy(hasProgress = true) }
            // A thrown exception becomes a null result below, which shows the error anchor.
            val result = runCatching { billingInteractor.launchPurchase(activity, productId) }
            stateHolder.update { it.copy(hasProgress = false) }
            // A Failure shows its exception's message, or the error anchor when that message is
            // null; Cancelled shows nothing and leaves the banner open.
            when (val purchase = result.getOrNull()) {
                is PurchaseResult.Success -> {
                    // Only an item purchase is recorded, and only when inappType named a product;
                    // a content purchase just closes the banner.
                    if (recordItem && product != null) {
                        // Uses the current time in milliseconds as the order id when the purchase
                        // carries none.
                        val orderId = purchase.product.orderId ?: System.currentTimeMillis().toString()
                        purchaseInteractor.setInappItemPurchased(orderId, itemId, product)
                    }
                    Event.Close.send()
                }
                is PurchaseResult.Failure -> purchase.exception.message?.let { Event.ShowMessage(it).send() }
                    ?: Event.ShowErrorAnchor.send()
                is PurchaseResult.Cancelled -> Unit
                null -> Event.ShowErrorAnchor.send()
            }
        }
    }

    /**
     * The map is keyed by the language code "en" and holds the string resource's text; it is empty
     * when the store returned no details for the product.
     */
    private fun buttonTexts(product: ProductBriefDetails?, textRes: Int): Map<String, String> =
        if (product == null) emptyMap() else mapOf(Locale.ENGLISH.language to getApplication<Application>().getString(textRes))

    /**
     * Joins revenue and currency with one space; for example, values 1.99 and "USD" give "1.99
     * USD".
     */
    private fun priceOf(product: ProductBriefDetails): String = "${product.revenue} ${product.currency}"

    companion object {
        /** The product ids the billing repository fetches as in-app items (BillingRepositoryImpl). */
        const val INAPP_ITEM_PREFIX = "fonts.android.inapp.item"
    }
}

/*
 * Wraps the Google Play billing client behind BillingDataSource, turning its callback-based
 * queries into suspend functions with suspendCoroutine. Construction builds the client and starts
 * connecting; this object is the connection listener, so a successful setup emits true on
 * setupFinishedStream, and a failed setup or a disconnect schedules a reconnect with a growing
 * delay. Purchases reach purchaseStateStream by two paths: the update listener after a billing
 * flow, and refreshPurchases, which merges subscription and in-app results and runs at most once a
 * minute. The billingFlowActive flag ties these together, blocking lifecycle-driven refreshes
 * while a flow launched here is open.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.billing.implementation

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.billing.AcknowledgeResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.billing.BillingDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.billing.PurchaseHistoryResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.billing.PurchaseState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.billing.PurchasesResult

import java.util.HashSet

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class BillingRemoteDataSourceImpl(
    application: Application,
    private val coroutineScope: CoroutineScope,
) : BillingDataSource, DefaultLifecycleObserver, BillingClientStateListener {
    // google play billing client
    private val billingClient: BillingClient

    // delay before retrying the connection to google play billing service
    private var retryDelayMs = 1000L

    // last purchase refresh time
    private var lastRefreshTime: Long = -1

    // purchases State flow
    private val purchaseStateFlow = MutableStateFlow<PurchaseState>(PurchaseState.Initial)

    // check if billing flow is already active
    private val billingFlowActive = MutableStateFlow(false)

    // check if setup is finished
    private val setupFinishedFlow = MutableSharedFlow<Boolean>()

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * source order; if this moved below init, the builder would receive the listener before it was
     * assigned, and it would be null at runtime.
     */
    private val purchasesListener: PurchasesUpdatedListener = BillingUpdateListener(this)

    /**
     * Nested rather than inner, so it reaches the private flows of the data source only through
     * the reference passed to its constructor.
     */
    private class BillingUpdateListener(
        private val repository: BillingRemoteDataSourceImpl,
    ) : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
            // The state is replaced before the response code is checked, so a cancel or error that
            // delivers null purchases publishes an empty Loaded list. Clearing the flag lets
            // onResume refresh purchases again.
            repository.purchaseStateFlow.value = PurchaseState.Loaded(purchases.orEmpty())
            repository.billingFlowActive.value = false
            when (billingResult.responseCode) {
                BillingResponseCode.OK -> if (purchases.isNullOrEmpty()) {
                    Timber.d("PurchasesUpdatedListener: Purchases are empty")
                } else {
                    Timber.d("PurchasesUpdatedListener: Purchases updated")
                    logger("PurchasesUpdatedListener", billingResult, purchases)
                }

                BillingResponseCode.ERROR -> {
                    logger("PurchasesUpdatedListener", billingResult, purchases)
                    Timber.d("PurchasesUpdatedListener: Error ${billingResult.debugMessage}")
                }

                BillingResponseCode.USER_CANCELED -> {
                    Timber.d("PurchasesUpdatedListener: User canceled ${billingResult.debugMessage}")
                }

                BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    logger("PurchasesUpdatedListener", billingResult, purchases)
                    Timber.d("PurchasesUpdatedListener: Item already owned ${billingResult.debugMessage}")
                }

                else -> Timber.d("PurchasesUpdatedListener: ${billingResult.debugMessage} ${billingResult.responseCode}")
            }
        }

        // Writes the response code, the debug message and a set of fields for each purchase under
        // one tag. When purchases is null, only the first two lines are written.
        private fun logger(
            tag: String,
            billingResult: BillingResult,
            purchases: MutableList<Purchase>?,
        ) {
            Timber.tag("BillingRepository").apply {
                d("PurchasesUpdatedListener: $tag: ${billingResult.responseCode}")
                d("PurchasesUpdatedListener: $tag: ${billingResult.debugMessage}")
                purchases?.let { list ->
                    list.forEachIndexed { index, purchase ->
                        d("PurchasesUpdatedListener: $tag: Purchase $index: ${purchase.products}")
                        d("PurchasesUpdatedListener: $tag: Purchase $index: ${purchase.orderId}")
                        d("PurchasesUpdatedListener: $tag: Purchase $index: ${purchase.packageName}")
                        d("PurchasesUpdatedListener: $tag: Purchase $index: ${purchase.purchaseTime}")
                        d("PurchasesUpdatedListener: $tag: Purchase $index: ${purchase.quantity}")
                        d("PurchasesUpdatedListener: $tag: Purchase $index: ${purchase.acknowledgementState}")
                        d("PurchasesUpdatedListener: $tag: Purchase $index: ${purchase.purchaseState}")
                        d("PurchasesUpdatedListener: $tag: Purchase $index: ${purchase.isAutoRenewing}")
                        d("PurchasesUpdatedListener: $tag: Purchase $index: ${purchase.isAcknowledged}")
                        d("PurchasesUpdatedListener: $tag: Purchase $index: ${purchase.purchaseTime}")
                    }
                }
            }
        }
    }

    /**
     * Passing this to startConnection routes onBillingSetupFinished and
     * onBillingServiceDisconnected back to this class.
     */
    init {
        billingClient = BillingClient.newBuilder(application)
            .setListener(purchasesListener)
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // No query runs while a flow launched here is open, because the update listener delivers
        // that result. A client that is not ready is skipped rather than reconnected.
        if (!billingFlowActive.value && billingClient.isReady) {
            // The empty handler swallows any exception thrown by the refresh, so a failed query
            // never reaches the scope's own handler.
            coroutineScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                refreshPurchases()
            }
        }
    }

    /**
     * Returns the raw response code to the caller. The flag is set inside a launched coroutine, so
     * it becomes true only once the scope runs that coroutine, after this method has returned.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        if (!billingClient.isReady) {
            Timber.c("launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.a("launchBillingFlow: BillingResponse $responseCode $debugMessage")
        if (responseCode == BillingResponseCode.OK) {
            coroutineScope.launch {
                billingFlowActive.value = true
            }
        }
        return responseCode
    }

    override val purchaseStateStream: StateFlow<PurchaseState>
        get() = purchaseStateFlow

    override val setupFinishedStream: SharedFlow<Boolean> get() = setupFinishedFlow

    /**
     * suspendCoroutine suspends until the client's callback resumes it once with the result. Only
     * the response code is kept in the returned AcknowledgeResult.
     */
    override suspend fun acknowledgePurchase(purchase: Purchase): AcknowledgeResult {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val acknowledgePurchaseResult = suspendCoroutine<BillingResult> { continuation ->
            billingClient.acknowledgePurchase(
                acknowledgePurchaseParams,
                { billingResult -> continuation.resume(billingResult) },
            )
        }
        return AcknowledgeResult(acknowledgePurchaseResult.responseCode)
    }

    override suspend fun consumePurchase(purchase: Purchase): ConsumeResult {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // The callback's result and the purchase token are both kept, so callers can tell which
        // purchase a consume refers to.
        val consumeResult = suspendCoroutine<ConsumeResult> { continuation ->
            billingClient.consumeAsync(
                consumeParams,
                { billingResult, purchaseToken -> continuation.resume(ConsumeResult(billingResult, purchaseToken)) },
            )
        }
        return consumeResult
    }

    override suspend fun getProductDetailsByProductType(
        productType: String,
        productIds: List<String>,
    ): ProductDetailsResult {
        // Every id receives the same product type. For example, ids a and b with SUBS become two
        // SUBS entries, so in-app and subscription products need separate calls.
        val productList: List<QueryProductDetailsParams.Product> = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder().apply {
                setProductId(productId)
                setProductType(productType)
            }.build()
        }
        val productDetailsParams = QueryProductDetailsParams.newBuilder().apply {
            setProductList(productList)
        }.build()
        // The callback query is wrapped in the IO dispatcher; the result is returned unchanged as
        // a ProductDetailsResult.
        val productDetailsResult = withContext(Dispatchers.IO) {
            suspendCoroutine<ProductDetailsResult> { continuation ->
                billingClient.queryProductDetailsAsync(
                    productDetailsParams,
                    ProductDetailsResponseListener@{ billingResult, productDetailsList ->
                        continuation.resume(ProductDetailsResult(billingResult, productDetailsList))
                    },
                )
            }
        }
        return productDetailsResult
    }

    override suspend fun refreshPurchases() {
        if (!billingClient.isReady) {
            Timber.c("queryPurchases: BillingClient is not ready")
            // The connection is only started here. The queries below still run right away, whether
            // or not setup has finished.
            billingClient.startConnection(this)
        }
        // lastRefreshTime starts at -1, so the first call always passes. After a refresh at time
        // t, a call at t plus 30 s returns early, while one at t plus 61 s runs.
        if (System.currentTimeMillis() - lastRefreshTime < ONE_MINUTE_MS) {
            return
        }
        // A set drops any purchase that compares equal to one already added, so a purchase
        // returned by both queries is listed once.
        val purchaseSet = HashSet<Purchase>()
        val subsPurchasesResult = getPurchasesByProductType(ProductType.SUBS)

        if (subsPurchasesResult is PurchasesResult.Success) {
            purchaseSet.addAll(subsPurchasesResult.data)
        }

        val inappPurchasesResult = getPurchasesByProductType(ProductType.INAPP)
        if (inappPurchasesResult is PurchasesResult.Success) {
            purchaseSet.addAll(inappPurchasesResult.data)
        }

        // A failed query adds nothing, yet the state is still replaced and the time is still
        // stamped. Two failures therefore publish an empty list and hold off the next refresh for
        // a minute.
        purchaseStateFlow.value = PurchaseState.Loaded(purchaseSet.toList())
        lastRefreshTime = System.currentTimeMillis()
    }

    /**
     * Not part of the interface override set; refreshPurchases calls it once per product type. A
     * failure keeps the response code and no purchases.
     */
    suspend fun getPurchasesByProductType(productType: String): PurchasesResult {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        val purchasesResult = suspendCoroutine<com.android.billingclient.api.PurchasesResult> { continuation ->
            billingClient.queryPurchasesAsync(
                queryPurchasesParams,
                PurchasesResponseListener@{ billingResult, purchases ->
                    continuation.resume(
                        com.android.billingclient.api.PurchasesResult(
                            billingResult,
                            purchases,
                        ),
                    )
                },
            )
        }
        val responseCode = purchasesResult.billingResult.responseCode
        return if (AcknowledgeResult.isSuccess(responseCode)) {
            PurchasesResult.Success(purchasesResult.purchasesList)
        } else {
            PurchasesResult.Failure(responseCode, null)
        }
    }

    /**
     * Built like getPurchasesByProductType, but it queries the purchase history records and maps
     * them into the module's own result type.
     */
    override suspend fun getPurchaseHistoryByProductType(productType: String): PurchaseHistoryResult {
        val queryPurchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder().setProductType(productType).build()
        val purchaseHistoryResult = suspendCoroutine<com.android.billingclient.api.PurchaseHistoryResult> { continuation ->
            billingClient.queryPurchaseHistoryAsync(
                queryPurchaseHistoryParams,
                PurchaseHistoryResponseListener@{ billingResult, purchaseHistoryRecords ->
                    continuation.resume(
                        com.android.billingclient.api.PurchaseHistoryResult(
                            billingResult,
                            purchaseHistoryRecords,
                        ),
                    )
                },
            )
        }
        val responseCode = purchaseHistoryResult.billingResult.responseCode
        return if (AcknowledgeResult.isSuccess(responseCode)) {
            PurchaseHistoryResult.Success(purchaseHistoryResult.purchaseHistoryRecordList)
        } else {
            PurchaseHistoryResult.Failure(responseCode, null)
        }
    }

    override fun onBillingServiceDisconnected() {
        // Each disconnect posts another reconnect, so the delay keeps growing until a setup
        // finishes with OK.
        scheduleReconnect()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.a("onBillingSetupFinished: $responseCode $debugMessage")
        when (responseCode) {
            BillingResponseCode.OK -> {
                // A successful setup resets the backoff, so a later disconnect retries after one
                // second again.
                retryDelayMs = 1000L
                coroutineScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                    // MutableSharedFlow is created with no replay, so this true value reaches only
                    // collectors that are already subscribed; a later collector never sees it. No
                    // false value is ever emitted.
                    setupFinishedFlow.emit(true)
                }
            }

            else -> {
                // Any code other than OK, including a transient one, is retried with the current
                // delay.
                scheduleReconnect()
            }
        }
    }

    // retry the connection with a doubling delay, capped at 15 minutes
    private fun scheduleReconnect() {
        // The delay posted is the one from before doubling. Starting from 1000 ms, retries wait
        // 1000, 2000 and so on up to 512000 ms; the next doubling gives 1024000 ms, which is
        // capped to 900000 ms.
        mainHandler.postDelayed({ billingClient.startConnection(this) }, retryDelayMs)
        retryDelayMs = min(retryDelayMs * 2, ONE_MINUTE_MS * 15)
    }

    companion object {
        @Volatile
        private var instance: BillingDataSource? = null

        /**
         * Shared by all instances and bound to the main looper, so every reconnect is started on
         * the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Used both as the refresh throttle window and, times 15, as the reconnect delay cap.
         */
        private const val ONE_MINUTE_MS = 60_000L
    }
}

/*
 * Wraps the Play Billing client so the rest of the app can call it through coroutines and flows.
 * Connecting is started from init: connect() parks a continuation in setupContinuation, and
 * onBillingSetupFinished later resumes it and reports the outcome on setupFinished. Purchases are
 * queried per product type, merged, and published as a single Result on connectionState. onResume
 * refreshes purchases only when no purchase flow is pending, and refreshPurchases itself is
 * throttled by lastRefreshTime.
 */
package app.billing3

import timber.log.Timber
import android.app.Activity
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import app.billing2.BillingLifecycleOwner
import app.billing2.BillingResponse
import app.billing2.PurchaseUpdateResult
import app.billing2.PurchasesState
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class BillingRemoteDataSourceImpl(
    application: Application,
    externalScope: CoroutineScope
) : BillingLifecycleOwner, BillingClientStateListener {
    internal val scope = externalScope
    /**
     * The client is built once per instance and serves as its own setup listener; purchase updates
     * go to BillingUpdateListener, which holds a reference to this instance.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(BillingUpdateListener(this))
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
        )
        .build()

    // === CONNECTION & STATE ===
    internal val connectionState = MutableStateFlow<PurchasesState>(PurchasesState.Initial)

    /**
     * -1 makes the first throttle check pass, since now minus -1 is far above 60000.
     */
    private var lastRefreshTime = -1L
    internal val pendingRefresh = MutableStateFlow(false)

    // Signals that the billing service finished its setup successfully
    internal val setupFinished = MutableSharedFlow<Boolean>()

    // Continuation of the pending startConnection request, resumed from onBillingSetupFinished
    private var setupContinuation: CancellableContinuation<BillingSetupResult>? = null

    init {
        scope.launch { connect() }
    }

    // Resuming an already completed continuation throws; such a late result is only logged
    private fun resumeSafely(continuation: CancellableContinuation<BillingSetupResult>, result: BillingSetupResult) {
        try {
            continuation.resume(result)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    // === BILLING FLOWS ===
    suspend fun connect(): BillingSetupResult {
        // This bridges the callback-based startConnection into a suspend call. The continuation is
        // resumed either right away or from onBillingSetupFinished.
        val result = suspendCancellableCoroutine<BillingSetupResult> { continuation ->
            Timber.d("[Global Fonts][Billing] startConnection isReady=${billingClient.isReady}")
            // A newer request supersedes a pending one
            setupContinuation?.cancel()
            // Only one continuation is kept. An earlier, still-suspended caller of connect() is
            // cancelled, so it receives a CancellationException instead of a result.
            setupContinuation = continuation
            if (!billingClient.isReady) {
                billingClient.startConnection(this)
            } else {
                resumeSafely(continuation, BillingSetupResult.Success)
            }
        }
        // Cleared once a result arrives, so later setup callbacks, such as those from automatic
        // reconnection, find no continuation to resume.
        setupContinuation = null
        return result
    }

    // Returns the raw response code; only a flow that opened (OK) raises pendingRefresh, which
    // onPurchasesUpdated clears again.
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        // Only the code is returned; the debug message is dropped, so callers can only compare
        // against BillingResponseCode values.
        val responseCode = billingClient.launchBillingFlow(activity, params).responseCode
        Timber.d("[Global Fonts][Billing] launchBillingFlow: $responseCode")
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            scope.launch { LaunchBillingFlowTrueEmitter(this@BillingRemoteDataSourceImpl).emit() }
        }
        return responseCode
    }

    suspend fun acknowledgePurchase(purchase: Purchase): BillingResponse {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // The ktx suspend extension waits for the acknowledge callback; any non-OK code is
        // returned inside BillingResponse rather than thrown.
        val billingResult = billingClient.acknowledgePurchase(params)
        return BillingResponse(billingResult.responseCode)
    }

    /**
     * Returns the library's ConsumeResult unchanged, which carries both the BillingResult and the
     * purchase token.
     */
    suspend fun consumePurchase(purchase: Purchase) =
        billingClient.consumePurchase(
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        )

    // Requests purchases for all products in a single batch and stores all results
    suspend fun refreshPurchases() {
        // Throttle refreshes to at most one per minute
        if (System.currentTimeMillis() - lastRefreshTime < 60_000L) {
            return
        }
        // A set merges any purchase that appears in both queries, as judged by Purchase equality.
        val purchases = HashSet<Purchase>()
        // Subscriptions are queried before in-app products; the second query waits for the first
        // to finish.
        val subsResult = getPurchasesByProductType(BillingClient.ProductType.SUBS)
        if (subsResult is PurchaseUpdateResult.Success) purchases.addAll(subsResult.purchases)
        val inAppResult = getPurchasesByProductType(BillingClient.ProductType.INAPP)
        if (inAppResult is PurchaseUpdateResult.Success) purchases.addAll(inAppResult.purchases)
        // A failed query adds nothing, so a Result is still emitted. For example, if SUBS fails
        // and INAPP returns 2 purchases, collectors see only those 2, with no sign of the failure.
        connectionState.emit(PurchasesState.Result(purchases.toList()))
        // The timestamp is set only after both queries and the emit have finished, so a refresh
        // that throws partway leaves the throttle open for the next call.
        lastRefreshTime = System.currentTimeMillis()
    }

    suspend fun getPurchasesByProductType(productType: String): PurchaseUpdateResult {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
        val purchasesResult = billingClient.queryPurchasesAsync(params)
        val responseCode = purchasesResult.billingResult.responseCode
        // Only OK yields Success; every other code, including transient ones, becomes Failure
        // carrying the raw code.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            return PurchaseUpdateResult.Success(purchasesResult.purchasesList)
        }
        return PurchaseUpdateResult.Failure(BillingResponse(responseCode))
    }

    suspend fun queryProductDetails(productType: String, ids: List<String>): ProductDetailsResult =
        run {
            // All ids share one product type; an empty ids list still builds and sends the
            // request.
            val productList = ids.map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()
            }
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
            // The query runs on the IO dispatcher, and the caller suspends until the
            // ProductDetailsResult is returned.
            withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(params)
            }
        }

    // === BILLING CALLBACKS ===
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        Timber.d("[Global Fonts][Billing] onBillingSetupFinished: ${billingResult.debugMessage}")

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Resuming happens in a launched coroutine rather than directly in the callback;
                // the handler logs any exception from the emit or resume so it does not escape
                // into the scope.
                scope.launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {
                    setupContinuation?.let { resumeSafely(it, BillingSetupResult.Success) }
                    setupFinished.emit(true)
                }
            }
            // Unlike OK, the else branch never emits on serviceReadySignal; this branch emits false,
            // so the repository learns that this device has no billing.
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Timber.w("[Global Fonts][Billing] critical error: BILLING_UNAVAILABLE on this device")
                scope.launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {
                    setupContinuation?.let { resumeSafely(it, BillingSetupResult.Failure(responseCode)) }
                    // No billing on this device: the repository resolves the premium state as not premium.
                    setupFinished.emit(false)
                }
            }
            else -> {
                // Temporary failures are retried by the library's automatic reconnection
                Timber.w("[Global Fonts][Billing] billing setup failed with code $responseCode; library will auto-reconnect")
                // No value is emitted on setupFinished here, so collectors waiting on it keep
                // waiting until a later setup succeeds or reports BILLING_UNAVAILABLE.
                scope.launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {
                    setupContinuation?.let { resumeSafely(it, BillingSetupResult.Failure(responseCode)) }
                }
            }
        }
    }

    /**
     * Nothing is reset here; connectionState keeps its last value while disconnected.
     */
    override fun onBillingServiceDisconnected() {
        Timber.w("[Global Fonts][Billing] onBillingServiceDisconnected; library auto-reconnect is enabled")
    }

    override fun onResume(owner: LifecycleOwner) {
        // The refresh is skipped while a billing flow is open or the client is not connected. When
        // it does run, refreshPurchases still drops it if the last refresh was under a minute ago:
        // for example, a resume at 150000 ms after a refresh at 100000 ms does nothing.
        if (!pendingRefresh.value && billingClient.isReady) {
            scope.launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {
                refreshPurchases()
            }
        }
    }

    companion object {
        @Volatile
        var instance: BillingRemoteDataSourceImpl? = null
    }

    /**
     * Failure keeps the raw BillingResponseCode, so callers can tell BILLING_UNAVAILABLE apart
     * from transient codes.
     */
    sealed class BillingSetupResult {
        data class Failure(val responseCode: Int) : BillingSetupResult()

        data object Success : BillingSetupResult()
    }
}

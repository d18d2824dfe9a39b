/*
 * Keeps the app's purchase state in step with the Play Billing client through one shared billing
 * data source. The constructor starts collectors on that source's connection and setup flows. A
 * finished setup triggers a purchase refresh, and each resulting purchase list goes through
 * processPurchases. That step verifies signatures, consumes or acknowledges purchases, writes the
 * database, publishes premium status and purchase lists, and resumes any suspended purchase()
 * call. Product details are fetched lazily into one cache shared by pricing lookups, purchasing
 * and purchase processing. Purchase history is a separate on-demand query published through its
 * own state flow.
 */
package app.billing5

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.ProcessLifecycleOwner
import app.billing.iab.IabUtilSecurity
import app.billing2.BillingLifecycleOwner
import app.billing2.PurchaseUpdateResult
import app.billing2.PurchaseUpdateSource
import app.billing2.PurchasesState
import app.billing3.BillingRemoteDataSourceImpl
import app.billing4.toPurchaseData
import app.dao.ContentDao
import app.database.entity.PurchaseDetailsEntity
import app.loader.UserSessionRepository
import app.locale.ModuleProvider
import app.state.InProcess
import app.state.Initial
import app.state.Result as ItemsResult
import billing2.ProductBriefDetails
import billing2.PremiumStatus
import billing2.PurchaseDetails
import billing2.PurchaseHistoryItem
import billing2.PurchaseResult
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.qonversion.android.sdk.Qonversion
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.PurchaseException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Works as the UserSessionRepository; the application and externalScope are also used to build the
 * shared billing data source if it does not exist yet.
 */
internal class BillingRepositoryImpl(
    private val application: Application,
    private val dispatcherProvider: ModuleProvider,
    private val securityBilling: IabUtilSecurity,
    private val purchaseDetailsDbDataSource: PurchaseUpdateSource,
    private val appPreferenceStorage: ContentDao
) : UserSessionRepository {
    /**
     * SupervisorJob keeps the three collectors started in init independent, so one failing child
     * does not cancel the others; this scope is also handed to the billing data source when
     * getBillingDataSource creates it.
     */
    private val externalScope =
        CoroutineScope(SupervisorJob() + dispatcherProvider.getThemeRepository() + ExceptionLogger(CoroutineExceptionHandler.Key))
    /**
     * Holds one suspended purchase() call per product id; an entry is removed when it is resumed,
     * either in processPurchases or in CollectPurchaseUpdatedLambda on an error state.
     */
    private val pendingPurchaseCallbacks = hashMapOf<String, Continuation<PurchaseResult>>()
    /**
     * Product details keyed by productId, filled only by onProductDetailsResponse; entries are
     * overwritten on refetch and never removed here.
     */
    private val productDetailsMap = LinkedHashMap<String, com.android.billingclient.api.ProductDetails>()
    /**
     * Latest list of verified purchase data, replaced as a whole at the end of every
     * processPurchases run.
     */
    private val purchaseDetailsMutableFlow: MutableStateFlow<List<PurchaseDetails>> =
        MutableStateFlow<List<PurchaseDetails>>(emptyList<PurchaseDetails>())
    private val purchaseDetailsFlow = purchaseDetailsMutableFlow.asStateFlow()
    /**
     * Starts UNDEFINED until either processPurchases sets PREMIUM or NOT_PREMIUM, or reset moves
     * it to NOT_PREMIUM.
     */
    private val premiumStateMutableFlow =
        MutableStateFlow<PremiumStatus>(PremiumStatus.UNDEFINED)
    private val premiumStateFlow = premiumStateMutableFlow.asStateFlow()
    /**
     * Typed Any because it holds Initial, InProcess or an ItemsResult list, all set by refresh.
     */
    private val purchaseHistoryMutableFlow =
        MutableStateFlow<Any>(
            Initial
        )
    private val purchaseHistoryFlow = purchaseHistoryMutableFlow

    override fun observeState(): StateFlow<PremiumStatus> = premiumStateFlow

    /**
     * Runs when billing setup reports false; compareAndSet changes only UNDEFINED, so a PREMIUM or
     * NOT_PREMIUM value already set by processPurchases is kept.
     */
    override fun reset() {
        AppLogger.debug("[Global Fonts] resetPremiumStateIfBillingUnavailable: premiumState=${premiumStateMutableFlow.value}")
        premiumStateMutableFlow.compareAndSet(expect = PremiumStatus.UNDEFINED, update = PremiumStatus.NOT_PREMIUM)
    }


    /**
     * Returns the flow of verified purchase data, not a flow of error values.
     */
    override fun observeErrors() = purchaseDetailsFlow
    /**
     * Registers the shared billing data source as an observer of the whole process lifecycle,
     * creating the source first if needed.
     */
    override fun clearErrors() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(getBillingDataSource())
    }

    /**
     * Consumes every purchase held in the source's current Result state; if the state is Initial
     * or Error, nothing is consumed. In both cases all stored subscriptions are then revoked in
     * the database.
     */
    override suspend fun loadLatest() {
        ((getBillingDataSource() as BillingRemoteDataSourceImpl).connectionState.value as? PurchasesState.Result)?.purchases?.forEach {
            (getBillingDataSource() as BillingRemoteDataSourceImpl).consumePurchase(purchase = it)
        }
        purchaseDetailsDbDataSource.revokeAllSubs()
    }

    /**
     * Products are fetched only when at least one requested id is missing from the cache; ids that
     * still have no details, or no offer of the needed kind, are left out of the result.
     */
    override suspend fun saveAll(ids: List<String>): List<ProductBriefDetails> {
        if (ids.isNotEmpty() && !ids.all { productDetailsMap.containsKey(it) }) {
            fetchProductDetailsList(ids)
        }
        return ids.mapNotNull { id ->
            val productDetails = productDetailsMap[id] ?: return@mapNotNull null
            val price: String
            val currency: String
            var hasFreeTrial = false
            if (productDetails.productType == "inapp") {
                val oneTimePurchaseOfferDetails =
                    productDetails.oneTimePurchaseOfferDetails ?: return@mapNotNull null
                // Micros are divided into a Float and rendered as text, so 4990000 micros gives
                // "4.99".
                price = (oneTimePurchaseOfferDetails.priceAmountMicros / 1_000_000f).toString()
                currency = oneTimePurchaseOfferDetails.priceCurrencyCode
            } else {
                val offerDetails = productDetails.subscriptionOfferDetails ?: return@mapNotNull null
                val pricingPhase =
                    offerDetails.first()?.pricingPhases?.pricingPhaseList?.last() ?: return@mapNotNull null
                price = (pricingPhase.priceAmountMicros / 1_000_000f).toString()
                currency = pricingPhase.priceCurrencyCode
                // A zero-priced phase in any offer counts as a free trial
                hasFreeTrial = offerDetails
                    .flatMap { it.pricingPhases.pricingPhaseList }
                    .any { it.priceAmountMicros == 0L }
            }
            ProductBriefDetails(productDetails.productId, price, currency, hasFreeTrial)
        }
    }

    /**
     * Returns the store-formatted price for one product id, or null when the product type is
     * neither "inapp" nor "subs" or its details could not be fetched.
     */
    override suspend fun findByName(name: String): String? {
        if (!productDetailsMap.containsKey(name)) {
            fetchProductDetails(name)
        }
        val productDetails = productDetailsMap[name]
        return when (productDetails?.productType) {
            "inapp" -> {
                val oneTimePurchaseOfferDetails = productDetails?.oneTimePurchaseOfferDetails
                oneTimePurchaseOfferDetails?.formattedPrice
            }

            "subs" -> {
                // Unlike saveAll, this uses the first pricing phase, so an offer that opens with a
                // reduced phase reports that phase's price.
                val offer = productDetails?.subscriptionOfferDetails?.first()
                offer?.pricingPhases?.pricingPhaseList?.first()?.formattedPrice
            }

            else -> null
        }
    }

    override suspend fun refresh() {
        AppLogger.debug("[Global Fonts][GarmeLix] start queryPurchaseHistory")
        // Observers see InProcess until both queries finish. A failed query is skipped, so
        // the result may be partial or empty.
        purchaseHistoryMutableFlow.value = InProcess

        val result = arrayListOf<Purchase>()

        // Subscriptions are queried before in-app products; both lists are merged into one result.
        val purchasesResultSubs =
            (getBillingDataSource() as BillingRemoteDataSourceImpl).getPurchasesByProductType("subs")
        if (purchasesResultSubs is PurchaseUpdateResult.Success) {
            result.addAll(purchasesResultSubs.purchases)
        }

        val purchasesResultInApp =
            (getBillingDataSource() as BillingRemoteDataSourceImpl).getPurchasesByProductType("inapp")
        if (purchasesResultInApp is PurchaseUpdateResult.Success) {
            result.addAll(purchasesResultInApp.purchases)
        }

        AppLogger.debug("[GarmeLix] processPurchaseHistoryResult $result")

        // Each history item is keyed by purchaseTime and keeps only the first product of a
        // purchase.
        val purchaseHistoryItems = result.map { purchase ->
            PurchaseHistoryItem(
                id = purchase.purchaseTime,
                productId = purchase.products.first(),
                purchaseToken = purchase.purchaseToken,
                originalJson = purchase.originalJson,
                developerPayload = purchase.developerPayload
            )
        }

        purchaseHistoryMutableFlow.value = ItemsResult(ArrayList(purchaseHistoryItems))
    }

    override fun getPurchaseState() = purchaseHistoryFlow

    /**
     * Suspends until the billing flow for this product ends. Missing product details or a missing
     * subscription offer token return a Failure at once, without launching the flow.
     */
    override suspend fun purchase(activity: Activity, productId: String): PurchaseResult {
        if (!productDetailsMap.containsKey(productId)) {
            fetchProductDetails(productId)
        }
        // Still missing after a fetch, for example when the id matches neither prefix known to
        // fetchProductDetails.
        val productDetails = productDetailsMap[productId]
            ?: return buildSuccessResponseDownloadedSuccessfully(productId)

        val productBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)

        if (productDetails.productType == "subs") {
            val offerDetails = productDetails.subscriptionOfferDetails
            // Subscriptions always use the first offer's token; Play Billing needs a token for
            // subscription products.
            val selectedOfferToken = offerDetails?.first()
            val offerToken = selectedOfferToken?.offerToken
            if (offerDetails == null || selectedOfferToken == null || offerToken == null) {
                return buildSuccessResponseOfferTokenMissing(productId)
            }
            productBuilder.setOfferToken(offerToken)

        }

        val productDetailsParams = productBuilder.build()
        val productDetailsParamsList = listOf(productDetailsParams)

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // The continuation is stored before the flow is launched, so a result that arrives quickly
        // can still find it. It is resumed by processPurchases on success, or by
        // CollectPurchaseUpdatedLambda when the data source reports an error.
        return suspendCancellableCoroutine { continuation ->
            pendingPurchaseCallbacks[productId] = continuation

            (getBillingDataSource() as BillingRemoteDataSourceImpl).launchBillingFlow(
                activity = activity, params = flowParams
            )
        }
    }

    /**
     * Only logs the current premium state; it changes no state.
     */
    override fun restore() {
        AppLogger.debug("[Global Fonts] setFakePremium: premiumState=${premiumStateMutableFlow.value}")
    }

    /**
     * Builds the DETAILS_NOT_FOUND failure used when a product has no cached details.
     */
    private fun buildSuccessResponseDownloadedSuccessfully(productId: String): PurchaseResult.Failure {
        return PurchaseResult.Failure(
            productId = productId, exception = PurchaseException(
                PurchaseException.PurchaseErrorType.DETAILS_NOT_FOUND, "DETAILS_NOT_FOUND"
            )
        )
    }

    /**
     * Builds the OFFER_TOKEN_NOT_FOUND failure used when a subscription has no offer token to
     * launch with.
     */
    private fun buildSuccessResponseOfferTokenMissing(productId: String): PurchaseResult.Failure {
        return PurchaseResult.Failure(
            productId = productId, exception = PurchaseException(
                PurchaseException.PurchaseErrorType.OFFER_TOKEN_NOT_FOUND, "OFFER_TOKEN_NOT_FOUND"
            )
        )
    }

    private suspend fun acknowledgePurchase(purchase: Purchase) {
        val ackPurchaseResult =
            (getBillingDataSource() as BillingRemoteDataSourceImpl).acknowledgePurchase(purchase)
        val responseCode = ackPurchaseResult.code
        // A response code of 0 matches BillingResponseCode.OK; any other code is only logged, with
        // no retry.
        if (responseCode == 0) {
            AppLogger.debug("[Global Fonts]Acknowledged purchase ${purchase.products.first()} successfully")
        } else {
            AppLogger.info("[Global Fonts]Acknowledge purchase failed with response $responseCode")
        }
    }

    /**
     * Already acknowledged purchases are skipped, so repeated processing of the same list does not
     * acknowledge them again.
     */
    private suspend fun acknowledgeUnacknowledgedPurchases(purchases: List<Purchase>) {
        purchases.forEach { purchase ->
            if (!purchase.isAcknowledged) {
                acknowledgePurchase(purchase = purchase)
            }
        }
    }


    /**
     * Double-checked lazy creation of the process-wide data source, locked on the
     * BillingRemoteDataSourceImpl companion. Only the first caller's application and scope are
     * used; later repositories reuse that same instance.
     */
    private fun getBillingDataSource(): BillingLifecycleOwner {
        return BillingRemoteDataSourceImpl.instance ?: synchronized(BillingRemoteDataSourceImpl) {
            BillingRemoteDataSourceImpl.instance
                ?: BillingRemoteDataSourceImpl(application, externalScope).also {
                    BillingRemoteDataSourceImpl.instance = it
                }
        }
    }

    private suspend fun consumePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            val consumePurchaseResult =
                (getBillingDataSource() as BillingRemoteDataSourceImpl).consumePurchase(purchase)
            // The database row is deleted only when consumption returns OK and a token comes back;
            // a failed consume leaves the stored row in place.
            if (consumePurchaseResult.billingResult.responseCode == 0) {
                consumePurchaseResult.purchaseToken?.let {
                    purchaseDetailsDbDataSource.deletePurchase(it)
                }
            }
        }
    }

    /**
     * On OK, merges the returned details into the cache; on any other code, only logs and leaves
     * the cache unchanged.
     */
    private fun onProductDetailsResponse(productDetailsResult: ProductDetailsResult) {
        val responseCode = productDetailsResult.billingResult.responseCode
        when (responseCode) {
            0 -> {
                productDetailsResult.productDetailsList?.let { productDetailsList ->
                    for (productDetails in productDetailsList) {
                        productDetailsMap[productDetails.productId] = productDetails
                    }
                }
            }

            else -> {
                AppLogger.warn(
                    "[Global Fonts]Billing query ProductDetails ${productDetailsResult.productDetailsList} - " + "result=${productDetailsResult.billingResult} (GarmeLix)"
                )
            }
        }
    }

    /**
     * Chooses the query by substring of the id. "fonts.android.inapp.item" is checked first. A
     * "fonts.android.sub" id is queried as both in-app and subscription, and whichever query
     * returns it fills the cache. An id matching neither substring triggers no query.
     */
    private suspend fun fetchProductDetails(productId: String) {
        when {
            productId.contains("fonts.android.inapp.item") -> {
                val result = (getBillingDataSource() as BillingRemoteDataSourceImpl).queryProductDetails(
                    productType = "inapp", ids = listOf(productId)
                )
                onProductDetailsResponse(result)
            }

            productId.contains("fonts.android.sub") -> {
                val inappResult =
                    (getBillingDataSource() as BillingRemoteDataSourceImpl).queryProductDetails(
                        productType = "inapp", ids = listOf(productId)
                    )
                onProductDetailsResponse(inappResult)

                val subsResult =
                    (getBillingDataSource() as BillingRemoteDataSourceImpl).queryProductDetails(
                        productType = "subs",
                        ids = listOf(productId)
                    )
                onProductDetailsResponse(subsResult)
            }
        }
    }

    /**
     * The query type is picked from the first id alone. For example, ["fonts.android.inapp.item1",
     * "fonts.android.sub.month"] runs only an in-app query, so the subscription id gets no
     * subscription query.
     */
    private suspend fun fetchProductDetailsList(ids: List<String>) {
        if (ids.isEmpty()) return
        when {
            ids[0].contains("fonts.android.inapp.item") -> {
                val result =
                    (getBillingDataSource() as BillingRemoteDataSourceImpl).queryProductDetails(
                        productType = "inapp", ids = ids
                    )
                onProductDetailsResponse(result)
            }

            ids[0].contains("fonts.android.sub") -> {
                val inappResult =
                    (getBillingDataSource() as BillingRemoteDataSourceImpl).queryProductDetails(
                        productType = "inapp", ids = ids
                    )
                onProductDetailsResponse(inappResult)

                val subsResult =
                    (getBillingDataSource() as BillingRemoteDataSourceImpl).queryProductDetails(
                        productType = "subs", ids = ids
                    )
                onProductDetailsResponse(subsResult)
            }
        }
    }

    /**
     * Collector for the preference flow that init starts in externalScope.
     */
    private class ConnectionStateCollector(
        private val repository: BillingRepositoryImpl
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Emitted values are ignored.
        }
    }

    /**
     * Routes connection-state updates from the data source to purchase processing or to pending
     * purchase callbacks.
     */
    private class CollectPurchaseUpdatedLambda(
        private val repository: BillingRepositoryImpl
    ) : FlowCollector<PurchasesState> {
        override suspend fun emit(value: PurchasesState) {
            when (value) {
                // Purchases from a refresh or a finished billing flow are verified and stored.
                is PurchasesState.Result -> repository.processPurchases(value.purchases)
                // A failed or cancelled flow ends every waiting purchase() call.
                is PurchasesState.Error -> repository.pendingPurchaseCallbacks.keys.toList().forEach { productId ->
                    val result = if (value.billingResponse.code == BillingClient.BillingResponseCode.USER_CANCELED) {
                        PurchaseResult.Cancelled(productId)
                    } else {
                        PurchaseResult.Failure(
                            productId = productId, exception = PurchaseException(
                                PurchaseException.PurchaseErrorType.UNKNOWN, "BILLING_RESPONSE_${value.billingResponse.code}"
                            )
                        )
                    }
                    // The entry is removed even when its coroutine is no longer active, and only
                    // an active continuation is resumed.
                    repository.pendingPurchaseCallbacks.remove(productId)?.let { if (it.context.isActive) it.resume(result) }
                }
                PurchasesState.Initial -> Unit
            }
        }
    }

    /**
     * Reacts to the data source's setup results. Purchases fetched by refreshPurchases come back
     * through connectionState into processPurchases.
     */
    private class CollectSetupFinishedLambda(
        private val repository: BillingRepositoryImpl
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Once the billing service is ready, the purchases it holds are loaded.
            if (value) (repository.getBillingDataSource() as BillingRemoteDataSourceImpl).refreshPurchases()
            // A failed setup settles an undecided premium state to NOT_PREMIUM through reset.
            if (!value) repository.reset()
        }
    }

    /**
     * Checks a SHA1withRSA signature over the UTF-8 bytes of the signed data with an X.509-encoded
     * RSA key. Empty inputs, undecodable signature text, invalid keys at init and signature errors
     * return false. A malformed key spec is thrown as IOException and a missing algorithm as
     * RuntimeException, so both escape to the caller.
     */
    private fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            AppLogger.warn("[Global Fonts]Purchase verification failed: missing data.")
            return false
        }
        val key: PublicKey = try {
            val decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT)
            KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            val message = "Invalid key specification: $e"
            AppLogger.warn(message)
            throw IOException(message)
        }
        val signatureBytes: ByteArray = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            AppLogger.warn("[Global Fonts]Base64 decoding failed.")
            return false
        }
        try {
            val signatureVerifier = Signature.getInstance("SHA1withRSA")
            signatureVerifier.initVerify(key)
            signatureVerifier.update(signedData.toByteArray(Charsets.UTF_8))
            if (!signatureVerifier.verify(signatureBytes)) {
                AppLogger.warn("[Global Fonts]Signature verification failed...")
                return false
            }
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            AppLogger.warn("[Global Fonts]Invalid key specification.")
            return false
        } catch (e: SignatureException) {
            AppLogger.warn("[Global Fonts]Signature exception.")
            return false
        }
        return true
    }

    /**
     * Handles one purchase list from the data source and decides the stored purchases, the
     * published purchase list and the premium state from that list alone.
     */
    private suspend fun processPurchases(purchases: List<Purchase>) {
        AppLogger.debug("[Global Fonts][Billing] processPurchases $purchases")
        // The set keeps each verified purchase once, even if it appears twice in the input.
        val validPurchases = HashSet<Purchase>(purchases.size)
        purchases.forEach { purchase ->
            when (purchase.purchaseState) {
                // 1 matches Purchase.PurchaseState.PURCHASED; purchases in any state other than
                // this or PENDING are skipped.
                1 -> {
                    val isPurchaseVerified = verifyPurchase(
                        base64PublicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER",
                        signedData = purchase.originalJson,
                        signature = purchase.signature
                    )
                    if (isPurchaseVerified) {
                        val productId = purchase.products.first()

                        // Details are fetched first so that toPurchaseData can build a record and
                        // the pending purchase() call gets a Success rather than
                        // DETAILS_NOT_FOUND.
                        if (!productDetailsMap.containsKey(productId)) {
                            fetchProductDetails(productId)
                        }

                        val data = purchase.toPurchaseData(productDetails = productDetailsMap[purchase.products
                            .first()])
                        val purchaseResult = if (data != null) {
                            PurchaseResult.Success(data)
                        } else {
                            PurchaseResult.Failure(
                                productId = productId, exception = PurchaseException(
                                    PurchaseException.PurchaseErrorType.DETAILS_NOT_FOUND,
                                    "DETAILS_NOT_FOUND"
                                )
                            )
                        }

                        // A purchase() call waiting on this product is resumed here, whether data
                        // was built or not.
                        pendingPurchaseCallbacks.remove(productId)?.let {
                            if (it.context.isActive) {
                                it.resume(purchaseResult)
                            }
                        }

                        validPurchases.add(purchase)
                    } else {
                        // A purchase that fails verification loses any stored row for its product
                        // and is not added to the valid set.
                        purchaseDetailsDbDataSource.deleteByProductId(purchase.products.first())
                    }
                }

                Purchase.PurchaseState.PENDING -> {
                    AppLogger.debug("[Global Fonts]Purchase is pending")
                    // A pending purchase also loses any stored row for its product, so it does not
                    // count until it completes.
                    purchaseDetailsDbDataSource.deleteByProductId(purchase.products.first())
                }
            }
        }

        val purchasesToConsume = arrayListOf<Purchase>()
        val purchasesToAcknowledge = arrayListOf<Purchase>()

        // Ids containing "fonts.android.inapp.item" are consumed, so they can be bought again; all
        // other valid purchases are acknowledged.
        validPurchases.forEach { purchase ->
            if (purchase.products.first().contains("fonts.android.inapp.item")) {
                purchasesToConsume.add(purchase)
            } else {
                purchasesToAcknowledge.add(purchase)
            }
        }

        consumePurchases(purchases = purchasesToConsume)
        acknowledgeUnacknowledgedPurchases(purchases = purchasesToAcknowledge)

        // Purchases whose data cannot be built from cached details are dropped from the stored and
        // published lists.
        val purchaseDetailsList = validPurchases.toList().mapNotNull { purchase ->
            purchase.toPurchaseData(productDetails = productDetailsMap[purchase.products.first()])
        }
        AppLogger.debug("[Global Fonts][Billing] purchaseDetailsList $purchaseDetailsList")

        // An empty result revokes all stored subscriptions, so a batch with only pending or
        // unverified purchases clears premium records.
        if (purchaseDetailsList.isNotEmpty()) {
            val entityList = purchaseDetailsList.map {
                PurchaseDetailsEntity(
                    sku = it.sku,
                    revenue = it.revenue,
                    currency = it.currency,
                    originalJson = it.originalJson,
                    skuType = it.skuType,
                    price = it.price,
                    purchaseToken = it.purchaseToken,
                    orderId = it.orderId
                )
            }
            purchaseDetailsDbDataSource.acknowledgePurchases(
                ArrayList(entityList)
            )
        } else {
            AppLogger.debug("[Global Fonts][Billing] revokeAllSubs")
            purchaseDetailsDbDataSource.revokeAllSubs()
        }

        purchaseDetailsMutableFlow.value = purchaseDetailsList
        premiumStateMutableFlow.value =
            if (purchaseDetailsList.any { it.sku.contains("fonts.android.sub") }) {
                PremiumStatus.PREMIUM
            } else {
                PremiumStatus.NOT_PREMIUM
            }

        AppLogger.debug("[Global Fonts][Billing] premiumState ${premiumStateMutableFlow.value}")

        // Any exception from the Qonversion sync is logged and swallowed, so processing still
        // completes.
        try {
            Qonversion.shared.syncPurchases()
        } catch (ex: Exception) {
            AppLogger.error("[Global Fonts]cannot sync purchases - Qonversion has not been initialized!")
        }
    }

    /**
     * Starts three collectors when the repository is built. The first two create the shared data
     * source if needed, and each keeps running for the life of externalScope.
     */
    init {
        externalScope.launch {
            (getBillingDataSource() as BillingRemoteDataSourceImpl).connectionState.collect(
                collector = CollectPurchaseUpdatedLambda(repository = this@BillingRepositoryImpl)
            )
        }

        externalScope.launch {
            (getBillingDataSource() as BillingRemoteDataSourceImpl).setupFinished.collect(
                collector = CollectSetupFinishedLambda(repository = this@BillingRepositoryImpl)
            )
        }

        externalScope.launch {
            appPreferenceStorage.isFakeFullAccessEnabled.collect(
                collector = ConnectionStateCollector(repository = this@BillingRepositoryImpl)
            )
        }
    }
}

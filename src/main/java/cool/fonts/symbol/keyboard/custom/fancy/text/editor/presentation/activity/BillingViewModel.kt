/*
 * Runs an in-app purchase and reports the outcome twice: as a one-off Event through the delegated
 * SingleEventObserver and as a Resource posted to a LiveData stream. buyProduct launches the
 * billing call in viewModelScope on the io dispatcher with the base exception handler, so the work
 * ends with the view model and results arrive off the main thread.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import billing2.PurchaseResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.interactor.BillingInteractor
import billing2.PurchaseDetails
import androidx.lifecycle.MutableLiveData as z
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.billing.BillingException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.SingleEventObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.purchase.PurchaseEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlinx.coroutines.launch

class BillingViewModel(
    private val billingInteractor: BillingInteractor,
    application: Application,
    analyticsManager: AnalyticsManager,
    private val dispatcherProvider: DispatcherProvider,
    private val singleEventObserver: SingleEventObserver<BillingViewModel.Event>
) : BaseViewModel(application, analyticsManager), SingleEventObserver<BillingViewModel.Event> by singleEventObserver {

    sealed interface Event {
        object Success : Event
        data class Error(val exception: Exception) : Event
        object Cancelled : Event
        object Idle : Event
    }

    /**
     * Values go out through postValue because buyProduct's coroutine runs on the io dispatcher.
     */
    val purchaseStatus = z<Resource<Boolean>>()
    val purchaseErrors = z<Resource<Exception>>()
    val purchaseSuccess = z<Resource<PurchaseDetails>>()
    val purchaseMessage = z<Resource<String>>()

    /**
     * Each call launches its own coroutine; every result branch sends one event and posts one
     * value.
     */
    fun buyProduct(activity: Activity, productId: String) {
        viewModelScope.launch(dispatcherProvider.io() + getExceptionHandler()) {
            when (val result = billingInteractor.launchPurchase(activity, productId)) {
                is PurchaseResult.Success -> {
                    Event.Success.sendEvent()
                    purchaseSuccess.postValue(Resource.success(result.product))
                    // purchaseTime is the device clock when the result is handled; a price string
                    // that toFloatOrNull cannot parse, such as one with a currency sign, is logged
                    // as 0.
                    analyticsRepository.logEvent(
                        PurchaseEvent(
                            currencyCode = result.product.currency,
                            productId = result.product.sku,
                            price = result.product.price.toFloatOrNull() ?: 0F,
                            purchaseType = result.product.skuType,
                            purchaseTime = System.currentTimeMillis()
                        )
                    )
                }

                is PurchaseResult.Failure -> {
                    // New BillingException instances are created for the event and the stream, so
                    // the failure result's own details are not passed on.
                    Event.Error(BillingException()).sendEvent()
                    purchaseErrors.postValue(Resource.success(BillingException()))
                }

                is PurchaseResult.Cancelled -> {
                    Event.Cancelled.sendEvent()
                    // Cancellation is reported as a localized message string rather than an
                    // exception.
                    purchaseMessage.postValue(Resource.success(getString(cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.string.billing_purchase_cancelled)))
                }
            }
        }
    }
}

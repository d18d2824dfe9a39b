package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.result

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.impl.constraints.trackers.AnalyticsEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.StringProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.CartoonGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.comon.AnalyticsDestination
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ImageSaveProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Cartoonizes photoPath once when created, then exposes the image, save and share results as
 * LiveData.
 */
class CartoonResultViewModel(
    photoPath: String,
    private val cartoonGateway: CartoonGateway,
    private val imageTitleProvider: StringProvider<String>,
    private val imageSaveProcessor: ImageSaveProcessor,
    application: Application,
    analyticsManager: AnalyticsManager,
) : BaseViewModel(application, analyticsManager) {

    var resultPath: String? = null
    /**
     * The fragment clears this after the user confirms a successful save, so closing no longer
     * asks for confirmation.
     */
    var closeAlertEnabled = true

    val imageLiveData = MutableLiveData<ResultImage>()
    val savePathLiveData = MutableLiveData<Resource<String>>()
    val shareUriLiveData = MutableLiveData<Resource<Uri>>()

    /**
     * replay = 1 lets a collector that starts late, or restarts, still get the latest save event.
     */
    private val mSaveEvents = MutableSharedFlow<Resource<Unit>>(replay = 1)
    val saveEvents = mSaveEvents.asSharedFlow()

    init {
        // Runs on IO once per view model instance, so a configuration change does not process the
        // photo again.
        viewModelScope.launch(Dispatchers.IO) {
            processPhoto(
                photoPath = photoPath,
                gateway = cartoonGateway,
                liveData = imageLiveData,
            )
        }
    }

    fun logAnalyticsEvent(eventName: String, eventKey: String, isPremiumUser: Boolean) =
        trackEvent(
            event = AnalyticsEvent(eventName).apply {
                // Premium users are logged as "0", everyone else as "1".
                val value = if (isPremiumUser) "0" else "1"
                val destinations = listOf(
                    AnalyticsDestination.AMPLITUDE,
                    AnalyticsDestination.FIREBASE_CRASHLYTICS
                )

                // Each destination is registered first and then gets the same key and value.
                destinations.forEach(this::addDestination)

                destinations.forEach { d -> put(key = eventKey, value = value, destination = d) }
            }
        )

    companion object
}

/*
 * Turns the photo at a given path into a cartoon through the gateway as soon as the view model is
 * built, and publishes the result as ResultImage through imageLiveData. Save and share both
 * rebuild the bitmap from the last Success value, run on the IO dispatcher, and report Loading
 * followed by the outcome through their own LiveData. Before saving, a storage check emits on a
 * replaying shared flow instead of writing when space is short. closeAlertEnabled is shared with
 * the fragment, which clears it after a save.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.result

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.analytics5.AnalyticsEvent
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

class CartoonResultViewModel(
    photoPath: String,
    private val cartoonGateway: CartoonGateway,
    private val imageTitleProvider: StringProvider<String>,
    private val imageSaveProcessor: ImageSaveProcessor,
    application: Application,
    analyticsManager: AnalyticsManager,
) : BaseViewModel(application, analyticsManager) {

    /**
     * Set to the string form of the saved result after a successful gallery save; it stays null
     * until then.
     */
    var resultPath: String? = null
    /**
     * The fragment reads this to decide whether closing asks for confirmation first.
     */
    var closeAlertEnabled = true

    val imageLiveData = MutableLiveData<ResultImage>()
    val savePathLiveData = MutableLiveData<Resource<String>>()
    val shareUriLiveData = MutableLiveData<Resource<Uri>>()

    /**
     * replay = 1 keeps the last low-space event, so a collector that starts after the emit still
     * receives it.
     */
    private val mSaveEvents = MutableSharedFlow<Resource<Unit>>(replay = 1)
    val saveEvents = mSaveEvents.asSharedFlow()

    init {
        // Launched from init, so the conversion runs once per view model rather than once per
        // view. Because it runs on IO, results are published with postValue.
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
                // The value is inverted from the flag: a premium user gives "0" and any other user
                // gives "1".
                val value = if (isPremiumUser) "0" else "1"
                val destinations = listOf(
                    AnalyticsDestination.AMPLITUDE,
                    AnalyticsDestination.FIREBASE_CRASHLYTICS
                )

                // The same two destinations are each registered as a tracker and then each given
                // the property under eventKey.
                destinations.forEach { addTracker(it) }

                destinations.forEach { d -> putProperty(eventKey, value, d) }
            }
        )

    /** Saves the result in the gallery, under the title the provider gives; warns when there's no room. */
    fun onSave() {
        // Returns without doing anything while the image is still loading or after it failed.
        val bitmap = resultBitmap() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // When there is no room, only the event is emitted and savePathLiveData is left
            // untouched.
            if (!imageSaveProcessor.hasRoomFor(getAppContext(), bitmap)) {
                mSaveEvents.emit(Resource.success(Unit))
                return@launch
            }
            // Both values are posted from the IO thread. If the second is posted before the main
            // thread handles the first, observers receive only the result.
            savePathLiveData.postValue(Resource.Loading)
            // Any throwable from saving becomes Resource.error. On success, the returned value is
            // converted to a string, stored in resultPath, and posted.
            savePathLiveData.postValue(
                runCatching { imageSaveProcessor.saveToGallery(getAppContext(), bitmap, imageTitleProvider.get()) }
                    .fold({ Resource.success(it.toString().also { path -> resultPath = path }) }, { Resource.error(it) })
            )
        }
    }

    /** Hands the result to the share sheet through a file-provider uri. */
    fun onShare() {
        val bitmap = resultBitmap() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            shareUriLiveData.postValue(Resource.Loading)
            // Errors from saveForShare become Resource.error, and on success the uri is posted for
            // the fragment's send intent.
            shareUriLiveData.postValue(
                runCatching { imageSaveProcessor.saveForShare(getAppContext(), bitmap, imageTitleProvider.get()) }
                    .fold({ Resource.success(it) }, { Resource.error(it) })
            )
        }
    }

    /** The cartoon shown, or null while it is being made or when making it failed. */
    private fun resultBitmap(): Bitmap? {
        // Any state other than Success yields null, so both callers skip silently.
        val image = imageLiveData.value as? ResultImage.Success ?: return null
        val bytes = Base64.decode(image.base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    private suspend fun processPhoto(
        photoPath: String,
        gateway: CartoonGateway,
        liveData: MutableLiveData<ResultImage>,
    ) {
        // Loading is posted first, followed by either Success with the gateway's base64 string or
        // Error wrapping the thrown exception.
        liveData.postValue(ResultImage.Loading)
        liveData.postValue(
            try {
                ResultImage.Success(gateway.cartoonify(photoPath))
            } catch (e: Exception) {
                ResultImage.Error(e)
            }
        )
    }

    companion object
}

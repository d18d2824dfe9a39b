/*
 * ViewModel behind a story-effect photo preview that loads a template, mirrors the billing premium
 * flag and decides on Save between a success message and the premium path. loadStoryEffect fills
 * storyTemplateLiveData, and the init block keeps premiumLiveData current. checkPurchaseState
 * reads both: it either posts a success result or emits the template's image URL on
 * postedStatusFlow. setAlreadyPostedTrue turns a status into the isPremiumLiveData pair, and
 * setStoryEffectReceivedValue turns an error into a failure result. Until a template is loaded,
 * checkPurchaseState and setAlreadyPostedTrue do nothing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.preview

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics5.AnalyticsEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.StoryEffectGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.VideoGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.comon.AnalyticsDestination
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.ExportResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ImageSaveProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class StoryEffectPreviewPhotoModel(
    application: Application,
    analyticsManager: AnalyticsManager,
    private val storyEffectGateway: StoryEffectGateway,
    private val imageSaveProcessor: ImageSaveProcessor,
    private val videoGateway: VideoGateway,
    private val billingDataSource: BillingDataSource,
) : BaseViewModel(application, analyticsManager) {

    val storyTemplateLiveData = MutableLiveData<StoryTemplate>()
    val storyEffectLiveData = MutableLiveData<Resource<ExportResult>>()
    /**
     * With replay = 1, a collector that subscribes after the emit still receives the latest image
     * URL.
     */
    val postedStatusFlow = MutableSharedFlow<Resource<String>>(replay = 1)
    val purchaseStateLiveData = MutableLiveData<ExecutionResult>()

    /** The template and true when Save found the story's content not paid for: the Premium dialog shows. */
    internal val isPremiumLiveData = MutableLiveData<Pair<StoryTemplate, Boolean>>()

    /**
     * Null until billing emits its first value; checkPurchaseState treats null as not premium.
     */
    private val premiumLiveData = MutableLiveData<Boolean>()

    init {
        // Runs on Main because the LiveData value setter requires the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            // distinctUntilChanged drops repeated equal values, so the LiveData changes only when
            // premium status actually flips.
            billingDataSource.observePremium().distinctUntilChanged().collect {
                premiumLiveData.value = it
            }
        }
    }

    /** Loads the template of the story effect [id], which Save's purchase check reads. */
    fun loadStoryEffect(id: String) {
        // Calling twice with the same id after it has loaded launches nothing; two calls made
        // before the first load finishes both launch.
        if (storyTemplateLiveData.value?.id == id) return
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            // A null result and a null first component both lead to the error branch.
            val template = storyEffectGateway.loadTemplate(id)?.first
            if (template != null) storyTemplateLiveData.value = template
            else storyEffectLiveData.value = Resource.error(IllegalStateException("The story effect $id couldn't be loaded"))
        }
    }

    /** A story effect that couldn't be had ends Save with its failure, once. */
    fun setStoryEffectReceivedValue(result: Resource<ExportResult>) {
        // getContentIfNotHandled marks the Resource as handled, so the same error delivered again
        // yields no second failure; success results are ignored.
        if (result is Resource.Error && !result.hasBeenHandled) {
            result.getContentIfNotHandled()
            purchaseStateLiveData.value = ExecutionResult(AppExecutionStatus.FAILURE, result.exception.message)
        }
    }

    /** Save found the story's content not paid for ([status], once): the Premium dialog shows. */
    fun setAlreadyPostedTrue(status: Resource<String>) {
        // Returning before the status is consumed leaves it unhandled, so a later call made after
        // the template loads can still act on it.
        val template = storyTemplateLiveData.value ?: return
        // Returns null once the status has been handled, so the same status shows the dialog only
        // once.
        if (status.getContentIfNotHandled() != null) isPremiumLiveData.value = template to true
    }

    fun checkPurchaseState() {
        // Read at call time; a premium change that arrives later does not rerun this check.
        val isPremium = premiumLiveData.value == true
        storyTemplateLiveData.value?.let { template ->
            when {
                // A free template or a premium user is enough to report success. Otherwise (a
                // Premium template, not paid for) the template's image URL is emitted on
                // postedStatusFlow.
                !template.isPremium || isPremium -> {
                    purchaseStateLiveData.value = ExecutionResult(
                        AppExecutionStatus.SUCCESS,
                        captureValue = getString(R.string.message_story_saved_to_photos)
                    )
                }

                else -> {
                    postedStatusFlow.tryEmit(Resource.success(template.imageUrl))
                }
            }
        }
    }

    fun trackInstagramPost(template: StoryTemplate) {
        val event = AnalyticsEvent(getString(R.string.analytics_event_story_preset_posted_to_instagram))
        event.addTracker(AnalyticsDestination.AMPLITUDE)
        event.addTracker(AnalyticsDestination.FIREBASE_CRASHLYTICS)
        // The style properties are added only for a non-empty image URL; the event is tracked
        // either way.
        if (template.imageUrl.isNotEmpty()) {
            val styleName = template.styleName
            event.putProperty(
                getString(R.string.analytics_event_story_effect_param_style),
                styleName,
                AnalyticsDestination.AMPLITUDE
            )
            // The same key and style name are put again because each putProperty call targets one
            // destination.
            event.putProperty(
                getString(R.string.analytics_event_story_effect_param_style),
                styleName,
                AnalyticsDestination.FIREBASE_CRASHLYTICS
            )
        }
        trackEvent(event)
    }
}

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.preview

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.impl.constraints.trackers.g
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
import kotlinx.coroutines.launch
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.f

/**
 * View model for a story photo preview. It holds the selected template, the export result, the
 * posting status and the purchase state.
 */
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
     * replay = 1 keeps the last posted status, so a collector that subscribes after
     * checkPurchaseState still receives it.
     */
    val postedStatusFlow = MutableSharedFlow<Resource<String>>(replay = 1)
    val purchaseStateLiveData = MutableLiveData<Resource<Boolean>>()

    /**
     * This stays null until the first billing value arrives. checkPurchaseState treats null as not
     * premium.
     */
    internal val isPremiumLiveData = MutableLiveData<Boolean>()

    init {
        // Runs on Main because the LiveData value setter must be called on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            f.n(billingDataSource.observePremium()).collect {
                isPremiumLiveData.value = it
            }
        }
    }

    fun checkPurchaseState() {
        val isPremium = isPremiumLiveData.value == true
        // Does nothing while no template has been set.
        storyTemplateLiveData.value?.let { template ->
            when {
                // Either flag is enough to report success(true). Otherwise the template's image
                // URL is emitted on postedStatusFlow.
                template.isPremium || isPremium -> {
                    purchaseStateLiveData.value = Resource.success(true)
                }

                else -> {
                    postedStatusFlow.tryEmit(Resource.success(template.imageUrl))
                }
            }
        }
    }

    fun trackInstagramPost(template: StoryTemplate) {
        val event = g(getString(R.string.analytics_event_story_preset_posted_to_instagram))
        event.t(AnalyticsDestination.AMPLITUDE)
        event.t(AnalyticsDestination.FIREBASE_CRASHLYTICS)
        // The style parameter is attached only when the template has a non-empty image URL. The
        // same key and value go to both destinations.
        if (template.imageUrl.isNotEmpty()) {
            val styleName = template.styleName
            event.c(
                getString(R.string.analytics_event_story_effect_param_style),
                styleName,
                AnalyticsDestination.AMPLITUDE
            )
            event.c(
                getString(R.string.analytics_event_story_effect_param_style),
                styleName,
                AnalyticsDestination.FIREBASE_CRASHLYTICS
            )
        }
        track(event)
    }
}

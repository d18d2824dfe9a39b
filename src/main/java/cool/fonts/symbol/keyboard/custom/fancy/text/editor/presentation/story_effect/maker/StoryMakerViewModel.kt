package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.giphy.sdk.ui.pagination.GPHContent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.interactor.TrueTypeFontInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.StringProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.AppDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.StoryEffectGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.VideoGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.ProcessOutcome
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.ExportResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.datasource.GiphyGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.domain.interactor.AdsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ImageSaveProcessor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.PermissionDialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * ViewModel for the Story Maker screen.
 * Coordinates template management, video trimming, export, and photo/sticker operations.
 */
class StoryMakerViewModel(
    private val id: String,
    private val videoGateway: VideoGateway,
    private val photoFileNameProvider: StringProvider<String?>,
    private val lastPhotoPathProvider: StringProvider<String?>,
    internal val giphyGateway: GiphyGateway,
    private val storyEffectGateway: StoryEffectGateway,
    private val imageSaveProcessor: ImageSaveProcessor,
    internal val appDataSource: AppDataSource,
    private val billingDataSource: BillingDataSource,
    private val adsInteractor: AdsInteractor,
    application: Application,
    analyticsManager: AnalyticsManager,
    private val trueTypeFontInteractor: TrueTypeFontInteractor,
) : BaseViewModel(application, analyticsManager) {

    private var isReady = false

    // ========== Flows ==========

    private val _photoFileName = MutableSharedFlow<String?>(replay = 1)
    /**
     * Every flow here uses replay = 1, so it holds only its most recent value. The readiness and
     * template checks read that value through replayCache.
     */
    val photoFileName: SharedFlow<String?> = _photoFileName.asSharedFlow()

    private val _giphyContent = MutableSharedFlow<GPHContent>(replay = 1)
    val giphyContent: SharedFlow<GPHContent> = _giphyContent.asSharedFlow()

    private val _stickerStory = MutableSharedFlow<Resource<StoryEffect.StickerStory>>(replay = 1)
    val stickerStory: SharedFlow<Resource<StoryEffect.StickerStory>> = _stickerStory.asSharedFlow()

    private val _textStory =
        MutableSharedFlow<Resource<Triple<String, String, StoryEffect.TextStory>>>(replay = 1)
    val textStory: SharedFlow<Resource<Triple<String, String, StoryEffect.TextStory>>> = _textStory.asSharedFlow()

    private val _templateList = MutableSharedFlow<Resource<StoryTemplate>>(replay = 1)
    val templateList: SharedFlow<Resource<StoryTemplate>> = _templateList.asSharedFlow()

    private val _hasMedia = MutableSharedFlow<Resource<Boolean>>(replay = 1)
    val hasMedia: SharedFlow<Resource<Boolean>> = _hasMedia.asSharedFlow()

    private val _notExporting = MutableSharedFlow<Resource<Boolean>>(replay = 1)
    val notExporting: SharedFlow<Resource<Boolean>> = _notExporting.asSharedFlow()

    private val _selectedTemplate = MutableSharedFlow<Resource<StoryTemplate>>(replay = 1)
    val selectedTemplate: SharedFlow<Resource<StoryTemplate>> = _selectedTemplate.asSharedFlow()

    private val _exportResult = MutableSharedFlow<Resource<ExportResult>>(replay = 1)
    val exportResult: SharedFlow<Resource<ExportResult>> = _exportResult.asSharedFlow()

    private val _downloadResult = MutableSharedFlow<Resource<Pair<String, Boolean>>>(replay = 1)
    val downloadResult: SharedFlow<Resource<Pair<String, Boolean>>> = _downloadResult.asSharedFlow()

    private val _error = MutableSharedFlow<Resource<Exception>>(replay = 1)
    val error: SharedFlow<Resource<Exception>> = _error.asSharedFlow()

    /**
     * The pair holds the current step and the path being exported. The path is null whenever the
     * step is None.
     */
    private val _exportProcess = MutableStateFlow<Pair<ExportStep, String?>>(ExportStep.None to null)
    val exportProcess: StateFlow<Pair<ExportStep, String?>> = _exportProcess.asStateFlow()

    private val _trimComplete = MutableSharedFlow<Resource<Boolean>>(replay = 1)
    val trimComplete: SharedFlow<Resource<Boolean>> = _trimComplete.asSharedFlow()

    private var exportJob: Job? = null

    private val _premiumStatus = MutableSharedFlow<Boolean>(replay = 1)
    val premiumStatus: SharedFlow<Boolean> = _premiumStatus.asSharedFlow()

    private val _exportEnable = MutableSharedFlow<Boolean>(replay = 1)
    val exportEnable: SharedFlow<Boolean> = _exportEnable.asSharedFlow()

    private val _saveComplete = MutableSharedFlow<Resource<Unit>>(replay = 1)
    val saveComplete: SharedFlow<Resource<Unit>> = _saveComplete.asSharedFlow()

    private var selectedPosition = -1

    // ========== Init Block ==========

    init {
        // Prepare video gateway
        viewModelScope.launch(Dispatchers.Default) {
            // prepare is launched and not awaited, so the constructor returns before it finishes.
            videoGateway.prepare()
        }

        // Observe premium status
        viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged drops repeated identical premium values. The replay-1 flow
            // keeps the latest one for collectors that subscribe later.
            billingDataSource.observePremium().distinctUntilChanged().collect { premium ->
                _premiumStatus.tryEmit(premium)
            }
        }
    }

    // ========== Template Operations ==========

    /**
     * Returns the currently selected story template, if any.
     */
    fun getSelectedTemplate(): StoryTemplate? = templateList.replayCache.firstOrNull()?.data

    /**
     * Saves the selected template.
     */
    private fun StoryMakerViewModel.saveSelectedTemplate() {
        // When no template is available, nothing is saved.
        val template = getSelectedTemplate()
        if (template != null) {
            storyEffectGateway.saveTemplate(template)
        }
    }

    // ========== Export Operations ==========

    /**
     * Runs the export pipeline: trim (if needed) -> export video.
     *
     * @param inputPath    the full path to the source video
     * @param startTimeUs  start time of the trimmed clip
     * @param endTimeUs    maximum duration of the trimmed clip
     * @param startOverlay text/sticker overlays to draw on the video
     * @param width        output width
     * @param height       output height
     */
    private suspend fun exportVideo(
        inputPath: String?,
        startTimeUs: Long,
        endTimeUs: Long,
        startOverlay: List<String>,
        width: Int,
        height: Int,
    ) {
        // A null path returns before any state changes, and no error is emitted.
        if (inputPath == null) return

        // From here on, every exit resets exportProcess to None: trim failure inside trimInternal,
        // a null export result, and the normal end.
        _exportProcess.tryEmit(ExportStep.Export to inputPath)

        // Trim step
        val trimmed = trimInternal(
            inputPath = inputPath,
            timeStart = startTimeUs,
            maxDuration = endTimeUs,
        ) ?: return

        // Export step
        val result = videoGateway.export(trimmed, startOverlay, width, height)

        if (result == null) {
            _error.tryEmit(Resource(androidx.renderscript.h("Failed video exporting from path $trimmed", 4)))
            _exportProcess.tryEmit(ExportStep.None to null)
            return
        }

        val outcome = result.outcome
        // An outcome that is neither success nor failure emits nothing, but the step below still
        // resets exportProcess.
        if (outcome is ProcessOutcome.ProcessSuccess) {
            _exportResult.tryEmit(Resource(ExportResult(result.path, true)))
        } else if (outcome is ProcessOutcome.ProcessFailure) {
            val error = androidx.renderscript.h("Failed video exporting from path $trimmed", 4)
            emitError(mapExportError(outcome, error))
        }

        _exportProcess.tryEmit(ExportStep.None to null)
    }

    private suspend fun StoryMakerViewModel.trimInternal(
        inputPath: String,
        timeStart: Long,
        maxDuration: Long,
    ): String? {
        // If no trimming needed, return the original path
        if (timeStart <= 0 && (maxDuration <= 0 ||
                PermissionDialogHelper.videoDurationMs(inputPath, getAppContext()) <= (maxDuration + 1000)
            )) {
            // Trimming is skipped only when the clip starts at or before zero and either no limit
            // is set or the measured duration fits within the limit plus 1000 of slack. For
            // example, with maxDuration 15000, a clip measuring 16000 or less is passed through
            // untouched.
            return inputPath
        }

        val result = videoGateway.trim(inputPath, timeStart, maxDuration)
        val outcome = result.outcome

        // On failure this function emits the error and resets exportProcess itself. It returns
        // null so that exportVideo stops without emitting anything further.
        return if (outcome is ProcessOutcome.ProcessFailure) {
            val error = com.facebook.imagepipeline.common.g("Failed video trimming from path $inputPath", 1)
            emitError(mapExportError(outcome, error))
            _exportProcess.tryEmit(ExportStep.None to null)
            null
        } else {
            result.path
        }
    }

    /**
     * Emits a ready signal once a selectable template and media are present
     * and no ready signal with a true value has been emitted yet.
     */
    fun updateExportReady() {
        // Each of these reads the latest value held by a replay-1 flow. If a flow has not emitted
        // yet, its check counts as false, except for notExporting.
        val selectable = templateList.replayCache.firstOrNull()?.data?.selectable == true
        val hasMediaValue = hasMedia.replayCache.firstOrNull()?.data == true
        // This is true when notExporting has never emitted or last held false. Once true has been
        // emitted, this method never emits again.
        val notReadyYet = notExporting.replayCache.firstOrNull() == null ||
            notExporting.replayCache.firstOrNull()?.data == false
        if (selectable && hasMediaValue && notReadyYet) {
            _notExporting.tryEmit(Resource(true))
        }
    }

    fun updateStoryEffectPremiumStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            // With no template loaded, the coroutine ends and exportEnable keeps its previous
            // value.
            val template = templateList.replayCache.firstOrNull()?.data ?: return@launch
            // The purchase check runs on the IO dispatcher, and the result replaces the last
            // exportEnable value.
            val enabled = billingDataSource.checkPurchase(
                template.productId,
                InAppType.Story,
                template.premium,
            )
            _exportEnable.emit(enabled)
        }
    }

    // ========== Error Handling ==========

    fun emitError(error: Exception) {
        // The error is wrapped in a Resource and replaces any earlier error held by the replay-1
        // flow.
        _error.tryEmit(Resource(error))
    }

    /**
     * Maps ProcessOutcome failures to typed exceptions for the UI.
     */
    private fun StoryMakerViewModel.mapExportError(
        failure: ProcessOutcome.ProcessFailure,
        originalError: Exception,
    ): Exception {
        // Only failure reasons 0 and 1 get their own message. Any other reason keeps the caller's
        // originalError.
        return when (failure.reason) {
            0 -> com.airbnb.lottie.parser.moshi.a("Cannot extract media info from video", 2)
            1 -> com.airbnb.lottie.parser.moshi.a("Cannot extract video stream info", 3)
            else -> originalError
        }
    }

    // ========== Photo Operations ==========

    private fun updatePhotoFileName(fileName: String) {
        // Emitting inside a coroutine lets the caller return without waiting for the emit to
        // complete.
        viewModelScope.launch(Dispatchers.Default) { _photoFileName.emit(fileName) }
    }

    companion object
}

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.giphy.sdk.ui.pagination.GPHContent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.interactor.TrueTypeFontInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.LoadFileException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.MediaInfoVideoException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.SaveVideoException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.StreamInfoVideoException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.TrimVideoException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.StringProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.AppDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.StoryEffectGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.VideoGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.Image
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.ProcessOutcome
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.ExportResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffectPosition
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.datasource.GiphyGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ImageSaveProcessor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.PermissionDialogHelper
import interactor.AdsInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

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

    /** The sticker grid's content; the fragment sets it (trending, a search). */
    val mutableGiphyContent = MutableStateFlow<GPHContent?>(null)
    val giphyContent: Flow<GPHContent> = mutableGiphyContent.filterNotNull()

    private val _stickerStory = MutableSharedFlow<Resource<StoryEffect.StickerStory>>(replay = 1)
    val stickerStory: SharedFlow<Resource<StoryEffect.StickerStory>> = _stickerStory.asSharedFlow()

    /** (the id of the text being edited, or null for a new one; its key; the text). */
    private val _textStory =
        MutableSharedFlow<Resource<Triple<String?, String, StoryEffect.TextStory>>>(replay = 1)
    val textStory: SharedFlow<Resource<Triple<String?, String, StoryEffect.TextStory>>> = _textStory.asSharedFlow()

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

    /** The last photo of the device's gallery, shown on the gallery button. */
    private val _galleryImagePath = MutableSharedFlow<String?>(replay = 1)
    val galleryImagePath: SharedFlow<String?> = _galleryImagePath.asSharedFlow()

    /** The story's background: (path, isVideo). A trimmed video comes here again under its new path. */
    private val _mediaUpdates = MutableSharedFlow<Pair<String, Boolean>>(replay = 1)
    val mediaUpdates: SharedFlow<Pair<String, Boolean>> = _mediaUpdates.asSharedFlow()

    /** The story effect's layers, set before [selectedTemplate] gives its template. */
    var storyEffects: List<StoryEffect> = emptyList()
        private set

    /** The template whose media the user wants to change: the fragment goes back to the photo picker. */
    private val _openMediaPicker = MutableSharedFlow<Resource<StoryTemplate>>(replay = 1)
    val openMediaPicker: SharedFlow<Resource<StoryTemplate>> = _openMediaPicker.asSharedFlow()

    /** true: the fragment hands its bitmaps to [exportStory]; reset to false once the result is handed on. */
    val mutableExportRequest = MutableStateFlow<Resource<Boolean>>(Resource(false))
    val exportRequest: StateFlow<Resource<Boolean>> = mutableExportRequest.asStateFlow()

    /** true: the effect is paid and not unlocked, the fragment opens the purchase banner. */
    val mutablePurchaseRequest = MutableStateFlow<Resource<Boolean>>(Resource(false))
    val purchaseRequest: StateFlow<Resource<Boolean>> = mutablePurchaseRequest.asStateFlow()

    /** An export asked for by [preview]: (path, isVideo) for the preview screen. */
    private val _openPreview = MutableSharedFlow<Resource<Pair<String, Boolean>>>(replay = 1)
    val openPreview: SharedFlow<Resource<Pair<String, Boolean>>> = _openPreview.asSharedFlow()

    /** An export asked for by [save], stored in the device's photos. */
    private val _saveResult = MutableSharedFlow<Resource<ExportResult>>(replay = 1)
    val saveResult: SharedFlow<Resource<ExportResult>> = _saveResult.asSharedFlow()

    /** The video loader's state and the video it works on. */
    private val _videoProcessState = MutableStateFlow<Pair<VideoProcessState, String?>>(VideoProcessState.None to null)
    val videoProcessState: StateFlow<Pair<VideoProcessState, String?>> = _videoProcessState.asStateFlow()

    /** The loader over the story while a photo story is drawn and saved. */
    private val _loaderVisibility = MutableSharedFlow<Resource<Boolean>>(replay = 1)
    val loaderVisibility: SharedFlow<Resource<Boolean>> = _loaderVisibility.asSharedFlow()

    /** The story has no room in the device's storage. */
    private val _lowMemoryWarning = MutableSharedFlow<Resource<Unit>>(replay = 1)
    val lowMemoryWarning: SharedFlow<Resource<Unit>> = _lowMemoryWarning.asSharedFlow()

    /** Save can be tapped once the template and the media are in ([updateExportReady]). */
    val saveEnabled: Flow<Boolean> = notExporting.map { it.peekContent() == true }

    /** Where the export asked for goes: the preview screen (true) or the device's photos. */
    private var exportToPreview = false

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

    // ========== Story Operations ==========

    /** The gallery button's photo and the file name a saved story takes. */
    fun setup() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            _galleryImagePath.emit(lastPhotoPathProvider.get())
            photoFileNameProvider.get()?.let(::updatePhotoFileName)
        }
    }

    /**
     * Shows [mediaPath] as the story's background and loads the story effect [storyEffectId]: its
     * layers ([storyEffects]), then its template on [templateList] and [selectedTemplate]. A view made
     * again keeps what was loaded unless [createNew] asks for a new story.
     */
    fun loadStory(createNew: Boolean, storyEffectId: String, mediaPath: String?, isVideo: Boolean) {
        if (isReady && !createNew) return
        isReady = true
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            if (mediaPath != null) _mediaUpdates.emit(mediaPath to isVideo)
            val (template, effects) = storyEffectGateway.loadTemplate(storyEffectId)
                ?: return@launch emitError(LoadFileException())
            storyEffects = effects
            _templateList.emit(Resource(template))
            _selectedTemplate.emit(Resource(template))
            updateExportReady()
        }
    }

    /** The background was shown (or could not be): Save waits for it. */
    fun setMediaLoaded(loaded: Boolean) {
        _hasMedia.tryEmit(Resource(loaded))
        updateExportReady()
    }

    /** Back to the photo picker, to make this story from another photo or video. */
    fun openGallery() {
        getSelectedTemplate()?.let { _openMediaPicker.tryEmit(Resource(it)) }
    }

    /** A picked sticker's picture ([path]) goes on the story, in its middle. */
    fun addSticker(path: String) {
        val story = StoryEffect.StickerStory(UUID.randomUUID().toString(), StoryEffectPosition(0.5f, 0.5f), Image.Path(path))
        _stickerStory.tryEmit(Resource(story))
    }

    /** Save: the story is exported and stored in the device's photos. */
    fun save() = requestExport(false)

    /** Preview: the story is exported and shown on the preview screen. */
    fun preview() = requestExport(true)

    /** A paid effect that isn't unlocked asks for the purchase; otherwise the fragment is asked for its bitmaps. */
    private fun requestExport(toPreview: Boolean) {
        val template = getSelectedTemplate() ?: return
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            if (!billingDataSource.checkPurchase(template.productId, InAppType.Story, template.premium)) {
                mutablePurchaseRequest.value = Resource(true)
                return@launch
            }
            exportToPreview = toPreview
            mutableExportRequest.value = Resource(true)
        }
    }

    fun getResourceString(@StringRes id: Int): String = getString(id)


    /**
     * Returns the currently selected story template, if any.
     */
    fun getSelectedTemplate(): StoryTemplate? = templateList.replayCache.firstOrNull()?.data

    /**
     * Saves the selected template.
     */
    fun saveSelectedTemplate() {
        // When no template is available, nothing is saved.
        val template = getSelectedTemplate()
        if (template != null) {
            storyEffectGateway.saveTemplate(template)
        }
    }

    // ========== Export Operations ==========

    /**
     * Exports the story at [width] x [height]: [background] with [effects] (the layers, stickers and
     * texts) drawn over it. A photo story is drawn into one picture here; a video story is exported
     * with [effects] over the video from [startPosition] to [endPosition] (ms; -1 when not trimmed).
     * The result goes to the preview or to the device's photos, as [save] or [preview] asked.
     */
    fun exportStory(startPosition: Long, endPosition: Long, width: Int, height: Int, background: Bitmap, effects: Bitmap) {
        if (exportJob?.isActive == true) return
        val media = mediaUpdates.replayCache.firstOrNull()
        exportJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            safeLaunch({
                if (media?.second == true) {
                    _videoProcessState.emit(VideoProcessState.Export to media.first)
                    val start = startPosition.coerceAtLeast(0)
                    val overlay = writePicture(effects, "overlay_${System.currentTimeMillis()}")
                    exportVideo(media.first, start, if (endPosition > start) endPosition - start else 0, listOf(overlay.path), width, height)
                } else {
                    _loaderVisibility.emit(Resource(true))
                    val story = drawStory(width, height, background, effects)
                    if (!imageSaveProcessor.hasRoomFor(getAppContext(), story)) {
                        _lowMemoryWarning.emit(Resource(Unit))
                    } else {
                        finishExport(writePicture(story, storyTitle()).path, false, story)
                    }
                }
            }, { e -> emitError(e) })
            _loaderVisibility.emit(Resource(false))
            _videoProcessState.emit(VideoProcessState.None to null)
        }
    }

    /** Stops a running export. */
    fun cancelExport() {
        exportJob?.cancel()
        _exportProcess.tryEmit(ExportStep.None to null)
        _videoProcessState.tryEmit(VideoProcessState.None to null)
        _loaderVisibility.tryEmit(Resource(false))
    }

    private fun drawStory(width: Int, height: Int, background: Bitmap, effects: Bitmap): Bitmap {
        val w = if (width > 0) width else background.width
        val h = if (height > 0) height else background.height
        val story = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(story)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        val bounds = Rect(0, 0, w, h)
        canvas.drawBitmap(background, null, bounds, paint)
        canvas.drawBitmap(effects, null, bounds, paint)
        return story
    }

    /** [bitmap] as a PNG in the app's cache (stories/), which the preview reads and the share hands on. */
    private fun writePicture(bitmap: Bitmap, title: String): File {
        val file = File(File(getAppContext().cacheDir, "stories").apply { mkdirs() }, "$title.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun storyTitle(): String =
        photoFileName.replayCache.firstOrNull() ?: "Story_${System.currentTimeMillis()}"

    /** Hands the exported story at [path] to the preview, or stores it in the device's photos ([picture] for a photo story). */
    private suspend fun finishExport(path: String, isVideo: Boolean, picture: Bitmap?) {
        if (exportToPreview) {
            _openPreview.emit(Resource(path to isVideo))
            return
        }
        if (picture != null) {
            imageSaveProcessor.saveToGallery(getAppContext(), picture, File(path).nameWithoutExtension)
        } else {
            imageSaveProcessor.saveVideoToGallery(getAppContext(), File(path))
        }
        _saveResult.emit(Resource(ExportResult(path, isVideo)))
        _saveComplete.emit(Resource(Unit))
    }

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
            _error.tryEmit(Resource(SaveVideoException("Failed video exporting from path $trimmed")))
            _exportProcess.tryEmit(ExportStep.None to null)
            return
        }

        val outcome = result.outcome
        // An outcome that is neither success nor failure emits nothing, but the step below still
        // resets exportProcess.
        if (outcome is ProcessOutcome.ProcessSuccess) {
            _exportResult.tryEmit(Resource(ExportResult(result.path, true)))
            finishExport(result.path, true, null)
        } else if (outcome is ProcessOutcome.ProcessFailure) {
            val error = SaveVideoException("Failed video exporting from path $trimmed")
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
            val error = TrimVideoException("Failed video trimming from path $inputPath")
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
            0 -> MediaInfoVideoException("Cannot extract media info from video")
            1 -> StreamInfoVideoException("Cannot extract video stream info")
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

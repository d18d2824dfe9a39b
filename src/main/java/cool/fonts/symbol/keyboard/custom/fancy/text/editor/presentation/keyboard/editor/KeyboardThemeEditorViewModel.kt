/*
 * Backs a keyboard theme editor screen by keeping a draft theme in a shared repository and mapping
 * its changes into a `ViewState` that the UI observes through `uiState`. Startup launches two
 * coroutines. One collects every draft emission through `ThemeStateCollector`. The other seeds the
 * draft, either with a fresh theme or with a saved one loaded by `themeId`. When an image path is
 * supplied and the theme has no background yet, the collector derives contrasting colours from the
 * image's average brightness and writes them back into the draft. Saving compresses the preview
 * bitmap to a PNG under app storage, and analytics are logged from the draft's current values.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.state.AdHost
import analytics.interactor.AnalyticsTracker
import app.analytics2.ThemeCreatedEvent
import colorpicker.ThemeColor
import colorpicker.withAlpha
import app.actions.ExceptionObserver
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.actions.NoOpAction
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import timber.log.Timber
import app.keyboard.theme5.KeyboardThemeDraft
import app.keyboard.theme5.ThemeDraftRepository
import keyboard.theme.KeyboardUserTheme
import app.keyboard.theme3.SelectUserKeyboardThemeContentAfterCreatingUseCase
import app.service.state.KeyboardEditorRepository
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.KeyboardThemeConfig

import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Receives theme and image arguments plus repositories; one-off UI actions go out through
 * `eventBuffer`, while persistent screen data goes through `state`.
 */
class KeyboardThemeEditorViewModel internal constructor(
    internal val themeId: String,
    private val imagePath: String?,
    internal val dispatcherProvider: ModuleProvider,
    internal val editorInteractor: ThemeDraftRepository,
    internal val keyboardUserThemeRepository: KeyboardEditorRepository,
    internal val analyticInteractor: AnalyticsTracker,
    internal val adsInteractor: AdHost,
    private val exceptionsEmitter: ExceptionObserver,
    private val resourceProvider: ResourceProvider,
    internal val selectUserKeyboardThemeContentAfterCreating: SelectUserKeyboardThemeContentAfterCreatingUseCase
) : ViewModel(), EventObserver<KeyboardThemeEditorViewModel.Action> {

    /**
     * `createBrightnessFilter` maps a 0–100 progress value to an overlay colour filter.
     */
    companion object {

        // Progress 50 is neutral; above lightens with white, below darkens with black.
        internal fun createBrightnessFilter(progress: Int): PorterDuffColorFilter {
            // `255 / 50` is integer division, so it evaluates to 5 before the multiplication.
            // Alpha is therefore `5 * |offset|`: progress 100 gives white at alpha 250, progress 0
            // gives black at alpha 250, and progress 50 gives black at alpha 0.
            val offset = progress - 50
            return if (offset > 0) {
                PorterDuffColorFilter(
                    Color.argb(255 / 50 * offset, 255, 255, 255),
                    PorterDuff.Mode.SRC_OVER
                )
            } else {
                PorterDuffColorFilter(
                    Color.argb(255 / 50 * -offset, 0, 0, 0),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
    }

    // Events //
    internal val eventBuffer = SingleBufferedEvent<Action>()
    /**
     * Exposes the single-buffered action stream that the screen collects for navigation and review
     * prompts.
     */
    override fun events(): Flow<Action> = eventBuffer.events

    // State //
    internal val state = MutableStateFlow(ViewState())
    /**
     * This is the read-only view of `state`; only `ThemeStateCollector` writes to it, and only in
     * its non-image branch.
     */
    val uiState = state.asStateFlow()

    /**
     * The collector is started first so that the draft update made by the second coroutine is
     * observed by it.
     */
    init {
        viewModelScope.launch(dispatcherProvider.getTemplateSource() + exceptionsEmitter.createExceptionHandler()) {
            editorInteractor.draftState.collect(
                ThemeStateCollector(
                    resourceProvider,
                    state,
                    editorInteractor
                )
            )
        }
        viewModelScope.launch(dispatcherProvider.getThemeRepository() + exceptionsEmitter.getExceptionHandler(NoOpAction())) {
            // "user_theme_" as the theme id means a new theme is being created
            if (themeId == "user_theme_") {
                // The same timestamp feeds both the id suffix and the minute count, so the two
                // values stay consistent.
                val currentTimestamp = System.currentTimeMillis()
                val labelName = "user_theme_"
                val opacity = 80
                val config = KeyboardThemeConfig(
                    ThemeColor.BLACK.hexValue,
                    ThemeColor.BLACK.hexValue,
                    ThemeColor.WHITE.hexValue,
                    ThemeColor.WHITE.hexValue,
                    ThemeColor.WHITE.hexValue,
                    ThemeColor.BLACK.hexValue,
                    ThemeColor.BLACK.hexValue,
                    ThemeColor.WHITE.hexValue,
                    ThemeColor.BLACK.hexValue,
                    ThemeColor.BLACK.hexValue,
                    ThemeColor.WHITE.hexValue,
                    ThemeColor.BLACK.hexValue,
                    ThemeColor.WHITE.hexValue,
                    ThemeColor.BLACK.hexValue,
                    ThemeColor.WHITE.hexValue,
                    ThemeColor.WHITE.withAlpha(opacity),
                    ThemeColor.BLACK.hexValue,
                    null,
                    emptyList(),
                    null,
                    null,
                    emptyList(),
                    keyRoundCornerValue = 5.0f,
                    bgBrightness = 50
                )
                // With a timestamp of 120000 ms, the id becomes `user_theme_120000` and the minute
                // field becomes 120000 / 1000 / 60 = 2.
                val userThemeId = labelName + currentTimestamp.toString()
                val newTheme = KeyboardUserTheme(
                    userThemeId,
                    0,
                    "",
                    "",
                    "",
                    (currentTimestamp / 1000 / 60).toInt(),
                    userThemeId,
                    config
                )
                editorInteractor.updateDraft(
                    editorInteractor.draftState.value.copy(theme = newTheme))
            } else {
                // If no saved theme exists for the id, the draft is left untouched, and the
                // collector keeps returning early while the draft's theme is null.
                val savedTheme = keyboardUserThemeRepository.loadEditorById(themeId)
                if (savedTheme != null) {
                    editorInteractor.updateDraft(
                        editorInteractor.draftState.value.copy(theme = savedTheme))
                }
            }
        }
    }

    private inner class ThemeStateCollector(
        private val resourceProvider: ResourceProvider,
        private val stateFlow: MutableStateFlow<ViewState>,
        internal val editorInteractor: ThemeDraftRepository
    ) : FlowCollector<KeyboardThemeDraft> {

        /**
         * Drafts without a theme are ignored. The image branch writes a new draft instead of UI
         * state, and the else branch publishes to `stateFlow`.
         */
        override suspend fun emit(value: KeyboardThemeDraft) {
            val imagePath = imagePath
            val theme = value.theme ?: return
            // This branch runs only while the theme's `backgroundPath` is empty. Once it stores
            // `imagePath` there, later emissions of that theme go to the else branch.
            if (imagePath != null && theme.backgroundPath.isEmpty()) {
                val imageBitmap = (if (imagePath.contains("/android_asset/")) {
                    resourceProvider.getAssetManager()
                        .open(imagePath.substringAfter("/android_asset/", imagePath)).use {
                            BitmapFactory.decodeStream(it)
                        }
                } else {
                    // If decoding returns null, the `!!` throws a `NullPointerException`, which
                    // reaches the coroutine's exception handler.
                    BitmapFactory.decodeFile(imagePath)
                })!!
                val pixelsCount = imageBitmap.height * imageBitmap.width
                val pixels = IntArray(pixelsCount)
                imageBitmap.getPixels(
                    pixels, 0, imageBitmap.width, 0, 0, imageBitmap.width, imageBitmap.height
                )
                // The channel sums are `Long` so that adding up every pixel of a large image does
                // not overflow.
                var totalR = 0L
                var totalG = 0L
                var totalB = 0L
                var count = 0

                for (i in 0 until pixelsCount) {
                    val color = pixels[i]
                    totalR += Color.red(color)
                    totalG += Color.green(color)
                    totalB += Color.blue(color)
                    count++
                }
                // This is the mean of all R, G and B values. For example, if every pixel is (200,
                // 150, 100), the mean is 450 / 3 = 150, which is above 140, so the text colour is
                // `WHITE` and the accent colour is `BLACK`.
                val totalBright = (totalR + totalG + totalB) / (count * 3)
                val textColor = if (totalBright > 140) ThemeColor.WHITE else ThemeColor.BLACK
                val accessColor = if (textColor === ThemeColor.WHITE) ThemeColor.BLACK else ThemeColor.WHITE

                // The config is copied positionally, so each argument lands in the config field at
                // the same position. The contrasting pair is spread across those fields, some at
                // alpha 50 or 25.
                val newTheme = theme.copy(
                    backgroundPath = imagePath,
                    originBackgroundPath = imagePath,
                    config = theme.config.copy(
                        textColor.hexValue,
                        textColor.hexValue,
                        accessColor.withAlpha(50),
                        accessColor.hexValue,
                        accessColor.hexValue,
                        textColor.hexValue,
                        accessColor.hexValue,
                        accessColor.withAlpha(50),
                        textColor.hexValue,
                        textColor.withAlpha(25),
                        accessColor.withAlpha(50),
                        textColor.hexValue,
                        accessColor.hexValue,
                        textColor.hexValue
                    )
                )

                // The draft is updated with both the new theme and the chosen colours. Any
                // re-emission of that draft passes through `emit` again.
                editorInteractor.updateDraft(
                    value.copy(
                        theme = newTheme,
                        textColor = textColor,
                        keyboardColor = accessColor
                    )
                )
            } else {
                // Without a keyboard colour, nothing is published, so the view keeps its previous
                // theme and filter.
                val bgColor = value.keyboardColor ?: return
                val brightnessFilter = createBrightnessFilter(
                    value.bgBrightness
                )
                // Only the button background colour and the filter are overridden; the rest of the
                // theme is taken from the draft as it stands.
                stateFlow.update {
                    it.copy(
                        theme = theme.copy(
                            config = theme.config.copy(
                                keyboardButtonBackgroundColor = bgColor.withAlpha(value.keyBgTransparency)
                            )
                        ),
                        bgColorFilter = brightnessFilter
                    )
                }
            }
        }

    }

    /**
     * Writes under `filesDir/content/user_keyboard_theme/<name>` with a random UUID file name
     * ending in `.png`, so repeated saves never overwrite one another.
     */
    internal fun saveBitmapToFile(
        bitmap: Bitmap,
        name: String,
        context: Context
    ): File? {
        val foldersPath = "user_keyboard_theme/$name"
        val fileName = UUID.randomUUID().toString() + "." + Bitmap.CompressFormat.PNG.name.lowercase()
        val contentResolver = context.contentResolver
        val file = File(context.filesDir, "content/$foldersPath")
        file.mkdirs()
        val fileDest = File(file, fileName)
        fileDest.createNewFile()
        // The URI authority comes from a string resource. The file is written through the content
        // resolver, which requires that authority to resolve to this directory.
        val destUri = FileProvider.getUriForFile(
            context, context.getString(R.string.name_file_provider), fileDest
        )
        // The method returns null when the resolver yields no stream or throws
        // `FileNotFoundException`. Failures from `mkdirs`, `createNewFile` or `getUriForFile` are
        // not caught here.
        return try {
            val outputStream = contentResolver.openOutputStream(destUri, "w") ?: return null
            outputStream.use {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            fileDest
        } catch (e: FileNotFoundException) {
            Timber.e(e.localizedMessage)
            null
        }
    }

    /** Saves the edited theme with the preview's bitmap off the main thread (OnSaveActionSuspendLambda). */
    fun onSaveAction(bitmap: Bitmap, context: Context) {
        // The coroutine scope is passed on so that the suspending overload can run its work within
        // this launch.
        viewModelScope.launch(dispatcherProvider.io() + exceptionsEmitter.createExceptionHandler()) { onSaveAction(this, bitmap, context) }
    }

    /**
     * Nothing is logged while the draft has no text colour.
     */
    internal suspend fun trackThemeApplied() {
        val draft = editorInteractor.draftState.value
        draft.textColor?.let {
            var animation = draft.selectedAnimationTemplateId
            var button = draft.selectedButtonTemplateId
            // Button ids starting with `default` are reported as `adjust`, and `none_animation` is
            // reported as `none`, before the values are sent.
            if (button.startsWith("default")) {
                button = "adjust"
            }
            if (animation == "none_animation") {
                animation = "none"
            }
            analyticInteractor.logEvent(
                ThemeCreatedEvent(
                    button, animation, it.hexValue,
                    draft.bgBrightness.toString(),
                    keyboardUserThemeRepository.getCustomKeyboardsCount().toString()
                )
            )
        }
    }

    /**
     * The default `originBgBrightness` of 50 is the neutral point of `createBrightnessFilter`.
     */
    data class ViewState(
        val theme: KeyboardUserTheme? = null,
        val bgColorFilter: ColorFilter? = null,
        val originBgBrightness: Int = 50,
        val hasProgress: Boolean = false
    )

    /**
     * These are one-shot actions delivered through `eventBuffer`. `Close` may carry a null theme
     * id.
     */
    sealed interface Action {

        data object RequestInappReview : Action
        data class Close(val themeId: String?) : Action
    }
}

/*
 * Saves the edited keyboard theme. It raises the progress flag and turns the current draft into a
 * finished theme, then stores it, clears the draft and closes the editor with the new theme's id.
 * Along the way the preview bitmap is written to a file, a cached original background is copied
 * into app storage, and the background is redrawn through a brightness filter when the brightness
 * changed. Colours from the draft are then spread over the theme config.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import colorpicker.withAlpha
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun KeyboardThemeEditorViewModel.onSaveAction(
    scope: CoroutineScope,
    bitmap: Bitmap,
    context: Context
) {
    state.update {
        it.copy(
            hasProgress = true
        )
    }
    // The draft is read once, and every later field comes from this snapshot, so draft changes
    // made during the save are not seen.
    val draft = editorInteractor.draftState.value
    val theme =
        draft.theme ?: throw Exception("theme is null")
    // finalBgPath starts as the stored background path. It is replaced by the copied original and
    // then by the brightness-adjusted file, for whichever of those steps run.
    var finalBgPath = theme.backgroundPath
    val file =
        saveBitmapToFile(bitmap = bitmap,name = theme.id, context = context)
    // Example: theme id abc gives user_keyboard_theme/abc, so the copy goes to
    // filesDir/content/user_keyboard_theme/abc under its old file name.
    val folder = "user_keyboard_theme/${theme.id}"
    var originPath = theme.originBackgroundPath
    val originFile = File(originPath)
    // Move a cached original background into the app's files directory
    if(originPath.contains("/cache/")){
        val outputPath = "content/${folder}"
        val fileName = originPath.substringAfterLast("/")
        val file = File(context.filesDir, outputPath)
        file.mkdirs()// tạo thư mục cha nêu chưa có
        val copiedFile = originFile.copyTo(
            File(file,fileName),
            overwrite = true
        )
        // The cached source is deleted only after the copy returns, and originPath switches to the
        // copy, which the Glide load below then reads.
        originFile.delete()
        originPath = copiedFile.absolutePath
        finalBgPath = originPath
    }
    // Brightness is baked into a new image only when it differs from the value the screen opened
    // with; otherwise the background path from above is kept.
    if (draft.bgBrightness != uiState.value.originBgBrightness) {
        // Glide's submit().get() blocks the calling thread until the image is decoded.
        val bitmap2 = Glide.with(context)
            .asBitmap()
            .load(originPath)
            .submit()
            .get()
        val canvas = Canvas(bitmap2)
        val paint = Paint()
        paint.colorFilter = KeyboardThemeEditorViewModel.createBrightnessFilter(
            draft.bgBrightness
        )
        // The bitmap is drawn onto itself through the brightness colour filter, changing its
        // pixels before it is saved under the same theme id.
        canvas.drawBitmap(bitmap2, 0f, 0f, paint)
        val file2 =
            saveBitmapToFile(bitmap = bitmap2,name = theme.id, context = context)
        // If saving returns null, the background path from the earlier steps stays.
        file2?.absolutePath?.let {
            finalBgPath = it
        }
    }

    val keyboardColor = draft.keyboardColor
    val hexValue = keyboardColor?.hexValue
    // A draft without a keyboard colour or its hex value aborts the save with an exception.
    if (keyboardColor == null || hexValue == null) {
        throw Exception()
    }
    // alphaColor is the keyboard colour at alpha 50, shared by the second and third group
    // backgrounds.
    val alphaColor = keyboardColor.withAlpha(50)
    // The key text colour goes where the editor's first colours put it (KeyboardThemeEditorViewModel).
    val textColor = draft.textColor
    // Without a draft text colour, the current tint colour is reused for every text and tint
    // field.
    val textHex = textColor?.hexValue ?: theme.config.tintColor
    val newThemeConfig = theme.config.copy(
            tintColor = textHex,
            accentColor = textHex,
            keyboardButtonBackgroundColor = keyboardColor.withAlpha(draft.keyBgTransparency),
            extraKeyboardButtonBackgroundColor = hexValue,
            firstGroupBackgroundColor = hexValue,
            firstGroupTintColor = textHex,
            secondGroupAccentColor = hexValue,
            secondGroupBackgroundColor = alphaColor,
            secondGroupTintColor = textHex,
            thirdGroupAccentColor = textColor?.withAlpha(25) ?: theme.config.thirdGroupAccentColor,
            thirdGroupTintColor = textHex,
            transcriptionBackgroundColor = hexValue,
            transcriptionTextColor = textHex,
            thirdGroupBackgroundColor = alphaColor,
        )

        val newTheme = theme.copy(
            backgroundPath = finalBgPath,
            config = newThemeConfig,
            previewPath = file?.absolutePath ?: theme.backgroundPath,
            originBackgroundPath = originPath
        )
        // Only a themeId equal to "user_theme_" takes the applyEdit branch, which also records the
        // applied-theme event and later asks for an in-app review; any other id goes through
        // revertEdit.
        if (themeId != "user_theme_") {
            keyboardUserThemeRepository.revertEdit(newTheme)
        } else {
            keyboardUserThemeRepository.applyEdit(newTheme)
            trackThemeApplied()
        }
        state.update {
            it.copy(
                hasProgress = false
            )
        }
        // The draft is cleared only after the repository call. The new theme is then selected on
        // the IO dispatcher before the Close action carries its id.
        editorInteractor.resetDraft()
        withContext(dispatcherProvider.io()) {
            selectUserKeyboardThemeContentAfterCreating(newTheme.id)
        }
        // Yêu cầu đánh giá trong ghp
        if (themeId == "user_theme_") {
            eventBuffer.sendEvent(scope, KeyboardThemeEditorViewModel.Action.RequestInappReview)
        }
        eventBuffer.sendEvent(scope, KeyboardThemeEditorViewModel.Action.Close(newTheme.id))
}

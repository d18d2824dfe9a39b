package app.keyboard.background

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.KeyboardThemeEditorSelectBackgroundFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.NavigationEvents
import logging.AppLogger
import app.navigation.navigate

/**
 * Class responsible for handling the result of media selection.
 *
 * @property fragment The fragment that will handle the navigation event.
 */
class MediaPickerResultCallback(
    val fragment: KeyboardThemeEditorSelectBackgroundFragment
) : ActivityResultCallback<Uri?> {

    /**
     * Handles the result of the media selection.
     *
     * @param data The URI of the selected media or null if no media was selected.
     */
    override fun onActivityResult(data: Uri?) {
        // Null means the picker closed without a choice; in that case nothing is navigated.
        if (data != null) {
            AppLogger.log("Selected URI: $data")
            // The URI is passed in string form, through the same crop event that carries bgPath.
            fragment.navigate(
                NavigationEvents.OpenCropBackground(
                    data.toString()
                )
            )
        } else {
            AppLogger.log("No media selected")
        }
    }
}

/*
 * Routes each UI event from the background-selection view model to a fragment action: the image
 * picker, navigation to the crop or theme editor screen with a background path, or a step back.
 * Every branch runs inside the fragment's scope, so the launcher and navigation calls act on that
 * fragment.
 */
package app.keyboard.background

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.KeyboardThemeEditorSelectBackgroundFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.KeyboardThemeEditorSelectBackgroundViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.NavigationEvents
import app.navigation.navigate

/**
 * Handles UI events of the background selection screen.
 *
 * @property fragment The associated fragment.
 */
class BackgroundEventHandler(
    val fragment: KeyboardThemeEditorSelectBackgroundFragment
) : (KeyboardThemeEditorSelectBackgroundViewModel.UiEvent) -> Unit {
    override fun invoke(event: KeyboardThemeEditorSelectBackgroundViewModel.UiEvent) {
        fragment.apply {
            when (event) {
                is KeyboardThemeEditorSelectBackgroundViewModel.UiEvent.OpenUserPhotoGalleryEvent -> {
                    // Limits the system photo picker to images. The chosen item arrives at
                    // whatever callback the launcher was registered with, not here.
                    pickImageLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }

                is KeyboardThemeEditorSelectBackgroundViewModel.UiEvent.OpenCropBackgroundEvent -> {
                    // The crop screen and the theme editor both receive the same bgPath string
                    // from the event.
                    navigate(
                        NavigationEvents.OpenCropBackground(event.bgPath)
                    )
                }

                is KeyboardThemeEditorSelectBackgroundViewModel.UiEvent.OpenEditorEvent -> {
                    navigate(
                        NavigationEvents.OpenThemeEditor(event.bgPath)
                    )
                }

                KeyboardThemeEditorSelectBackgroundViewModel.UiEvent.NavigateBack -> {
                    // Pops back to the previous destination in the fragment's navigation graph.
                    findNavController().navigateUp()
                }
            }
        }
    }

}

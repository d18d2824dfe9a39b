/*
 * Turns a click on any view it is set on into a Crop event, sent through the crop fragment's view
 * model using that view model's coroutine scope.
 */
package app.theme.crop

import android.view.View
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.KeyboardThemeEditorBackgroundCropFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.KeyboardThemeEditorCropViewModel

class CropClickListener(
    val fragment: KeyboardThemeEditorBackgroundCropFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        val scope = viewModel.viewModelScope
        val crop = KeyboardThemeEditorCropViewModel.Event.Crop
        // The clicked view is never read, so one listener instance can serve several views.
        viewModel.singleEvent.sendEvent(scope, crop)
    }
}

/*
 * Receives a URI as text, parses it with Uri.parse and hands the result to the crop layout of the
 * fragment's current binding.
 */
package app.theme.crop

import android.net.Uri
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.KeyboardThemeEditorBackgroundCropFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.crop_view.CropLayout

class CropUriCallback(
    val fragment: KeyboardThemeEditorBackgroundCropFragment,
) : Function1<String, Unit> {

    override fun invoke(uri: String) {
        val cropLayout: CropLayout = fragment.binding.cropLayout
        val parsed = Uri.parse(uri)
        cropLayout.setUri(parsed)
    }
}

/*
 * Parses a JSON string into BannerInjectData with Gson and, when the data carries a banner id,
 * passes it to the view model's proceedBannerId.
 */
package app.garmelix.dialog

import com.google.gson.Gson
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.mapper.BannerInjectData
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixDialogViewModel

class InjectDataCoroutine(
    val viewModel: GarmeLixDialogViewModel,
    val dataString: String
) {

    suspend operator fun invoke() {
        val bannerInjectData = Gson()
            .fromJson(dataString, BannerInjectData::class.java)
        // An absent or null bannerId leaves the view model untouched.
        bannerInjectData.bannerId?.let {
            viewModel.proceedBannerId(
                it,
            )
        }
    }
}

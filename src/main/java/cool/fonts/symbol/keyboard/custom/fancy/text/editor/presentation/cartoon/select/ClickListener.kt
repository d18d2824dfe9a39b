package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.select

import android.view.View
import androidx.navigation.fragment.findNavController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.cartoon.CartoonType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.mediaPermissions

/**
 * Clicks of the select screen: kind 0 is the toolbar's back arrow; kinds 1 to 4 pick the
 * emojify, zombify, toonify or toonify plus style and ask for the photo permissions, after which
 * the fragment starts the cartoonification.
 */
class ClickListener(
    private val fragment: SelectToonifyFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val type = when (kind) {
            1 -> CartoonType.EMOJIFY
            2 -> CartoonType.ZOMBIFY
            3 -> CartoonType.TOONIFY
            4 -> CartoonType.TOONIFY_PLUS
            else -> {
                fragment.findNavController().navigateUp()
                return
            }
        }
        fragment.cartoonType = type
        fragment.permissionLauncher.launch(mediaPermissions)
    }
}

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Actions of the photo picker: go on to edit the picked photo.
 */
class SelectPhotoFragmentDirections private constructor() {

    object ActionSelectPhotoFragmentToEditPhotoFragment : NavDirections {
        override val actionId: Int get() = R.id.openEditPhoto
        override val arguments: Bundle
            get() {
                val result = Bundle()
                return result
            }
    }

    companion object {
        fun actionSelectPhotoFragmentToEditPhotoFragment(): NavDirections = ActionSelectPhotoFragmentToEditPhotoFragment
    }
}

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Actions of the photo picker: go on with the picked photo (imagePath) to the destination the
 * picker was opened for (its nextDestination and destinationParams arguments).
 */
class SelectPhotoFragmentDirections private constructor() {

    data class ActionSelectPhotoFragmentToEditPhotoFragment(
        val nextDestination: Int,
        val destinationParams: Bundle?,
        val imagePath: String
    ) : NavDirections {
        override val actionId: Int get() = nextDestination
        override val arguments: Bundle
            get() {
                val result = Bundle(destinationParams ?: Bundle())
                result.putString("imagePath", this.imagePath)
                return result
            }
    }

    companion object {
        fun actionSelectPhotoFragmentToEditPhotoFragment(
            nextDestination: Int,
            destinationParams: Bundle?,
            imagePath: String
        ): NavDirections = ActionSelectPhotoFragmentToEditPhotoFragment(nextDestination, destinationParams, imagePath)
    }
}

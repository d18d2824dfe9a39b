package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.result

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the cartoon result: the photo turned into a cartoon, under the key the photo picker
 * hands its photo on with (imagePath).
 */
data class CartoonResultArgs(
    val photoPath: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("imagePath", this.photoPath)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartoonResultArgs {
            bundle.classLoader = CartoonResultArgs::class.java.classLoader
            if (!bundle.containsKey("imagePath")) {
                throw IllegalArgumentException("Required argument \"imagePath\" is missing and does not have an android:defaultValue")
            }
            val photoPath: String = bundle.getString("imagePath")
                ?: throw IllegalArgumentException("Argument \"imagePath\" is marked as non-null but was passed a null value.")
            return CartoonResultArgs(photoPath)
        }
    }
}

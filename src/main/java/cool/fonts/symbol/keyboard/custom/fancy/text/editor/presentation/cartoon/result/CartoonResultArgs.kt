package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.result

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the cartoon result: the photo turned into a cartoon.
 */
data class CartoonResultArgs(
    val photoPath: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("photoPath", this.photoPath)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartoonResultArgs {
            bundle.classLoader = CartoonResultArgs::class.java.classLoader
            if (!bundle.containsKey("photoPath")) {
                throw IllegalArgumentException("Required argument \"photoPath\" is missing and does not have an android:defaultValue")
            }
            val photoPath: String = bundle.getString("photoPath")
                ?: throw IllegalArgumentException("Argument \"photoPath\" is marked as non-null but was passed a null value.")
            return CartoonResultArgs(photoPath)
        }
    }
}

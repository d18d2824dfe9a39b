/*
 * Converts the photo picker's three optional arguments to a Bundle and back. fromBundle falls back
 * to the constructor default for any key the bundle lacks, so an empty Bundle gives
 * nextDestination 0, no params and kind 0.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the photo picker: where to go with the picked photo, with which arguments, and what kind of media to list.
 */
data class SelectPhotoArgs(
    val nextDestination: Int = 0,
    val destinationParams: Bundle? = null,
    val kind: Int = 0
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("nextDestination", this.nextDestination)
        // A null destinationParams is still stored under its key, so fromBundle finds the key and
        // reads it back as null.
        result.putBundle("destinationParams", this.destinationParams)
        result.putInt("kind", this.kind)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectPhotoArgs {
            bundle.classLoader = SelectPhotoArgs::class.java.classLoader
            val nextDestination: Int = if (bundle.containsKey("nextDestination")) bundle.getInt("nextDestination") else 0
            val destinationParams: Bundle? = if (bundle.containsKey("destinationParams")) bundle.getBundle("destinationParams") else null
            // kind holds a MediaKind ordinal, and 0 is Images.
            val kind: Int = if (bundle.containsKey("kind")) bundle.getInt("kind") else 0
            return SelectPhotoArgs(nextDestination, destinationParams, kind)
        }
    }
}

/*
 * Holds the preview dialog's two required string navigation arguments and rebuilds them from a
 * Bundle. Rebuilding fails with IllegalArgumentException when either key is absent or maps to
 * null. Equality, hashing and the text form all use both ids, which gives value semantics like a
 * data class.
 */
package app.keyboard.detail

import android.os.Bundle
import androidx.navigation.NavArgs

class KeyboardDetailsPreviewBottomSheetDialogArgs(

    val previewId: String,

    val categoryId: String,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(
            bundle: Bundle,
        ): KeyboardDetailsPreviewBottomSheetDialogArgs {
            // Setting the class loader lets the bundle unparcel its contents with this class's
            // loader before any value is read.
            bundle.classLoader =
                KeyboardDetailsPreviewBottomSheetDialogArgs::class.java.classLoader
            if (!bundle.containsKey("previewId")) {
                throw IllegalArgumentException("Required argument \"previewId\" is missing and does not have an android:defaultValue")
            }
            // containsKey is checked first, so a missing key and an explicit null produce
            // different messages.
            val previewId = bundle.getString("previewId")
            if (previewId == null) {
                throw IllegalArgumentException("Argument \"previewId\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("categoryId")) {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            val categoryId = bundle.getString("categoryId")
            if (categoryId == null) {
                throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
            }

            return KeyboardDetailsPreviewBottomSheetDialogArgs(previewId, categoryId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as KeyboardDetailsPreviewBottomSheetDialogArgs

        if (previewId != other.previewId) return false
        if (categoryId != other.categoryId) return false

        return true
    }


    /**
     * The hash is 31 times the previewId hash plus the categoryId hash. It uses the same two
     * fields as equals, so equal args always hash alike.
     */
    override fun hashCode(): Int {
        var result = previewId.hashCode()
        result = 31 * result + categoryId.hashCode()
        return result
    }


    override fun toString(): String {
        return "KeyboardDetailsPreviewBottomSheetDialogArgs(" +
                "previewId=$previewId, " +
                "categoryId=$categoryId" +
                ")"
    }
}

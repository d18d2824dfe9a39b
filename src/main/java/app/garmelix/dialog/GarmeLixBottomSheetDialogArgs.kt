/*
 * Holds the banner type passed to the banner bottom sheet and rebuilds it from a navigation
 * Bundle. A missing key or a null value throws IllegalArgumentException.
 */
package app.garmelix.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import java.io.Serializable

data class GarmeLixBottomSheetDialogArgs(
    val bannerType: BannerType
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): GarmeLixBottomSheetDialogArgs {
            // The class loader is set before reading so that a Parcelable BannerType can be
            // unmarshalled from the bundle.
            bundle.classLoader = GarmeLixBottomSheetDialogArgs::class.java.classLoader

            // The key must be present even if it holds null; its absence fails here, before any
            // type check.
            val bannerType = if (!bundle.containsKey("bannerType")) {
                throw IllegalArgumentException(
                    "Required argument \"bannerType\" is missing and does not " +
                        "have an android:defaultValue"
                )
            } else {
                // This tests the BannerType class, not the stored value, so it passes or fails the
                // same way for every bundle. Enums pass because they are Serializable.
                if (!Parcelable::class.java.isAssignableFrom(BannerType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(BannerType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        BannerType::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                    )
                } else {
                    bundle.get("bannerType")
                }
            }

            // A present key that maps to null is rejected below rather than producing args.
            if (bannerType != null) {
                return GarmeLixBottomSheetDialogArgs(bannerType as BannerType)
            }

            throw IllegalArgumentException(
                "Argument \"bannerType\" is marked as non-null but was passed " +
                    "a null value."
            )
        }
    }
}

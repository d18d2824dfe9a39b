/*
 * Navigation arguments for GarmeLixFragment holding a placement and a banner type. fromBundle
 * builds them by checking placement and then bannerType the same way: key present, type storable
 * in a Bundle, value non-null. Any failed check throws before the object is created. equals,
 * hashCode and toString cover both fields.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import java.io.Serializable

class GarmeLixFragmentArgs(
    val placement: AppPlacementValue,
    val bannerType: BannerType,
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GarmeLixFragmentArgs) {
            return false
        }
        // placement is compared by reference identity while bannerType uses equals, so two args
        // with equal but distinct placement objects are not equal.
        return this.placement === other.placement && this.bannerType == other.bannerType
    }

    override fun hashCode(): Int {
        // Combines both hashes with the usual 31 multiplier, e.g. placement hash 2 and bannerType
        // hash 5 give 2*31+5 = 67.
        return (this.placement.hashCode() * 31) + this.bannerType.hashCode()
    }

    override fun toString(): String {
        return "GarmeLixFragmentArgs(placement=" + this.placement + ", bannerType=" + this.bannerType + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GarmeLixFragmentArgs {
            // Sets the class loader so that Parcelable or Serializable values in the bundle
            // resolve to this module's classes when read.
            bundle.setClassLoader(GarmeLixFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("placement")) {
                throw IllegalArgumentException("Required argument \"placement\" is missing and does not have an android:defaultValue")
            }
            // Checks that the placement type can be stored in a Bundle at all, and otherwise
            // throws UnsupportedOperationException.
            if (!Parcelable::class.java.isAssignableFrom(AppPlacementValue::class.java) &&
                !Serializable::class.java.isAssignableFrom(AppPlacementValue::class.java)
            ) {
                throw UnsupportedOperationException(AppPlacementValue::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is rejected separately from a missing key.
            val placement = bundle.get("placement") as AppPlacementValue?
                ?: throw IllegalArgumentException("Argument \"placement\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("bannerType")) {
                throw IllegalArgumentException("Required argument \"bannerType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(BannerType::class.java) &&
                !Serializable::class.java.isAssignableFrom(BannerType::class.java)
            ) {
                throw UnsupportedOperationException(BannerType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val bannerType = bundle.get("bannerType") as BannerType?
                ?: throw IllegalArgumentException("Argument \"bannerType\" is marked as non-null but was passed a null value.")
            return GarmeLixFragmentArgs(placement, bannerType)
        }
    }
}

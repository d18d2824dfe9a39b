/*
 * Describes the navigation action that opens the GarmeLix destination with a placement and a
 * banner type. OpenGarmeLix gives the nav controller its action id and builds a fresh argument
 * Bundle on each read. The outer class cannot be instantiated and only groups the action.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.start_navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import java.io.Serializable

public class StartNavigationDirections private constructor() {
    public data class OpenGarmeLix(
        public val placement: AppPlacementValue,
        public val bannerType: BannerType
    ) : NavDirections {
        public override val actionId: Int = R.id.openGarmeLix

        /**
         * Rebuilt on every access. Each value goes under its own key: as Parcelable when its class
         * implements Parcelable, otherwise as Serializable, otherwise the getter throws.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check looks at the declared class, not the instance, so every call takes the
                // same branch. An enum class is Serializable and falls into the second branch.
                if (Parcelable::class.java.isAssignableFrom(AppPlacementValue::class.java)) {
                    result.putParcelable("placement", this.placement as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AppPlacementValue::class.java)) {
                    result.putSerializable("placement", this.placement as Serializable)
                } else {
                    throw UnsupportedOperationException(AppPlacementValue::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(BannerType::class.java)) {
                    result.putParcelable("bannerType", this.bannerType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BannerType::class.java)) {
                    result.putSerializable("bannerType", this.bannerType as Serializable)
                } else {
                    throw UnsupportedOperationException(BannerType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object
}

/*
 * Builds the two navigation actions the icon cover maker can take, each as NavDirections that pair
 * an action id with a Bundle of its arguments. The class itself can't be created; callers use the
 * companion's toSelectApp and showInAppBanner factories, which return the data classes typed as
 * NavDirections. The Bundle is rebuilt on each read of arguments, so it always reflects the
 * current field values.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.icon_maker

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Actions of the icon cover maker: choose the app for the cover, or open the purchase banner.
 */
class IconCoverMakerFragmentDirections private constructor() {

    /**
     * As a data class, two ToSelectApp values with equal fields compare equal.
     */
    data class ToSelectApp(
        val iconId: String,
        val iconUrl: String,
        val selectedPackage: String?
    ) : NavDirections {
        override val actionId: Int get() = R.id.openIconCoverSelectApp
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("iconId", this.iconId)
                result.putString("iconUrl", this.iconUrl)
                // A null selectedPackage is still stored under its key, as a null string.
                result.putString("selectedPackage", this.selectedPackage)
                return result
            }
    }

    data class ShowInAppBanner(
        val itemId: String,
        val inappType: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openKeyboardInappBanner
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("itemId", this.itemId)
                result.putString("inappType", this.inappType)
                return result
            }
    }

    companion object {
        fun toSelectApp(iconId: String, iconUrl: String, selectedPackage: String?): NavDirections = ToSelectApp(iconId, iconUrl, selectedPackage)
        fun showInAppBanner(itemId: String, inappType: String): NavDirections = ShowInAppBanner(itemId, inappType)
    }
}

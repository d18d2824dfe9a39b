package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.icon_maker

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Actions of the icon cover maker: choose the app for the cover, or open the purchase banner.
 */
class IconCoverMakerFragmentDirections private constructor() {

    data class ToSelectApp(
        val iconCoverIconId: String,
        val iconCoverStyleId: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openIconCoverSelectApp
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("iconCoverIconId", this.iconCoverIconId)
                result.putString("iconCoverStyleId", this.iconCoverStyleId)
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
        fun toSelectApp(iconCoverIconId: String, iconCoverStyleId: String): NavDirections = ToSelectApp(iconCoverIconId, iconCoverStyleId)
        fun showInAppBanner(itemId: String, inappType: String): NavDirections = ShowInAppBanner(itemId, inappType)
    }
}

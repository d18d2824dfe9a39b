/*
 * Builds the navigation actions the themes gallery can take. Each direction pairs one action id
 * with a Bundle of its string arguments. The companion functions are the way in, and they return
 * each direction as NavDirections. The Bundle is built anew on every read of arguments, and the
 * receiving screen finds its values only under these exact key names.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Actions of the phone themes gallery: a theme's preview, the purchase banner, a category's items.
 */
class ThemesGalleryFragmentDirections private constructor() {

    /**
     * As data classes, two directions with equal arguments compare equal.
     */
    data class OpenTheme(
        val themeId: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openThemePreview
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("themeId", this.themeId)
                return result
            }
    }

    /**
     * The purchase action is the only one that passes two arguments: the item and its in-app type.
     */
    data class OpenPurchase(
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

    data class OpenCategory(
        val categoryId: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openThemeCategory
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("categoryId", this.categoryId)
                return result
            }
    }

    /**
     * The return type is NavDirections, so callers see only the action id and its arguments, not
     * the concrete class.
     */
    companion object {
        fun openTheme(themeId: String): NavDirections = OpenTheme(themeId)
        fun openPurchase(itemId: String, inappType: String): NavDirections = OpenPurchase(itemId, inappType)
        fun openCategory(categoryId: String): NavDirections = OpenCategory(categoryId)
    }
}

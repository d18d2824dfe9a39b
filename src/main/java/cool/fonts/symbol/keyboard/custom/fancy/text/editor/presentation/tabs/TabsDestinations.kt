/*
 * Groups NavDirections for screens opened from the tabs. Each data class pairs a fixed navigation
 * action id with a Bundle built from its fields. The arguments getter builds a new Bundle on every
 * read, keyed by argument name, so these keys must match the ones the destinations read.
 * TabsDestinations itself has no members, and its companion object is empty.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs

import android.os.Bundle
import android.os.Parcelable
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnicodeFontsByRewardFrom
import java.io.Serializable
import androidx.navigation.NavDirections

class TabsDestinations {

    data class OpenUnlockUnicodeFontsByRewardDialog(
        val from: UnicodeFontsByRewardFrom
    ) : NavDirections {
        /**
         * A getter, so the R.id value is read on each access and never stored in a field.
         */
        override val actionId: Int get() = R.id.openUnlockUnicodeFontsByRewardDialog

        override val arguments: Bundle get() {
            val bundle = Bundle()
            // Stores the argument as Parcelable or Serializable, whichever the type supports.
            if (Parcelable::class.java.isAssignableFrom(UnicodeFontsByRewardFrom::class.java)) {
                bundle.putParcelable("from", from as Parcelable)
                return bundle
            }
            // If neither check passes, reading arguments throws UnsupportedOperationException and
            // returns no Bundle. An enum passes this check because enums are Serializable.
            if (!Serializable::class.java.isAssignableFrom(UnicodeFontsByRewardFrom::class.java)) {
                throw UnsupportedOperationException(
                    UnicodeFontsByRewardFrom::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("from", from as Serializable)
            return bundle
        }
    }

    data class OpenThemeSetup(
        val themeId: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openThemeSetup

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("themeId", themeId)
            return bundle
        }
    }

    data class OpenObleNexSetup(
        val packId: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openObleNexSetup

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("packId", packId)
            return bundle
        }
    }

    data class OpenKeyboardDetailsPreview(
        val previewId: String,
        val categoryId: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openKeyboardDetailsPreview

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("previewId", previewId)
            bundle.putString("categoryId", categoryId)
            return bundle
        }
    }

    data class OpenWidgetInstallResult(
        val path: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openWidgetInstallResult

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("path", path)
            return bundle
        }
    }

    companion object

}

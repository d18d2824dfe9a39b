/*
 * Models the kinds of banner the app can show, each carrying a URL plus a type string and a folder
 * name. The sealed hierarchy lets a when over BannerType be checked against every subclass, and
 * Parcelize makes each value passable through a Bundle or Intent. Each subclass defaults type and
 * folderName to its own SN_NAME constant, so callers usually pass only the URL.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Subclasses override these open properties and pass the same values up, so reading through a
 * BannerType reference yields the subclass values.
 */
@Keep
@Parcelize
sealed class BannerType(
    open val url: String,

    open val type: String,

    open val folderName: String

) : Parcelable {

    /**
     * Holds empty strings for all three fields, giving a banner value with no URL.
     */
    @Parcelize
    data object Empty : BannerType("", "", "")

    @Keep
    @Parcelize
    data class Settings(
        override val url: String,
        override val type: String = SN_NAME,
        override val folderName: String = SN_NAME
    ) : BannerType(url, type, folderName) {


        companion object {
            const val SN_NAME = "settings"
        }
    }

    @Keep
    @Parcelize
    data class Join(
        override val url: String,
        override val type: String = SN_NAME,
        override val folderName: String = SN_NAME
    ) : BannerType(url, type, folderName) {


        companion object {
            const val SN_NAME = "join"
        }
    }

    @Keep
    @Parcelize
    data class Onboarding(
        override val url: String,
        override val type: String = SN_NAME,
        override val folderName: String = SN_NAME
    ) : BannerType(url, type, folderName) {


        companion object {
            const val SN_NAME = "onboarding"
        }
    }

    @Keep
    @Parcelize
    data class GetCoins(
        override val url: String,
        override val type: String = SN_NAME,
        override val folderName: String = "getcoins"
    ) : BannerType(url, type, folderName) {


        companion object {
            const val SN_NAME = "get_coins"
        }
    }

    @Keep
    @Parcelize
    data class SecondOffer(
        override val url: String,
        override val type: String = SN_NAME,
        override val folderName: String = SN_NAME
    ) : BannerType(url, type, folderName) {


        companion object {
            const val SN_NAME = "secondoffer"
        }
    }

    @Keep
    @Parcelize
    data class Alert(
        override val url: String,
        override val type: String = SN_NAME,
        override val folderName: String = SN_NAME
    ) : BannerType(url, type, folderName) {


        companion object {
            const val SN_NAME = "alert_banner"
        }
    }

    /**
     * contentType and contentId have no defaults and come after defaulted parameters, so a call
     * that omits type or folderName must pass them by name.
     */
    @Keep
    @Parcelize
    data class Internal(
        override val url: String,
        override val type: String = SN_NAME,
        override val folderName: String = SN_NAME,
        val contentType: String,
        val contentId: String,
    ) : BannerType(url, type, folderName) {

        companion object {
            const val SN_NAME = "internal"
        }
    }
}

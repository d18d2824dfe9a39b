/*
 * Describes the kinds of HTML banner as a sealed Parcelable hierarchy, so a banner can be passed
 * between Android components. Each variant carries a url, a type tag and a folder name, and the
 * last two default to the variant's NAME constant. Every data class writes its strings to a Parcel
 * in a fixed order, and its private Parcel constructor reads them back in that same order.
 * Internal adds contentType and contentId after the three shared fields. Empty is the only variant
 * whose Parcelable code is generated by Parcelize.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * The base properties are open so that each variant overrides them with its own constructor
 * parameters, and it passes those same values up to this constructor.
 */
@Keep
sealed class BannerType(
    open val url: String,
    open val type: String,
    open val folderName: String
) : Parcelable {

    @Keep
    data class Join(
        override val url: String,
        override val type: String = NAME,
        override val folderName: String = NAME
    ): BannerType(url, type, folderName) {
        companion object {
            const val NAME = "join"
            @JvmField
            val CREATOR: Parcelable.Creator<Join> = object : Parcelable.Creator<Join> {
                override fun createFromParcel(parcel: Parcel) = Join(parcel)
                // Returns an all-null array of the requested size for the framework to fill.
                override fun newArray(size: Int) = arrayOfNulls<Join?>(size)
            }
        }

        /**
         * Reads url, type and folderName in the order writeToParcel writes them. The !! throws if
         * the parcel holds a null string in any slot.
         */
        private constructor(parcel: Parcel): this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Zero, because only plain strings are written and no file descriptors.
         */
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(type)
            dest.writeString(folderName)
        }
    }

    @Keep
    data class SecondOffer(
        override val url: String,
        override val type: String = NAME,
        override val folderName: String = NAME
    ): BannerType(url, type, folderName) {
        companion object {
            /**
             * With the defaults, SecondOffer(url) gets "secondoffer" as both its type and its
             * folder name.
             */
            const val NAME = "secondoffer"
            @JvmField
            val CREATOR: Parcelable.Creator<SecondOffer> = object : Parcelable.Creator<SecondOffer> {
                override fun createFromParcel(parcel: Parcel) = SecondOffer(parcel)
                override fun newArray(size: Int) = arrayOfNulls<SecondOffer?>(size)
            }
        }

        private constructor(parcel: Parcel): this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(type)
            dest.writeString(folderName)
        }
    }

    @Keep
    data class GetCoins(
        override val url: String,
        override val type: String = NAME,
        override val folderName: String = "getcoins"
    ): BannerType(url, type, folderName) {
        companion object {
            const val NAME = "get_coins"
            @JvmField
            val CREATOR: Parcelable.Creator<GetCoins> = object : Parcelable.Creator<GetCoins> {
                override fun createFromParcel(parcel: Parcel) = GetCoins(parcel)
                override fun newArray(size: Int) = arrayOfNulls<GetCoins?>(size)
            }
        }

        private constructor(parcel: Parcel): this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(type)
            dest.writeString(folderName)
        }
    }

    @Keep
    data class Onboarding(
        override val url: String,
        override val type: String = NAME,
        override val folderName: String = NAME
    ): BannerType(url, type, folderName) {
        companion object {
            /**
             * With the defaults, Onboarding(url) gets "onboarding" as both its type and its folder
             * name.
             */
            const val NAME = "onboarding"
            @JvmField
            val CREATOR: Parcelable.Creator<Onboarding> = object : Parcelable.Creator<Onboarding> {
                override fun createFromParcel(parcel: Parcel) = Onboarding(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Onboarding?>(size)
            }
        }

        private constructor(parcel: Parcel): this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(type)
            dest.writeString(folderName)
        }
    }

    @Keep
    data class Internal(
        override val url: String,
        override val type: String = NAME,
        override val folderName: String = NAME,
        val contentType: String,
        val contentId: String
    ): BannerType(url, type, folderName) {
        companion object {
            const val NAME = "internal"
            @JvmField
            val CREATOR: Parcelable.Creator<Internal> = object : Parcelable.Creator<Internal> {
                override fun createFromParcel(parcel: Parcel) = Internal(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Internal?>(size)
            }
        }

        /**
         * Reads five strings in the same order as writeToParcel: url, type, folderName,
         * contentType, contentId. Every field is a String, so a mismatch in order would swap
         * values silently rather than fail.
         */
        private constructor(parcel: Parcel): this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun describeContents() = 0
        /**
         * The two extra fields go after the shared three. The order must match the private
         * constructor exactly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(type)
            dest.writeString(folderName)
            dest.writeString(contentType)
            dest.writeString(contentId)
        }
    }

    @Keep
    data class Settings(
        override val url: String,
        override val type: String = NAME,
        override val folderName: String = NAME
    ): BannerType(url, type, folderName) {
        companion object {
            /**
             * Settings follows the same three-string layout as Join, with "settings" as its
             * default type and folder name.
             */
            const val NAME = "settings"
            @JvmField
            val CREATOR: Parcelable.Creator<Settings> = object : Parcelable.Creator<Settings> {
                override fun createFromParcel(parcel: Parcel) = Settings(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Settings?>(size)
            }
        }

        private constructor(parcel: Parcel): this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(type)
            dest.writeString(folderName)
        }
    }

    /**
     * A singleton whose three properties are all empty strings. Its Parcelable code is generated
     * by the Parcelize plugin, unlike the hand-written creators of the other variants.
     */
    @Parcelize
    data object Empty: BannerType("", "", "")
}

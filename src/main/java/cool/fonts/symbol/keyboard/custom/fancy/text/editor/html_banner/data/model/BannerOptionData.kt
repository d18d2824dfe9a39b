/*
 * Holds one banner option that Gson reads from JSON, each field bound to its SerializedName key.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerOptionData(
    @SerializedName("duration")
    val duration: Int?,

    @SerializedName("duration_type")
    val durationType: String?,

    @SerializedName("price")
    val price: String?,

    @SerializedName("rated_price")
    val ratedPrice: String?,

    @SerializedName("duration_rate")
    val durationRate: Float?,

    @SerializedName("trial_available")
    val trialAvailable: Boolean?,

    @SerializedName("trial_duration")
    val trialDuration: Int?,

    @SerializedName("trial_duration_type")
    val trialDurationType: String?
)

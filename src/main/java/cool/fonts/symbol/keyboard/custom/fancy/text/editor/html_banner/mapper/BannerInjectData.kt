/*
 * Gson model for injected banner data. The fixed JSON keys and @Keep survive shrinking, and the
 * nullable fields allow keys to be missing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.mapper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.data.model.BannerOptionData

@Keep
data class BannerInjectData(
  @SerializedName("bannerId")
  val bannerId: String?,
  @SerializedName("inapps")
  val inapps: Map<String, BannerOptionData>?,
)

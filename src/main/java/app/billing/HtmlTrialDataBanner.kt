/*
 * Has the same ProductInfo fields and optional ratedPrice as HtmlDataBanner, plus whether a trial
 * is available, its duration and its unit.
 */
package app.billing

data class HtmlTrialDataBanner(
    override val productId: String,
    override val duration: Int,
    override val durationType: String,
    override val price: String,
    val ratedPrice: String?,
    override val durationRate: Float?,
    val trialAvailable: Boolean,
    val trialDuration: Int,
    val trialDurationType: String
) : ProductInfo

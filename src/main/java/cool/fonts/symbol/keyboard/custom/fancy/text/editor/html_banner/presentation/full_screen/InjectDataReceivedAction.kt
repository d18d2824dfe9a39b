/*
 * Turns a JSON payload sent by the HTML banner into product data and hands it to the view model.
 * Gson parses the payload into BannerInjectData, and a present banner id updates the view model's
 * URL. Each in-app entry then becomes a trial or a regular product description. Store details for
 * those product ids are fetched on the IO dispatcher. If none come back, brief details are built
 * from the banner's own prices, and both lists go to viewModel.injectData. A null inapps map or a
 * missing required field throws before injectData runs, so nothing is injected.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import logging.AppLogger
import app.billing.HtmlDataBanner
import app.billing.HtmlTrialDataBanner
import app.billing.ProductInfo
import billing2.ProductBriefDetails
import com.google.gson.Gson
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.exception.GarmeLixMapperException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.mapper.BannerInjectData
import kotlinx.coroutines.withContext

internal class InjectDataReceivedAction(
    private val dataString: String,
    private val viewModel: GarmeLixViewModel
) {

    suspend operator fun invoke() {
        val gson = Gson()
        val data: BannerInjectData = gson.fromJson(dataString, BannerInjectData::class.java)
        val bannerId = data.bannerId
        if (bannerId != null) {
            viewModel.updateUrl(bannerId)
        }

        // Each map key becomes the product id, and a missing duration or price throws
        // GarmeLixMapperException. A null map throws a plain Exception, but an empty map yields an
        // empty list.
        val productInfo: List<ProductInfo> = data.inapps?.map { (key, value) ->
            val isTrial = value.trialAvailable != null
            // An entry counts as a trial whenever trialAvailable is present, whatever its value;
            // that branch also requires trialDuration and trialDurationType.
            if (isTrial) {
                HtmlTrialDataBanner(
                    key,
                    value.duration ?: throw GarmeLixMapperException("duration null"),
                    value.durationType.orEmpty(),
                    value.price ?: throw GarmeLixMapperException("price null"),
                    value.ratedPrice,
                    value.durationRate,
                    value.trialAvailable
                        ?: throw GarmeLixMapperException("trialAvailable null"),
                    value.trialDuration
                        ?: throw GarmeLixMapperException("trialDuration null"),
                    value.trialDurationType
                        ?: throw GarmeLixMapperException("trialDurationType null")
                )
            } else {
                HtmlDataBanner(
                    key,
                    value.duration ?: throw GarmeLixMapperException("duration null"),
                    value.durationType.orEmpty(),
                    value.price ?: throw GarmeLixMapperException("price null"),
                    value.ratedPrice,
                    value.durationRate
                )
            }
        } ?: throw Exception("[GarmeLix] inapps is null")

        val detailsList = productInfo.map { it.productId }.run {
            AppLogger.log("[GarmeLix] reduce start invalidateProductById: $this")
            // With no product ids the store query is skipped and the details list is empty, which
            // sends control into the fallback below.
            if (isEmpty()) emptyList() else
                withContext(viewModel.dispatchers.io()) {
                    // The store lookup runs on the IO dispatcher and receives the scope of that
                    // withContext block; its result becomes the details list.
                    InvalidateProductsCoroutine(viewModel, this@run).run(this)
                }
        }.run {
            AppLogger.log("[GarmeLix] detailsList=$this")
            // Without store details, fall back to the prices sent by the banner
            if (isEmpty()) productInfo.map {
                // Stripping every character except digits and dots turns a price like "$4.99" into
                // "4.99"; the trial flag comes from the entry's type.
                ProductBriefDetails(
                    it.productId,
                    it.price.replace(regex = "[^0-9.]".toRegex(), ""),
                    "USD",
                    it is HtmlTrialDataBanner
                )
            } else this
        }
        viewModel.injectData(detailsList, productInfo)
    }
}

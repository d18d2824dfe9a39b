/*
 * Turns product pricing details and per-product display data into a JavaScript assignment string
 * that sets injectdata to a JSON object. Both payload variants build an inapps object that maps
 * each product id to the fields made by the shared buildPayload. The internal variant also adds a
 * data object with a content type and two video counts. The common variant pairs each details
 * entry with the display entry of the same productId and decides per item whether a trial may be
 * shown. Equality and hashing are written out by hand over all constructor properties.
 */
package app.garmelix

import app.billing.HtmlDataBanner
import app.billing.HtmlTrialDataBanner
import app.billing.ProductInfo
import billing2.ProductBriefDetails
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.text.NumberFormat
import java.util.Currency

sealed interface GarmeLixPayload {

    class CommonPayload(
        val productDetailsList: List<ProductBriefDetails>,
        val htmlDates: List<ProductInfo>,
    ) : GarmeLixPayload {

        /**
         * Groups one details entry with its matched display entry and the computed trial flag;
         * equals, hashCode and toString follow data class behaviour over these three properties.
         */
        class ItemPayload(
            val productDetails: ProductBriefDetails,
            val htmlData: ProductInfo,
            val isTrialAvailable: Boolean,
        ) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ItemPayload) return false

                if (productDetails != other.productDetails) return false
                if (htmlData != other.htmlData) return false
                if (isTrialAvailable != other.isTrialAvailable) return false

                return true
            }

            override fun hashCode(): Int {
                var result = productDetails.hashCode()
                result = 31 * result + htmlData.hashCode()
                result = 31 * result + isTrialAvailable.hashCode()
                return result
            }

            override fun toString(): String {
                return "Item(" +
                    "productDetails=$productDetails, " +
                    "htmlData=$htmlData, " +
                    "isTrialAvailable=$isTrialAvailable" +
                    ")"
            }
        }

        override fun buildScript(): String = buildJsonObject {
            val jsonObject = buildJsonObject {
                // Aliases the inner builder so the puts below clearly go into the inapps object
                // and not into the outer one.
                val jsonObjectBuilder = this
                // Only trial-type display entries take part in the trial check; plain banner
                // entries are ignored.
                val htmlTrials = htmlDates.filterIsInstance<HtmlTrialDataBanner>()
                // True when any trial product's details report that no trial is offered
                val hasTrial = htmlTrials
                    .map { it.productId }
                    .any { productId ->
                        productDetailsList
                            .find { it.productId == productId }
                            ?.hasTrial == false
                    }
                // Each details entry must have a display entry with the same productId, or first
                // throws NoSuchElementException. When several share the id, the earliest one is
                // used.
                val itemsPayload = productDetailsList
                    .map { details ->
                        val garmeLixData = htmlDates.first { data ->
                            data.productId == details.productId
                        }
                        // An item offers a trial only if its own details have one and no
                        // trial-type entry's details lack one. With trial products A (hasTrial
                        // true) and B (hasTrial false), A also gets false. A trial entry with no
                        // matching details yields null, which is not false, so it does not block
                        // trials.
                        CommonPayload.ItemPayload(
                            productDetails = details,
                            htmlData = garmeLixData,
                            isTrialAvailable = details.hasTrial && !hasTrial,
                        )
                    }

                // Entries are keyed by productId, so a later item with a repeated id replaces the
                // earlier one.
                itemsPayload.forEach { itemPayload ->
                    jsonObjectBuilder.put(
                        key = itemPayload.productDetails.productId,
                        element = buildPayload(
                            details = itemPayload.productDetails,
                            data = itemPayload.htmlData,
                            isTrialAvailable = itemPayload.isTrialAvailable,
                        )
                    )
                }
            }
            // The per-product object is nested under inapps; the outer object is then turned into
            // a string and prefixed to form the script.
            put("inapps", jsonObject)
        }.toString().run { "javascript:injectdata = $this" }

        /**
         * Lists compare element by element in order, so the same products in a different order are
         * not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommonPayload) return false

            if (productDetailsList != other.productDetailsList) return false
            if (htmlDates != other.htmlDates) return false

            return true
        }

        override fun hashCode(): Int {
            var result = productDetailsList.hashCode()
            result = 31 * result + htmlDates.hashCode()
            return result
        }

        override fun toString(): String {
            return "Common(" +
                "productDetailsList=$productDetailsList, " +
                "htmlDates=$htmlDates" +
                ")"
        }
    }

    class InternalPayload(
        val productDetails: ProductBriefDetails,
        val htmlData: ProductInfo,
        val contentType: String,
        val requiredRewardedVideoNumber: Int,
        val leftRewardedVideoCount: Int,
    ) : GarmeLixPayload {

        /**
         * Always reports the trial as unavailable, even for trial-type display data, because
         * buildPayload gets false here.
         */
        override fun buildScript(): String = buildJsonObject {
            put("inapps", buildJsonObject {
                put(
                    key = productDetails.productId,
                    element = buildPayload(
                        details = productDetails,
                        data = htmlData,
                        isTrialAvailable = false,
                    )
                )
            })
            put("data", buildJsonObject {
                // Maps the content type to the page's type name; any unrecognised value, including
                // one in a different letter case, becomes an empty string.
                val type = when (contentType) {
                    "Font" -> "fonts"
                    "Icons" -> "icons"
                    "Highlights" -> "highlights"
                    "Keyboard" -> "keyboard"
                    "Story" -> "template"
                    "Theme" -> "theme"
                    else -> ""
                }
                put("type", type)
                // The remaining and required rewarded video counts are passed through unchanged.
                put("left", leftRewardedVideoCount)
                put("total", requiredRewardedVideoNumber)
            })
        }.toString().run { "javascript:injectdata = $this" }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InternalPayload) return false

            if (productDetails != other.productDetails) return false
            if (htmlData != other.htmlData) return false
            if (contentType != other.contentType) return false
            if (requiredRewardedVideoNumber != other.requiredRewardedVideoNumber) return false
            if (leftRewardedVideoCount != other.leftRewardedVideoCount) return false

            return true
        }

        override fun hashCode(): Int {
            var result = productDetails.hashCode()
            result = 31 * result + htmlData.hashCode()
            result = 31 * result + contentType.hashCode()
            // Int properties are added directly, which matches what their hashCode would give.
            result = 31 * result + requiredRewardedVideoNumber
            result = 31 * result + leftRewardedVideoCount
            return result
        }

        override fun toString(): String {
            return "Internal(" +
                "productDetails=$productDetails, " +
                "htmlData=$htmlData, " +
                "contentType=$contentType, " +
                "requiredRewardedVideoNumber=$requiredRewardedVideoNumber, " +
                "leftRewardedVideoCount=$leftRewardedVideoCount" +
                ")"
        }
    }

    /**
     * Returns the JSON payload as a javascript: URL string that assigns it to injectdata.
     */
    fun buildScript(): String

    companion object {

        fun buildPayload(
            details: ProductBriefDetails,
            data: ProductInfo,
            isTrialAvailable: Boolean
        ): JsonObject {
            return buildJsonObject {
                // The formatter uses the device's default locale for symbols and separators, while
                // the currency comes from the details. Currency.getInstance throws
                // IllegalArgumentException for a code that is not a valid ISO 4217 code.
                val numberFormat = NumberFormat.getCurrencyInstance()
                // Caps fraction digits at two; the value passes through Float first, so it carries
                // Float rounding.
                numberFormat.maximumFractionDigits = 2
                numberFormat.currency = Currency.getInstance(details.currency)

                put("duration", data.duration)
                put("duration_type", data.durationType)
                put("price", numberFormat.format(details.revenue.toFloat()))
                // rated_price is the revenue scaled by durationRate: revenue 12 with rate 0.25
                // formats as 3, e.g. $3.00 for USD in a US locale. Both rated_price and
                // duration_rate are left out when durationRate is null.
                data.durationRate?.let { rate ->
                    put("rated_price", numberFormat.format(details.revenue.toFloat() * rate.toFloat()))
                }
                data.durationRate?.let { put("duration_rate", it) }
                // Only trial-type data adds the three trial fields; plain banner data and any
                // other ProductInfo type add nothing.
                when (data) {
                    is HtmlDataBanner -> Unit
                    is HtmlTrialDataBanner -> {
                        put("trial_available", isTrialAvailable)
                        put("trial_duration", data.trialDuration)
                        put("trial_duration_type", data.trialDurationType)
                    }
                }
            }
        }
    }
}

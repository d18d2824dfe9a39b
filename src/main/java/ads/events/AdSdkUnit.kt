/*
 * Describes one loaded ad unit. The currency code is "USD" unless another is given.
 */
package ads.events

data class AdSdkUnit(
    val unitId: UnitId,
    val networkName: NetworkName,
    val revenue: Revenue,
    val format: Format,
    val placement: Placement,
    val currencyCode: CurrencyCode = CurrencyCode("USD")
)

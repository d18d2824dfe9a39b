package app.analytics.events5

/**
 * Revenue from the advertisement
 * @param unitId - Ad unit id
 * @param networkName - network name
 * @param revenue - revenue amount
 * @param format - ad format
 * @param placement - placement to associate revenue with
 */
class AdRevenueEvent(
    val unitId: String,
    val networkName: String,
    val revenue: Double,
    val format: String,
    val placement: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdRevenueEvent) return false
        // compareTo makes NaN equal NaN and keeps 0.0 and -0.0 apart. This matches
        // Double.hashCode, which == on Double would not.
        return unitId == other.unitId &&
            networkName == other.networkName &&
            revenue.compareTo(other.revenue) == 0 &&
            format == other.format &&
            placement == other.placement
    }

    override fun hashCode(): Int {
        var result = unitId.hashCode()
        result = 31 * result + networkName.hashCode()
        result = 31 * result + revenue.hashCode()
        result = 31 * result + format.hashCode()
        result = 31 * result + placement.hashCode()
        // The currency is always USD, so this term is the same for every instance and changes no
        // comparison.
        result = 31 * result + "USD".hashCode()
        return result
    }

    override fun toString(): String {
        return "AdRevenueEvent(unitId=$unitId, networkName=$networkName, revenue=$revenue, format=$format, placement=$placement, currencyCode=USD)"
    }
}

package ads.events

// The field types of AdSdkUnit: plain values as the SDK reports them (AdRevenueEvent takes them as is).
typealias UnitId = String
typealias NetworkName = String
typealias Revenue = Double
typealias Format = String
typealias Placement = String

/** An ISO 4217 currency code, e.g. USD. */
@JvmInline
value class CurrencyCode(val value: String)

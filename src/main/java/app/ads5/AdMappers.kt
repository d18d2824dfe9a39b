/*
 * Converts AppLovin MAX ad and error objects into the app's own ad event types.
 */
package app.ads5

import ads.events.AdErrorType
import ads.events.AdSdkUnit
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

/**
 * Copies the SDK ad's fields, stores the format by its label and turns a null placement into an
 * empty string.
 */
fun MaxAd.toAdInfo(): AdSdkUnit {
    return AdSdkUnit(
        unitId = adUnitId,
        networkName = networkName,
        revenue = revenue,
        format = format.label,
        placement = placement.orEmpty(),
    )
}

// Maps AppLovin error codes to the app's error types
fun MaxError.toAdError(): AdErrorType {
    // Three network codes share NO_NETWORK, while any unlisted code, such as 500, falls through to
    // UNKNOWN.
    return when (code) {
        204 -> AdErrorType.NO_ADS
        -5001 -> AdErrorType.OUT_SIDE_SERVER_ERROR
        -23 -> AdErrorType.EXPIRED_AD
        -24 -> AdErrorType.RETRY_LATER
        -1009,
        -1001,
        -1000 -> AdErrorType.NO_NETWORK

        -5602 -> AdErrorType.INTERNAL_ERROR
        else -> AdErrorType.UNKNOWN
    }
}

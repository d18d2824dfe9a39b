/*
 * Lists the kinds of failure an ad load or display can report.
 */
package ads.events

enum class AdErrorType {
    NO_NETWORK,
    EXPIRED_AD,
    OUT_SIDE_SERVER_ERROR,
    INTERNAL_ERROR,
    NO_ADS,
    RETRY_LATER,
    UNKNOWN
}

/*
 * Closed set of ad events for exhaustive matching; only Failed carries data, an AdErrorType.
 */
package ads.events

sealed interface AdEvent {
    data object Initial : AdEvent
    data object Clicked : AdEvent
    data object UserRewarded : AdEvent
    data object Loaded : AdEvent
    data object Displayed : AdEvent
    data class Failed(val type: AdErrorType) : AdEvent
}
